/*
 * Declares the preference survey flow: load categories, load a category's questions, submit
 * answers, and read the answers a user has already chosen.
 */
package cn.brasatra.app.presenter;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.preference.MyPreferenceDetailAnswer;
import cn.brasatra.app.model.preference.PreferenceCategoryList;
import cn.brasatra.app.model.preference.PreferenceDetail;

import java.util.ArrayList;

import rx.Observable;

/**
 * 偏好问卷：结果在主线程交付
 */
public interface PreferencePresenter {

    Observable<ResponseResult<PreferenceCategoryList>> getCategories();

    Observable<ResponseResult<ArrayList<PreferenceDetail>>> getDetails(String categoryId);

    /**
     * All chosen answer ids for one preference travel as a single string rather than a list.
     */
    Observable<ResponseResult> submitAnswers(String sid, String preferenceId, String answerIds);

    Observable<ResponseResult<ArrayList<MyPreferenceDetailAnswer>>> getSelectedAnswers(String sid);
}
