/*
 * Jackson-bound play-history entry mapping view_time, video_id and create_time onto camelCase
 * fields, with the played video nested as a full object.
 */
package cn.brasatra.app.model.playhistory;

import cn.brasatra.app.content.video.model.VideoDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayHistoryDetail {
    public String id;

    @JsonProperty("view_time")
    public String viewTime;
    
    @JsonProperty("video_id")
    public String videoId;

    @JsonProperty("create_time")
    public String createTime;

    public VideoDetail video;
}
