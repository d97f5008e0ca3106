/*
 * Banner entry of the recommend response; JSON fields not declared here are ignored when parsing.
 */
package cn.brasatra.app.content.home.recommendlist.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendBanner {
    public String image;
    public String title;
    public String id;
    public String link;
}
