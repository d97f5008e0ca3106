/*
 * Fetches hot words from a SearchRepositoryImpl and passes them to the view when the response
 * succeeds. loadHotWords subscribes with a Subscriber whose onNext hands the response to
 * handleResult, which checks isSuccess before calling showHotWords. Errors are only logged, and
 * unsuccessful responses are dropped, so the view keeps the list it already shows.
 */
package cn.brasatra.app.content.search.searchMainPage;

import cn.brasatra.app.content.search.api.SearchRepository;
import cn.brasatra.app.content.search.api.SearchRepositoryImpl;
import cn.brasatra.app.content.search.model.KeyWord;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class SearchPresenter implements SearchContract.Presenter {

    private static final String TAG = LogUtil.tagFor(SearchPresenter.class);

    private final SearchContract.View view;
    private final SearchRepository repository;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
        this.repository = new SearchRepositoryImpl();
    }

    @Override
    public void loadHotWords() {
        repository.loadHotWords((Subscriber) new Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed load is only logged; the view is not told.
                LogUtil.error(TAG, "Method getHotWords :" + e.getLocalizedMessage());
            }

            // The raw ResponseResult goes to handleResult unchecked, so its result is taken to be
            // an ArrayList of KeyWord.
            @Override
            public void onNext(ResponseResult responseResult) {
                handleResult(responseResult);
            }

            public void handleResult(ResponseResult<ArrayList<KeyWord>> responseResult){
                // Unsuccessful responses are ignored, so the adapter keeps its previous words.
                if (responseResult.isSuccess()) {
                    view.showHotWords(responseResult.result);
                }
            }
        });
    }
}
