/*
 * Jackson model for one message in the list response. Unknown JSON fields are ignored, and up,
 * create_time and click_liked map to fields with different names.
 */
package cn.brasatra.app.content.leaveMessage.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LeaveMessageDetail {
    public String id;

    @JsonProperty("up")
    public String approveCount;

    public String sid;

    @JsonProperty("create_time")
    public String createTime;

    @JsonProperty("click_liked")
    public boolean isClickable = true;

    public String avatar;

    public String nickname;

    public String content;
    public String key;
}
