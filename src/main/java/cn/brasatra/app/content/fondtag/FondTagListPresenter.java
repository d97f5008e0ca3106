/*
 * Connects a FondTagListContract.View to TagRemoteDataSource. Each call passes the data source an
 * RxJava Subscriber whose callbacks turn results into View methods. A failed or non-success save
 * always reaches showSaveError. A load reports only errors delivered to onError; a non-success
 * load response is dropped without any View call.
 */
package cn.brasatra.app.content.fondtag;

import cn.brasatra.app.content.fondtag.data.TagDataSource;
import cn.brasatra.app.content.fondtag.data.TagRemoteDataSource;
import cn.brasatra.app.content.fondtag.model.BaseTag;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class FondTagListPresenter implements FondTagListContract.Presenter {

    private static final String TAG = LogUtil.tagFor(FondTagListPresenter.class);

    private final FondTagListContract.View view;
    private final TagDataSource dataSource;

    public FondTagListPresenter(FondTagListContract.View view) {
        this.view = view;
        // The data source is fixed to the remote implementation; there is no way to pass another
        // in.
        this.dataSource = new TagRemoteDataSource();
    }

    @Override
    public void loadTags() {
        dataSource.fetchTags(new Subscriber<ResponseResult<ArrayList<BaseTag>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // getLocalizedMessage may return null, so the logged text can be empty of detail.
                LogUtil.error(TAG, e.getLocalizedMessage());
                view.showLoadError();
            }

            @Override
            public void onNext(ResponseResult<ArrayList<BaseTag>> result) {
                handleTagsResult(result);
            }

            public void handleTagsResult(ResponseResult<ArrayList<BaseTag>> result) {
                // A non-success response leaves the view unchanged and shows no error.
                if (result.isSuccess()) {
                    view.showTags(result.result);
                }
            }
        });
    }

    @Override
    public void saveSelectedTags(String baseId, String tagId) {
        dataSource.postSaveTags(baseId, tagId, new Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, e.getLocalizedMessage());
                view.showSaveError();
            }

            @Override
            public void onNext(ResponseResult result) {
                handleSaveResult(result);
            }

            public void handleSaveResult(ResponseResult result) {
                // Both failure paths reach showSaveError, which resets the fragment's mIsSave
                // flag.
                if (result.isSuccess()) {
                    view.onSaveSuccess();
                } else {
                    view.showSaveError();
                }
            }
        });
    }
}
