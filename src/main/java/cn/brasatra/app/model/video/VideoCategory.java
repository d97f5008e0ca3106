/*
 * Video category from JSON. It is Serializable because VideoDetail embeds it and must serialize as
 * a whole.
 */
package cn.brasatra.app.model.video;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoCategory implements Serializable {

    public String id;
    public String title;
    public String image;

}
