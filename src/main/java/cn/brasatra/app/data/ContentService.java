/*
 * Declares paged reads of the current user's favorite recipes, videos and asks and of their play
 * history, each returning an Observable of a ResponseResult wrapper.
 */
package cn.brasatra.app.data;

import cn.brasatra.app.content.favorite.model.FavoriteAskDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteRecipeDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetailList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.playhistory.PlayHistoryDetailList;

import rx.Observable;

/**
 * 当前用户的收藏与播放记录（按页）；调用方自行指定线程
 */
public interface ContentService {

    /**
     * The page number is taken as a string, and ContentServiceImpl puts it unchanged into the
     * request as the page parameter.
     */
    Observable<ResponseResult<FavoriteRecipeDetailList>> getFavoriteRecipes(String page);

    Observable<ResponseResult<FavoriteVideoDetailList>> getFavoriteVideos(String page);

    Observable<ResponseResult<FavoriteAskDetailList>> getFavoriteAsks(String page);

    Observable<ResponseResult<PlayHistoryDetailList>> getPlayHistory(String page);
}
