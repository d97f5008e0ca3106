/*
 * One recommended video parsed from JSON, with the feed cursor read from rim_id and the favourite
 * flag from is_favourite.
 */
package cn.brasatra.app.content.home.recommendlist.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendDetail {
    public String id;
    @JsonProperty("rim_id")
    public String rid;
    public String title;
    public String image;
    public VideoPlayUrl video;//包含Url对象得原始视频
    public String duration;//时长
    @JsonProperty("is_favourite")
    public int isFavorite;//1表示是用户的喜欢

    /**
     * True only for the value 1. Zero, which is the default when the field is absent, and any
     * other value count as not favourite.
     */
    public boolean isFavorite() {
        return isFavorite == 1;
    }
}
