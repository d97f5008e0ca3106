/*
 * Topic detail from JSON: title, view count and tags, its banners, and a TopicVideoList read from
 * the flow key. Unknown keys are ignored.
 */
package cn.brasatra.app.model.topic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicDetail {

    public String id;
    public String title;
    public String view;
    public String tags;
    public ArrayList<TopicBanner> banner;
    @JsonProperty("flow")
    public TopicVideoList topicVideoList;

}
