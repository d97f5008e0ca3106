/*
 * Retrofit interface for topics: GETs for the category list, a category's new-topic count, and a
 * category's topic detail. Each takes all its query parameters from a map and returns an RxJava
 * Observable of ResponseResult. The leading "/" makes every path resolve from the host root of the
 * base URL.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.topic.NewTopicCount;
import cn.brasatra.app.model.topic.TopicDetail;
import cn.brasatra.app.model.topic.TopicCategoryList;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TopicApi {

    /**
     * 专题分类，带有更新的分类
     */
    @GET("/topic/category")
    Observable<ResponseResult<TopicCategoryList>> getTopicCategory(@QueryMap Map<String, String> queryParams);

    /**
     * 分类下新专题数
     */
    @GET("/topic/newCount")
    Observable<ResponseResult<NewTopicCount>> getNewTopicCount(@QueryMap Map<String, String> queryParams);

    /**
     * 分类下的专题：横幅与视频流
     */
    @GET("/topic/detail")
    Observable<ResponseResult<TopicDetail>> getTopicDetail(@QueryMap Map<String, String> queryParams);
}
