/*
 * One batch of recommended videos. list stays null when the response has no list field, and
 * RecommendPresenter checks for that before using it.
 */
package cn.brasatra.app.content.home.recommendlist.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendList {
    @JsonProperty("new_document")
    public String newDocument;
    public String count;//返回条目数
    public ArrayList<RecommendDetail> list;
}
