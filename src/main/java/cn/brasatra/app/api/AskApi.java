package cn.brasatra.app.api;

import cn.brasatra.app.content.ask.model.AskCategoryList;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.ask.model.AskDetailList;
import cn.brasatra.app.content.ask.model.AskFlowList;
import cn.brasatra.app.content.ask.model.AskPeriodicalList;
import cn.brasatra.app.model.ResponseResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * ask api
 */
public interface AskApi {

    /**
     * 首页pc倒叙列表
     */
    @GET("/ask/index")
    Observable<ResponseResult<AskDetailList>> getAskIndex(@QueryMap Map<String, String> params);

    /**
     * 首页app倒叙列表
     */
    @GET("/Skill/askList")
    Observable<ResponseResult<AskDetailList>> getAskSkillList(@QueryMap Map<String, String> params);

    /**
     * 灵感详情
     */
    @GET("/ask/detail")
    Observable<ResponseResult<AskDetail>> getAskDetail(@QueryMap Map<String, String> params);

    /**
     * 我的问答
     */
    @GET("/ask/flow")
    Observable<ResponseResult<AskFlowList>> getAskFlow(@QueryMap Map<String, String> params);

    /**
     * 灵感分类
     */
    @GET("/ask/category")
    Observable<ResponseResult<AskCategoryList>> getAskCategory(@QueryMap Map<String, String> params);

    /**
     * 发现我的灵感状态返回
     */
    @GET("/ask/periodical")
    Observable<ResponseResult<AskPeriodicalList>> getAskPeriodical(@QueryMap Map<String, String> params);

    /**
     * 技巧页问答列表
     */
    @GET("/Skill/askList")
    Observable<ResponseResult<cn.brasatra.app.model.ask.AskDetailList>> getSkillAskList(@QueryMap Map<String, String> params);
}
