/*
 * Jackson model for one favorited video: the shared favorite fields plus the video payload, with
 * unknown keys ignored.
 */
package cn.brasatra.app.content.favorite.model;

import cn.brasatra.app.content.video.model.VideoDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)

public class FavoriteVideoDetail extends FavoriteDetail {
    public VideoDetail video;
}
