/*
 * Declares two lookups: one recipe by id with a session id, and a list of recipes keyed by an id.
 */
package cn.brasatra.app.service;

import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.recipe.RecipeDetail;

import java.util.ArrayList;

import rx.Observable;

/**
 * 食谱：结果在主线程交付
 */
public interface RecipeService {

    Observable<ResponseResult<RecipeDetail>> getRecipeDetail(String id, String sid);

    Observable<ResponseResult<ArrayList<RecipeDetail>>> getRecipeList(String id);
}
