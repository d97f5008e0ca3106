/*
 * Topic category from JSON. The constructor sets isHasUpdate to false, and
 * TopicCategoryList.getHasUpdateList later sets it true for ids listed in update_list.
 */
package cn.brasatra.app.model.topic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicCategory {

    public String id;
    public String title;
    public String tags;
    public String image;
    public boolean isHasUpdate;

    public TopicCategory(){
        isHasUpdate = false;
    }
}
