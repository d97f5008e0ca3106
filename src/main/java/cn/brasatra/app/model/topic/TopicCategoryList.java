/*
 * Maps a page of topic categories from JSON, where update_list names the categories that have
 * updates. getHasUpdateList flags the matching entries of list in place and returns that same list
 * object.
 */
package cn.brasatra.app.model.topic;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicCategoryList {

    public String count;
    public ArrayList<TopicCategory> list;
    @JsonProperty("update_list")
    public ArrayList<TopicCategory> updateList;

    //获取topic列表，并且标注是否有更新
    public ArrayList<TopicCategory> getHasUpdateList() {
        // When list is null, updateList is null or updateList is empty, nothing is flagged and
        // list is returned unchanged, possibly null.
        if (list != null && updateList != null && updateList.size() > 0) {
            for (TopicCategory updateTopic : updateList) {
                int updateTopicIndex = -1;
                for (int i = 0; i < list.size(); i++) {
                    // The scan does not stop at a match, so with duplicate ids only the last one
                    // is flagged. For example, ids [a, b, a] with update a flag index 2.
                    if (TextUtils.equals(updateTopic.id, list.get(i).id)) {
                        updateTopicIndex = i;
                    }
                }
                // An update whose id is absent from list leaves -1 and is skipped.
                if (updateTopicIndex != -1) {
                    TopicCategory topicCategory = list.get(updateTopicIndex);
                    topicCategory.isHasUpdate = true;
                    list.set(updateTopicIndex, topicCategory);
                }
            }
        }
        // Callers get the same list object, now flagged, not a copy.
        return list;
    }
}
