/*
 * Adds or removes a user's support mark on an item given by a type and an id.
 */
package cn.brasatra.app.content.support;

import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

public interface SupportApi {

    void addSupport(String type, String id, Subscriber<ResponseResult> callback);

    void removeSupport(String type, String id, Subscriber<ResponseResult> callback);
}
