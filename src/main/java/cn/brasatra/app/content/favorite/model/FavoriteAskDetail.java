/*
 * Jackson model for one favorited ask: the shared favorite fields plus the ask payload, with
 * unknown JSON keys ignored.
 */
package cn.brasatra.app.content.favorite.model;

import cn.brasatra.app.model.ask.AskDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)

public class FavoriteAskDetail extends FavoriteDetail {
    public AskDetail ask;
}
