/*
 * One tip entry parsed from JSON, with its title, image and nested video list; unknown fields are
 * ignored.
 */
package cn.brasatra.app.content.home.tip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TipDetail {
    public String id;
    public String title;
    public String image;
    public TipVideoList video;
}
