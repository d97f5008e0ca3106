/*
 * Topic read by Jackson: id, title, description and videos.
 */
package cn.brasatra.app.content.home.discover.model;

import cn.brasatra.app.content.video.model.VideoDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicDetail {

    public String id;

    public String title;

    public String desc;

    /**
     * Starts empty, so a topic whose JSON omits video yields an empty list instead of null.
     */
    public ArrayList<VideoDetail> video = new ArrayList<>();
}
