/*
 * Declares a single Retrofit GET endpoint that fetches shop data and parses the payload as a list
 * of ShopDetail.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.shop.model.ShopDetail;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ShopApi {

    /**
     * 拉取商城数据
     */
    @GET("/shop/index")
    Observable<ResponseResult<ArrayList<ShopDetail>>> getShopIndex(@QueryMap Map<String, String> params);
}
