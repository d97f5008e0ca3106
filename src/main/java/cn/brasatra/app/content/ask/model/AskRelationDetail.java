/*
 * One related item as parsed from JSON, with id, type, duration, image, title, tags and other text
 * fields, read by the list rows.
 */
package cn.brasatra.app.content.ask.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskRelationDetail {
    public String id;
    public String type;
    public String duration;
    public String image;
    public String play;
    public String title;
    public String tags;
    public String description;
    public String hard;
    public String favourite;

    @JsonProperty("is_skill")
    public int isSkill;

    /**
     * is_skill arrives as an int; only 1 counts as a skill item, which a row shows as a picture
     * only.
     */
    public boolean isSkill() {
        return isSkill == 1;
    }
}
