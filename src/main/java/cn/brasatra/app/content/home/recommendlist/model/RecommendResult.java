/*
 * Top level of a recommend response, holding the video batch and the banners; RecommendPresenter
 * null-checks video.
 */
package cn.brasatra.app.content.home.recommendlist.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendResult {
    public RecommendList video;//视频列表数据
    public ArrayList<RecommendBanner> banner;
}
