/*
 * Jackson-bound cooking step with its index as a string, its text, an image and any attached
 * videos.
 */
package cn.brasatra.app.model.recipe;

import cn.brasatra.app.content.video.model.VideoDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CookStep {
    public String id;
    public String stepIndex;
    public String text;
    public String image;
    public ArrayList<VideoDetail> video;
}
