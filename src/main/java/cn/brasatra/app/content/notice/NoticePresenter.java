/*
 * Drives the notice centre. Each action fetches the user's sid from ConfigAccess, calls the
 * repository, and handles the reply in an RxJava subscriber. Replies arrive on the main thread
 * because the repository observes there, so the view can be updated directly. Errors are only
 * logged under TAG. loadData is the one path that updates the view, and markAllRead reuses it
 * after a successful reply.
 */
package cn.brasatra.app.content.notice;

import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.notice.api.NoticeRepository;
import cn.brasatra.app.content.notice.api.NoticeRepositoryImpl;
import cn.brasatra.app.content.notice.model.NoticeGroupDetail;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class NoticePresenter implements NoticeContract.Presenter {

    private static final String TAG = LogUtil.tagFor(NoticePresenter.class);

    @Override
    public void loadData() {
        api.loadNoticeGroups(ConfigAccess.getUserConfig().getSid(), new Subscriber<ResponseResult<ArrayList<NoticeGroupDetail>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method loadData()"+ e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult<ArrayList<NoticeGroupDetail>> response) {
                onLoadResult(response);
            }
            // A successful reply with a group list shows the groups, and a successful reply with a
            // null result shows the empty state. An unsuccessful reply changes nothing on screen.
            public void onLoadResult(ResponseResult<ArrayList<NoticeGroupDetail>> result){
                if(result.isSuccess()) {
                    if(result.result != null){
                        view.showNoticeGroups(result.result);
                    } else {
                        view.showEmpty();
                    }
                }
            }
        });
    }

    private final NoticeRepository api;
    private final NoticeContract.View view;

    /**
     * The repository is created here rather than passed in, so every presenter makes its own
     * NoticeRepositoryImpl.
     */
    public NoticePresenter(NoticeContract.View view){
        this.view = view;
        api = new NoticeRepositoryImpl();
    }

    @Override
    public void readNotice(String id, String utype) {
        // The notice is identified to the server by both id and utype, and the reply is passed to
        // onReadResult.
        api.readNotice(ConfigAccess.getUserConfig().getSid(), id, utype, new Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method readNotice()"+ e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult result) {
                onReadResult(result);
            }

            public void onReadResult(ResponseResult result){

            }
        });
    }

    @Override
    public void markAllRead() {
        // Once the server has marked every notice read, the groups are loaded again to show it.
        api.markAllRead(ConfigAccess.getUserConfig().getSid(), new Subscriber<ResponseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method markAllRead()"+ e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult result) {
                // Reloading only after success keeps the list from refreshing when the server
                // rejected the request.
                if (result.isSuccess()) {
                    loadData();
                }
            }
        });
    }
}
