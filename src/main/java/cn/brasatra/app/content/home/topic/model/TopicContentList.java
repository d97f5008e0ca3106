/*
 * Jackson maps a topic content page onto this: a total count kept as text plus that page's videos,
 * ignoring unknown fields.
 */
package cn.brasatra.app.content.home.topic.model;

import cn.brasatra.app.content.video.model.VideoDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicContentList {
    public String count;
    public ArrayList<VideoDetail> list;
}
