/*
 * Fetches one page of videos for a topic and hands the parsed response to the given RxJava
 * subscriber instead of returning it.
 */
package cn.brasatra.app.content.home.topic.remote;

import cn.brasatra.app.content.home.topic.model.TopicContentList;
import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

public interface TopicContentApi {
    void fetchContentList(String id, String type, String offset, String nums, Subscriber<ResponseResult<TopicContentList>> subscriber);
}
