/*
 * Each method sends a GET request to one fixed path through a single builder chain started from
 * a_2.get. The chain adds a uid parameter, attaches a fresh empty model object for the reply type,
 * and hands over the caller's callback. Three of the four requests also set a cache time.
 */
package com.brasatra.sdk.api.legacy;

import com.brasatra.common.core.internet.a_2;
import com.brasatra.common.core.internet.b;
import com.brasatra.sdk.api.model.Recommend;
import com.brasatra.sdk.api.model.RecommendDish;
import com.brasatra.sdk.api.model.RecommendInfo;

public class RecommendApi extends a_2 {

    /**
     * The cache value is 600, written as 10 * 60 in long arithmetic; executeGet ends the chain, so
     * all setup calls come before it.
     */
    public static void getRecommendData(b<Recommend> callback) {
        a_2.get(RecommendApi.class)
                .with("/operation/home_2_3")
                .addParams("uid", com.brasatra.sdk.b.a_2.b())
                .toModel(new Recommend())
                .setApiCallback(callback)
                .setCacheTime(10 * 60L)
                .executeGet();
    }

    public static void getRecommendInfo(b<RecommendInfo> callback) {
        a_2.get(RecommendApi.class)
                .with("/operation/home_2_4")
                .addParams("uid", com.brasatra.sdk.b.a_2.b())
                .toModel(new RecommendInfo())
                .setApiCallback(callback)
                .setCacheTime(10 * 60L)
                .executeGet();
    }

    /**
     * Uses the same Recommend model as getRecommendData but requests the /operation/home path
     * instead.
     */
    public static void getBannerAndHotCategory(b<Recommend> callback) {
        a_2.get(RecommendApi.class)
                .with("/operation/home")
                .addParams("uid", com.brasatra.sdk.b.a_2.b())
                .toModel(new Recommend())
                .setApiCallback(callback)
                .setCacheTime(10 * 60L)
                .executeGet();
    }

    /**
     * Unlike the other three methods, this chain never calls setCacheTime.
     */
    public static void getDishList(b<RecommendDish> callback) {
        a_2.get(RecommendApi.class)
                .with("/dishes/recommend")
                .addParams("uid", com.brasatra.sdk.b.a_2.b())
                .toModel(new RecommendDish())
                .setApiCallback(callback)
                .executeGet();
    }
}
