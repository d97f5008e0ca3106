/*
 * Declares the discover screen's server calls (a paged discover list, a page of video categories
 * and an item state update), each reporting its result to an RxJava Subscriber.
 */
package cn.brasatra.app.content.home.discover.api;

import cn.brasatra.app.content.home.discover.model.DiscoverList;
import cn.brasatra.app.content.video.model.VideoCategoryList;
import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

public interface DiscoverApi {

    void fetchDiscoverList(String page, String batch, Subscriber<? super ResponseResult<DiscoverList>> subscriber);

    void fetchVideoCategories(String page, String offset, Subscriber<ResponseResult<VideoCategoryList>> subscriber);

    void updateState(String id, String type, Subscriber<? super ResponseResult> subscriber);

}
