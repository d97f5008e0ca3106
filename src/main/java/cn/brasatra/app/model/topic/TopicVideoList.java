/*
 * Videos under a topic from JSON: a count kept as a string and the VideoDetail list.
 */
package cn.brasatra.app.model.topic;

import cn.brasatra.app.model.video.VideoDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicVideoList {

    public String count;
    public ArrayList<VideoDetail> list;
}
