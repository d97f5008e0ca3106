/*
 * Declares the favorite calls: cancel one favorite, and list favorite recipes or videos page by
 * page for a given sid.
 */
package cn.brasatra.app.presenter;

import cn.brasatra.app.content.favorite.model.FavoriteRecipeDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetailList;
import cn.brasatra.app.model.ResponseResult;

import rx.Observable;

/**
 * 收藏：结果在主线程交付
 */
public interface FavoritePresenter {

    /**
     * type and id select which favorite to cancel. The result carries only the reply envelope.
     */
    Observable<ResponseResult> cancelFavorite(String sid, String type, String id);

    Observable<ResponseResult<FavoriteRecipeDetailList>> getFavoriteRecipes(String sid, String page);

    Observable<ResponseResult<FavoriteVideoDetailList>> getFavoriteVideos(String sid, String page);
}
