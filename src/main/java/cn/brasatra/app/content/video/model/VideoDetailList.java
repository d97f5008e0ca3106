/*
 * Jackson-mapped page of videos: a count kept as a string, plus the list.
 */
package cn.brasatra.app.content.video.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoDetailList {
    public String count;
    public ArrayList<VideoDetail> list;
}
