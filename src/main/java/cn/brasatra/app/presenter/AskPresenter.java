/*
 * Declares the paged question-and-answer list read.
 */
package cn.brasatra.app.presenter;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.ask.AskDetailList;

import rx.Observable;

/**
 * 问答：结果在主线程交付
 */
public interface AskPresenter {

    Observable<ResponseResult<AskDetailList>> getAskList(String page);
}
