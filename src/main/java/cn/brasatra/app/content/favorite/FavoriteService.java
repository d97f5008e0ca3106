package cn.brasatra.app.content.favorite;

import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

/**
 * Records a share of the item given by type and id; the outcome goes to callback.
 */
public interface FavoriteService {

    void add(String type, String id, Subscriber<ResponseResult> callback);
}
