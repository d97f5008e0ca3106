/*
 * Fixes T to FavoriteVideoDetail so Jackson knows what to build for each element of list.
 */
package cn.brasatra.app.model.favorite;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteVideoDetailList extends FavoriteDetailList<FavoriteVideoDetail> {
}
