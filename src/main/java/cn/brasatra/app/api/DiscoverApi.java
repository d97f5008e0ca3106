package cn.brasatra.app.api;

import cn.brasatra.app.content.home.discover.model.DiscoverDetail;
import cn.brasatra.app.content.home.discover.model.DiscoverList;
import cn.brasatra.app.content.home.tip.model.TipDetailList;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 发现页接口
 */
public interface DiscoverApi {

    /**
     * 新卡片菜谱
     */
    @GET("/Skill/newcard")
    Observable<ResponseResult<ArrayList<DiscoverDetail<Map>>>> getNewCardSkills(@QueryMap Map<String, String> queryParams);

    /**
     * 获取发现页第一页的灵感接口。
     */
    @GET("/firstLooking/skill")
    Observable<ResponseResult<TipDetailList>> getFirstLookingSkill(@QueryMap Map<String, String> queryParams);

    /**
     * 获取用户所搜内容顶部搜索内容
     */
    @GET("/firstLooking/finding")
    Observable<ResponseResult<DiscoverList>> getFirstLookingFinding(@QueryMap Map<String, String> queryParams);
}
