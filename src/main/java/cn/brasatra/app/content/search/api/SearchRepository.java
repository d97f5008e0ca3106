/*
 * Declares the search calls: results for a key, more results for a tag by page, offset and type,
 * and the hot word list. Each reply goes to the given subscriber rather than being returned.
 */
package cn.brasatra.app.content.search.api;

import cn.brasatra.app.content.search.model.KeyWord;
import cn.brasatra.app.content.search.model.MoreSearchResult;
import cn.brasatra.app.content.search.model.SearchResult;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;

import rx.Subscriber;

public interface SearchRepository {

    void searchMore(String tag, String page, String offset, String type, Subscriber<ResponseResult<MoreSearchResult>> subscriber);

    void searchByTag( String key,  Subscriber<ResponseResult<SearchResult>> subscriber);

    void loadHotWords(Subscriber<ResponseResult<ArrayList<KeyWord>>> subscriber);
}
