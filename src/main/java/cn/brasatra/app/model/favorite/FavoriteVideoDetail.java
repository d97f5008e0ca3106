/*
 * Favorite carrying a VideoDetail under the video key; FavoriteListAdapter reads its image, title
 * and description.
 */
package cn.brasatra.app.model.favorite;

import cn.brasatra.app.model.video.VideoDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteVideoDetail extends FavoriteDetail {

    public VideoDetail video;

}
