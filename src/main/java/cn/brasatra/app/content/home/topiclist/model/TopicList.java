/*
 * Jackson-mapped topic list response: a count, topic flows read from the JSON key flow, and
 * advertisements. Unknown properties are ignored.
 */
package cn.brasatra.app.content.home.topiclist.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicList {

    public String count;

    @JsonProperty("flow")
    public ArrayList<TopicFlow> topicFlow;

    public ArrayList<Advertisement> ad;
}
