/*
 * Jackson-mapped holder for a combined search response carrying both an asks list and a videos
 * list, ignoring unknown JSON keys.
 */
package cn.brasatra.app.content.search.model;

import cn.brasatra.app.content.ask.model.AskDetailList;
import cn.brasatra.app.content.video.model.VideoDetailList;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResult {

    public AskDetailList asks;

    public VideoDetailList videos;

}
