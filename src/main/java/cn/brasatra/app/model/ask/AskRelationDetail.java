/*
 * Jackson-bound related entry whose fields all stay strings except the numeric is_skill flag.
 */
package cn.brasatra.app.model.ask;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskRelationDetail {
    public String tags;

    public String image;

    public String id;

    public String title;

    public String description;

    public String duration;

    public String type;

    public String play;

    public String hard;

    public String favourite;

    @JsonProperty("is_skill")
    public int isSkill;

    /**
     * Only is_skill equal to 1 yields true; 0 or an absent key give false.
     */
    public boolean isSkill() {
        return isSkill == 1;
    }
}
