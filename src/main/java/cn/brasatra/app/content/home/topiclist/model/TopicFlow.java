/*
 * Jackson-mapped topic flow entry with id, type, title, description, count and a list of raw maps.
 * JSON properties that have no matching field are ignored.
 */
package cn.brasatra.app.content.home.topiclist.model;

import cn.brasatra.app.ui.bean.MoreTopicFlowData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicFlow {

    public String id;
    public String type;
    public String title;
    public String desc;
    public String count;
    public ArrayList<Map> list;

    public TopicFlow() {

    }

    /**
     * Copies the five scalar fields from flowData and leaves list null. A null flowData leaves
     * every field null.
     */
    public TopicFlow(MoreTopicFlowData flowData) {
        if (flowData != null) {
            this.id = flowData.id;
            this.type = flowData.type;
            this.title = flowData.title;
            this.desc = flowData.desc;
            this.count = flowData.count;
        }
    }
}
