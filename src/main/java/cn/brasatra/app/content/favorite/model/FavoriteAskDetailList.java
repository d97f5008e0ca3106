/*
 * Fixes the list element type to FavoriteAskDetail so Jackson can bind a page of ask favorites.
 */
package cn.brasatra.app.content.favorite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteAskDetailList extends FavoriteDetailList<FavoriteAskDetail> {
}
