/*
 * Jackson-bound page of question items with a string count.
 */
package cn.brasatra.app.model.ask;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskDetailList {
    public String count;
    public ArrayList<AskDetail> list;

    /**
     * 问答列表的副本
     */
    public ArrayList<AskDetail> getNewList() {
        // Shallow copy; list must be non-null, and the items stay shared with it.
        return new ArrayList<>(list);
    }
}
