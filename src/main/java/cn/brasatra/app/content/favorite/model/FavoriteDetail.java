/*
 * Base Jackson model for one favorite record, holding the id, sid, type and create_time fields.
 * Subclasses add the typed payload, and unknown JSON keys are ignored.
 */
package cn.brasatra.app.content.favorite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteDetail {
    /**
     * Constant string values for the type field.
     */
    public final static String FAVORITE_TYPE_RECIPE = "recipe";
    public final static String FAVORITE_TYPE_VIDEO = "video";
    public final static String FAVORITE_TYPE_ASK = "ask";

    public String id;
    public String sid;
    public String type;

    /**
     * Binds the JSON key create_time; the value is kept as a string and not parsed as a time.
     */
    @JsonProperty("create_time")
    public String createTime;

}
