/*
 * Jackson-mapped page of a per-type search, ignoring unknown JSON keys; ResultAdapter reads only
 * asks or videos, depending on the requested type.
 */
package cn.brasatra.app.content.search.model;

import cn.brasatra.app.content.ask.model.AskDetailList;
import cn.brasatra.app.content.video.model.VideoDetailList;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoreSearchResult {
    public String tag;

    public String type;

    public AskDetailList asks;

    public VideoDetailList videos;

}
