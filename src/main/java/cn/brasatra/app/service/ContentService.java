/*
 * Declares the favourite call and the share-report call, each keyed by a content type and a
 * content id.
 */
package cn.brasatra.app.service;

import cn.brasatra.app.model.ResponseResult;

import rx.Observable;

/**
 * 收藏与分享上报：结果在主线程交付
 */
public interface ContentService {

    Observable<ResponseResult> addFavorite(String type, String id);

    Observable<ResponseResult> getContent(String type, String id);
}
