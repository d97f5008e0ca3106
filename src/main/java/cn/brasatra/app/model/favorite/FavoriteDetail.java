/*
 * Base favorite record mapped from JSON, with create_time read into createTime. Subclasses add the
 * favorited video or recipe. The two constants give string values for type.
 */
package cn.brasatra.app.model.favorite;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteDetail {

    public static final String FAVORITE_TYPE_VIDEO = "video";
    public static final String FAVORITE_TYPE_RECIPE = "recipe";

    public String id;
    public String sid;
    public String type;
    @JsonProperty("create_time")
    public String createTime;
}
