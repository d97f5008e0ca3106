/*
 * Implements ContentService by building one signed parameter map per request and passing it to a
 * Retrofit interface from ApiClient. The three favorite queries share the FavouriteApi returned by
 * getCommentApi and differ only in the type value recipe, video or ask. Play history goes to the
 * BroadcastApi from getFeedApi and sends no type. No schedulers are applied here, so each
 * Observable runs on whatever threads the subscriber chooses.
 */
package cn.brasatra.app.data.impl;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.favorite.model.FavoriteAskDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteRecipeDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetailList;
import cn.brasatra.app.data.ContentService;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.playhistory.PlayHistoryDetailList;
import cn.brasatra.app.net.ApiClient;
import cn.brasatra.app.net.ApiParams;
import cn.brasatra.app.util.CryptoUtil;

import java.util.Map;

import rx.Observable;

public class ContentServiceImpl implements ContentService {

    @Override
    public Observable<ResponseResult<FavoriteRecipeDetailList>> getFavoriteRecipes(String page) {
        return ApiClient.getInstance().getCommentApi().getFavoriteRecipes(buildParams("recipe", page));
    }

    @Override
    public Observable<ResponseResult<FavoriteVideoDetailList>> getFavoriteVideos(String page) {
        return ApiClient.getInstance().getCommentApi().getFavoriteVideos(buildParams("video", page));
    }

    @Override
    public Observable<ResponseResult<FavoriteAskDetailList>> getFavoriteAsks(String page) {
        return ApiClient.getInstance().getCommentApi().getFavoriteAsks(buildParams("ask", page));
    }

    @Override
    public Observable<ResponseResult<PlayHistoryDetailList>> getPlayHistory(String page) {
        // Passing null as the type leaves the type key out of the map altogether rather than
        // sending it empty.
        return ApiClient.getInstance().getFeedApi().getBroadcastList(buildParams(null, page));
    }

    /**
     * Steps run in a fixed order: the device map from ApiParams, then sid, the optional type, page
     * and a fixed batch of 10. sign comes last so it is computed from the map after every other
     * entry is in place. Adding a key after the sign line would send a value that the signature
     * was not built from.
     */
    private Map<String, String> buildParams(String type, String page) {
        Map<String, String> params = ApiParams.getSignedParams();
        // The sid is read from the user config on every call, so it follows the current login
        // state rather than a value cached at construction.
        params.put("sid", ConfigAccess.getUserConfig().getSid());
        if (type != null) {
            params.put("type", type);
        }
        params.put("page", page);
        params.put("batch", String.valueOf(10));
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        return params;
    }
}
