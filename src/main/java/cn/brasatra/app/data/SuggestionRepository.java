/*
 * Declares the feedback calls: fetch the suggestion categories, then submit one suggestion.
 */
package cn.brasatra.app.data;

import cn.brasatra.app.content.feedback.model.SuggestionCategoryList;
import cn.brasatra.app.model.ResponseResult;

import rx.Observable;

/**
 * 意见反馈：分类与提交
 */
public interface SuggestionRepository {

    Observable<ResponseResult<SuggestionCategoryList>> getCategories();

    /**
     * The result is a raw ResponseResult, so a caller only sees the reply envelope and gets no
     * typed payload.
     */
    Observable<ResponseResult> submitSuggestion(String sid, String categoryId, String categoryTitle, String content, String contactWay);
}
