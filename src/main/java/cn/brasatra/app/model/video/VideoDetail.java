/*
 * Video record from JSON. It is Serializable together with its VideoMedia and VideoCategory
 * members, so it can be passed as one object. create_time maps to createTime, and is_favourite
 * maps to the int isFavorite.
 */
package cn.brasatra.app.model.video;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoDetail implements Serializable {

    public String id;
    public String title;
    public String description;
    public String image;
    public VideoMedia media;
    public String view;
    public String favourite;
    public String duration;
    @JsonProperty("create_time")
    public String createTime;
    public String type;
    public String tags;
    @JsonProperty("is_favourite")
    public int isFavorite;
    public VideoCategory category;

    /**
     * True only for the value 1, so 0 or any other number reads as not favorited.
     */
    public boolean isFavorite(){
        return isFavorite == 1;
    }
}
