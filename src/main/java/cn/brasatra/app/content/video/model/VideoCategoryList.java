/*
 * Jackson-mapped page of categories: a count kept as a string, plus the list itself.
 */
package cn.brasatra.app.content.video.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoCategoryList {
    public String count;
    public ArrayList<VideoCategory> list;
}
