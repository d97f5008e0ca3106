/*
 * Videos attached to one tip, with their count as a string; undeclared JSON fields are skipped
 * when parsing.
 */
package cn.brasatra.app.content.home.tip.model;

import cn.brasatra.app.content.video.model.VideoDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TipVideoList {
    public String count;
    public ArrayList<VideoDetail> list;
}
