/*
 * Holds one ask as parsed from JSON, with its text, media and tag fields, descriptions, followers,
 * messages, related flow list and share data.
 */
package cn.brasatra.app.content.ask.model;

import cn.brasatra.app.content.leaveMessage.model.LeaveMessageList;
import cn.brasatra.app.model.share.ShareRoot;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskDetail {
    public String id;
    public String title;
    /**
     * Defaults to "0" when the JSON has no view value.
     */
    public String view = "0";
    public String content;
    public String image;
    public String flow;
    public String tags;
    public String video;
    @JsonProperty("is_favourite")
    public int isFavorite;

    /**
     * is_favourite arrives as an int, and only 1 counts as favourited.
     */
    public boolean isFavorite() {
        return isFavorite == 1;
    }

    @JsonProperty("desc_box")
    public ArrayList<AskDesc> descList;

    public FollowList follows;
    public LeaveMessageList leaveMessageList;
    public AskFlowList askFlowList;
    public ShareRoot share;
}
