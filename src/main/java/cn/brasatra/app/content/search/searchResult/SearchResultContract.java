/*
 * Pairs the search-result screen with its presenter: the presenter starts and cancels a search,
 * and the view shows results, emptiness or end of loading.
 */
package cn.brasatra.app.content.search.searchResult;

import cn.brasatra.app.content.search.model.SearchResult;

public class SearchResultContract {

    interface SearchResultView {

        void showResult(SearchResult result);

        void finishLoading();

        void showEmpty();
    }

    interface SearchPresenter {
        void search(String key);

        void unsubscribe();
    }

}
