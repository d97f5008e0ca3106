/*
 * Implements FavoritePresenter on FavouriteApi. Each call builds a signed parameter map, and the
 * returned Observable subscribes on io and observes on the main thread. Both list calls share
 * buildListParams and differ only in the type value. Cancelling builds its own map, using the key
 * foreign_id for the item id.
 */
package cn.brasatra.app.presenter.impl;

import cn.brasatra.app.content.favorite.model.FavoriteRecipeDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetailList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.presenter.FavoritePresenter;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoritePresenterImpl implements FavoritePresenter {

    @Override
    public Observable<ResponseResult> cancelFavorite(String sid, String type, String id) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        params.put("type", type);
        // The item id is sent under foreign_id, and type says which kind of item it belongs to.
        params.put("foreign_id", id);
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return ApiClient.getInstance().getCommentApi().cancelFavourite(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseResult<FavoriteRecipeDetailList>> getFavoriteRecipes(String sid, String page) {
        // Unlike ContentServiceImpl, the sid comes from the caller here, and threading is fixed to
        // io and then the main thread.
        return ApiClient.getInstance().getCommentApi().getFavoriteRecipes(buildListParams(sid, "recipe", page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseResult<FavoriteVideoDetailList>> getFavoriteVideos(String sid, String page) {
        return ApiClient.getInstance().getCommentApi().getFavoriteVideos(buildListParams(sid, "video", page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a list request: device fields, then sid, type, page and a batch of 10, with sign
     * computed last from all of them. For example, getFavoriteVideos(sid, "2") asks for the second
     * page of video favorites with batch 10.
     */
    private Map<String, String> buildListParams(String sid, String type, String page) {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("sid", sid);
        params.put("type", type);
        params.put("page", page);
        params.put("batch", String.valueOf(10));
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return params;
    }
}
