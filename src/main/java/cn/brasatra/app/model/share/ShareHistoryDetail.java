/*
 * Jackson-bound share record holding its id and the create_time key mapped to createTime.
 */
package cn.brasatra.app.model.share;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareHistoryDetail {
    public String id;

    @JsonProperty("create_time")
    public String createTime;


}
