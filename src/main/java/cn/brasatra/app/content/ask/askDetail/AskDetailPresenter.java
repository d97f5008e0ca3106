/*
 * Presenter for the ask-detail screen. It turns fragment actions into requests against the ask,
 * support, favorite and leave-message APIs, and reports results to the View. It keeps the ask id
 * and a leave-message pager with 5 items per page. The ask-detail load also feeds the pager's item
 * count through a count listener. Later page loads and the isFavorite answer both read that pager.
 * Each request's onError only logs; apart from a failed message load, the View is not told.
 */
package cn.brasatra.app.content.ask.askDetail;

import cn.brasatra.app.content.ask.api.AskApi;
import cn.brasatra.app.content.ask.api.AskApiImpl;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.favorite.FavoriteService;
import cn.brasatra.app.content.favorite.FavoriteServiceImpl;
import cn.brasatra.app.content.leaveMessage.api.LeaveMessageApi;
import cn.brasatra.app.content.leaveMessage.api.LeaveMessageApiImpl;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageList;
import cn.brasatra.app.content.support.SupportApi;
import cn.brasatra.app.content.support.SupportApiImpl;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.net.MessageCallback;
import cn.brasatra.app.net.ResultCallback;
import cn.brasatra.app.ui.bean.Pager;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

public class AskDetailPresenter implements AskDetailContract.Presenter {

    private static final String TAG = LogUtil.tagFor(AskDetailPresenter.class);

    /**
     * Each API object is created here, one per presenter, rather than passed in.
     */
    private final AskApi askRepository;
    private final SupportApi likeRepository;
    private final FavoriteService shareRepository;
    private final LeaveMessageApi leaveMessageRepository;

    private final AskDetailContract.View view;

    private String mAskId;
    private Pager leaveMessageBean;

    public AskDetailPresenter(AskDetailContract.View view) {
        askRepository = new AskApiImpl();
        likeRepository = new SupportApiImpl();
        shareRepository = new FavoriteServiceImpl();
        leaveMessageRepository = new LeaveMessageApiImpl();

        this.view = view;
        leaveMessageBean = new Pager();
        // Five leave messages per page. The page number that loadLeaveMessages sends comes from
        // this pager.
        leaveMessageBean.pageSize = 5;
    }

    @Override
    public void setAskId(String askId) {
        mAskId = askId;
    }

    @Override
    public void loadAskDetail() {
        // The listeners are registered again on every load, including the reload after a
        // successful favorite.
        askRepository.setDetailListener(new ResultCallback<AskDetail>() {
            @Override
            public void onResult(AskDetail askDetail) {
                view.onAskDetailLoaded(askDetail);
            }
        });
        askRepository.setCountListener(new MessageCallback() {
            @Override
            public void onMessage(String s) {
                // Stores the total leave-message count, which the pager's last-page check later
                // reads. A non-numeric string throws NumberFormatException here.
                leaveMessageBean.setItemCount(Integer.valueOf(s));
            }
        });
        // Each emitted item must be an AskDetail, which goes to showAskDetail. The detail listener
        // above routes its result to onAskDetailLoaded.
        askRepository.loadAskDetailWithRelations(mAskId, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getAskDetail():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object response) {
                handleDetail((AskDetail) response);
            }

            public void handleDetail(AskDetail askDetail) {
                view.showAskDetail(askDetail);
            }
        });

    }

    @Override
    public void favoriteAsk() {
        // Sent through the support API with the "ask" type and the stored id.
        likeRepository.addSupport("ask", mAskId, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method favoriteAskDetail():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object response) {
                handleResult((ResponseResult) response);
            }

            public void handleResult(ResponseResult result) {
                // Only a successful result reloads the detail, so the fragment's optimistic
                // favorite state is confirmed by fresh data. Failures keep the optimistic state.
                if (result.isSuccess()) {
                    loadAskDetail();
                }
            }
        });
    }

    @Override
    public void shareAsk() {
        // Records the share with the "ask" type. The result is received but not acted on.
        shareRepository.add("ask", mAskId, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method shareAskDetail():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object response) {
                handleResult((ResponseResult) response);
            }

            public void handleResult(ResponseResult result) {

            }

        });
    }

    @Override
    public void loadLeaveMessages() {
        // The page advances before the request and is moved back on error, so a retry asks for
        // the same page.
        final int previousPage = leaveMessageBean.page;
        leaveMessageBean.nextPage();
        leaveMessageRepository.loadMessages(mAskId, String.valueOf(leaveMessageBean.page), "0", String.valueOf(2), new Subscriber() {

            @Override
            public void onCompleted() {
                // Reports whether the page just loaded was the last one. This depends on the item
                // count set during loadAskDetail.
                view.onLoadingChanged(leaveMessageBean.isLastPage());
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method getMoreLeaveMsgList():" + e.getLocalizedMessage());
                // Only a thrown error rolls the page back. A response that is not successful keeps
                // the advanced page.
                leaveMessageBean.page = previousPage;
                view.onLoadMessagesFailed();
            }

            @Override
            public void onNext(Object response) {
                handleResult((ResponseResult) response);
            }

            public void handleResult(ResponseResult<LeaveMessageList> result) {
                if (result.isSuccess()) {
                    // Only successful results reach the view. An unsuccessful one is dropped
                    // without calling onLoadMessagesFailed.
                    view.onLeaveMessagesLoaded(result.result.list);
                }
            }
        });
    }

    @Override
    public void addLeaveMessage(String message) {
        leaveMessageRepository.postMessage(mAskId, message, String.valueOf(2), new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method addLeaveMsg():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object response) {
                handleResult((ResponseResult) response);
            }

            public void handleResult(ResponseResult result) {
                if (result.isSuccess()) {
                    // Only success notifies the view; posting errors are only logged.
                    view.onLeaveMessageAdded();
                }
            }
        });
    }

    @Override
    public void approveLeaveMessage(String leaveMessageId, String key) {
        // Sends the message id, its key and the ask id together.
        leaveMessageRepository.likeMessage(leaveMessageId, key, mAskId, String.valueOf(2), new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, "Method approveLeaveMsg():" + e.getLocalizedMessage());
            }

            @Override
            public void onNext(Object response) {
                handleResult((ResponseResult) response);
            }

            public void handleResult(ResponseResult result) {
                if (result.isSuccess()) {
                    view.onLeaveMessageApproved();
                }
            }
        });
    }

    @Override
    public boolean isFavorite() {
        // Answers from the leave-message pager's last-page state. The fragment uses this value for
        // the header's favorite flag and for the message list's noMore flag.
        return leaveMessageBean.isLastPage();
    }
}
