/*
 * A VideoDetail with an extra is_skill flag; TopicDetailAdapter shows its title and info only when
 * isSkill is true.
 */
package cn.brasatra.app.model.ask;

import cn.brasatra.app.model.video.VideoDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskRelationVideoDetail extends VideoDetail {

    @JsonProperty("is_skill")
    public boolean isSkill;

}
