/*
 * Jackson-mapped video category. It is Serializable, so it can be put into an Intent or Bundle as
 * it is.
 */
package cn.brasatra.app.content.video.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoCategory implements Serializable{

    public String desc;
    public String id;
    public String title;
    public String image;

    public String cover;

}
