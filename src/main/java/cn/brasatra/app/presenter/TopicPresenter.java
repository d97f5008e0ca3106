/*
 * Declares the topic calls: category list, new-item count per category, and one paged category
 * detail.
 */
package cn.brasatra.app.presenter;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.topic.NewTopicCount;
import cn.brasatra.app.model.topic.TopicCategoryList;
import cn.brasatra.app.model.topic.TopicDetail;

import rx.Observable;

/**
 * 专题分类：结果在主线程交付
 */
public interface TopicPresenter {

    Observable<ResponseResult<TopicCategoryList>> getCategories();

    Observable<ResponseResult<NewTopicCount>> getNewTopicCount(String categoryId);

    /**
     * TopicDetailFragment calls this with page "1" to refresh, and with the paging page number to
     * load more.
     */
    Observable<ResponseResult<TopicDetail>> getTopicDetail(String categoryId, String page);
}
