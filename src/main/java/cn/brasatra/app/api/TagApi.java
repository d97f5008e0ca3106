/*
 * Declares Retrofit GET endpoints for search and tags. searchTags and searchTagsMore call the same
 * path and differ only in the model the reply is parsed into. The caller therefore has to pick the
 * method whose model matches the reply its parameters request. Tag categories and hot labels come
 * back as bare lists.
 */
package cn.brasatra.app.api;

import cn.brasatra.app.content.search.model.KeyWord;
import cn.brasatra.app.content.search.model.MoreSearchResult;
import cn.brasatra.app.content.search.model.SearchResult;
import cn.brasatra.app.content.search.model.TagCategory;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TagApi {

    /**
     * 搜索接口
     */
    @GET("/tag/squery")
    Observable<ResponseResult<SearchResult>> searchTags(@QueryMap Map<String, String> params);

    /**
     * 搜索更多接口
     */
    @GET("/tag/squery")
    Observable<ResponseResult<MoreSearchResult>> searchTagsMore(@QueryMap Map<String, String> params);

    /**
     * 标签分类
     */
    @GET("/tag/index")
    Observable<ResponseResult<ArrayList<TagCategory>>> getTagIndex(@QueryMap Map<String, String> params);

    /**
     * 标签分类之热门标签
     */
    @GET("/tag/label")
    Observable<ResponseResult<ArrayList<KeyWord>>> getTagLabels(@QueryMap Map<String, String> params);

}
