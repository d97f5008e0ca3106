/*
 * A tag category read from JSON, holding its sub tags and a running count of how many of them are
 * selected.
 */
package cn.brasatra.app.content.fondtag.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseTag {
    public String id;
    public String base;
    public int tagSelectedCount;

    public ArrayList<SubTag> tags;

    /**
     * The count is added to and never reset, so each extra call counts the selected tags again: 2
     * selected tags give 2 after one call and 4 after two. The method also stamps every sub tag
     * with this category's id.
     */
    public void setBaseIdToTags() {
        if (tags != null && tags.size() > 0) {
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                SubTag tag = tags.get(i);
                if (tag.selected) {
                    tagSelectedCount++;
                }
                tag.baseId = id;
                tags.set(i, tag);
            }
        }
    }
}
