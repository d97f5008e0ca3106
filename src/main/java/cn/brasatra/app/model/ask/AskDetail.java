/*
 * Jackson maps one question item with nested descriptions, followers, related flows and share
 * data, renaming desc_box and is_favourite.
 */
package cn.brasatra.app.model.ask;

import cn.brasatra.app.content.ask.model.AskDesc;
import cn.brasatra.app.model.share.ShareRoot;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskDetail {
    public String image;
    public String title;
    public String content;
    public String id;
    public String flow;
    @JsonProperty("desc_box")
    public ArrayList<AskDesc> descList;
    public FollowList follows;
    public AskFlowList askFlowList;
    public String tags;
    public ShareRoot share;
    public String video;
    @JsonProperty("is_favourite")
    public int isFavorite;
    public boolean updated;
    /**
     * Keeps "0" when the JSON has no view key.
     */
    public String view = "0";

    public boolean isNew() {
        return updated;
    }

    public boolean isFavorite() {
        return isFavorite == 1;
    }
}
