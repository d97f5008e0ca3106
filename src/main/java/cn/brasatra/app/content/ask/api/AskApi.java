/*
 * Declares the question-and-answer network calls, each delivering its result to an RxJava
 * subscriber. It also takes listeners for intermediate results of the combined detail load.
 */
package cn.brasatra.app.content.ask.api;

import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.ask.model.AskDetailList;
import cn.brasatra.app.content.ask.model.AskFlowList;
import cn.brasatra.app.content.ask.model.AskPeriodicalList;
import cn.brasatra.app.net.MessageCallback;
import cn.brasatra.app.net.ResultCallback;
import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

/**
 * 问答接口
 */
public interface AskApi {

    /**
     * Loads one page of the list for question qid, in the given sort order.
     */
    void loadAskDetailList(String qid, String page, String sort, Subscriber<ResponseResult<AskDetailList>> callback);

    void loadMyAskList(String page, Subscriber<ResponseResult<AskDetailList>> callback);

    void loadAskDetail(String fid, Subscriber<ResponseResult<AskDetail>> callback);

    /**
     * Unlike the other loads, this one delivers a bare AskDetail that combines several responses
     * rather than one ResponseResult.
     */
    void loadAskDetailWithRelations(String fid, Subscriber<AskDetail> callback);

    /**
     * The type is sent to the server as a number.
     */
    void loadFlowList(String fid, int type, String page, Subscriber<ResponseResult<AskFlowList>> callback);

    void loadPeriodicalList(String page, Subscriber<ResponseResult<AskPeriodicalList>> callback);

    /**
     * Listeners receive intermediate results from loadAskDetailWithRelations.
     */
    void setDetailListener(ResultCallback<AskDetail> callback);

    void setCountListener(MessageCallback callback);

    /**
     * Fields in an interface are implicitly public, static and final.
     */
    final int TYPE_FIRST = 0;
    final int TYPE_SECOND = 1;
    final int TYPE_THIRD = 2;
}
