/*
 * JSON page of videos: a count kept as a string and the VideoDetail list.
 */
package cn.brasatra.app.model.video;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoDetailList {

    public String count;
    public ArrayList<VideoDetail> list;

}
