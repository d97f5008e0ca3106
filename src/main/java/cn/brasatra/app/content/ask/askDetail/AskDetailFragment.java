/*
 * Shows one ask: a header, detail rows and a paged list of leave messages in a RecyclerView. It
 * also handles sharing, favoriting, login redirects and navigation to related videos and links.
 * onCreate builds the presenter and gives it the ask id from the arguments. onViewCreated builds
 * the adapter before it asks for the detail, so the presenter's callbacks always find mAdapter
 * set. Detail arrives through two callbacks that share mAskDetail: onAskDetailLoaded defers the
 * header update through mHandler, and showAskDetail cancels that deferred update and applies the
 * header and body at once. Taps on adapter rows come back through the listener interfaces and turn
 * into presenter calls or screen changes.
 */
package cn.brasatra.app.content.ask.askDetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.dialog.SharedDialogFragment;
import cn.brasatra.app.base.dialog.SharedDialogFragment2;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.base.fragment.ShareMediaListener;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.ask.AskManageActivity;
import cn.brasatra.app.content.ask.askRelationVideoList.AskRelationVideoFragment;
import cn.brasatra.app.content.ask.model.AskDesc;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.leaveMessage.AddLeaveMessageViewHolder;
import cn.brasatra.app.content.leaveMessage.LeaveMessageState;
import cn.brasatra.app.content.leaveMessage.LeaveMessageViewHolder;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageDetail;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.bean.PlayInfo;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.WrapContentLinearLayoutManager;
import cn.brasatra.app.ui.bean.PageBean;
import cn.brasatra.app.ui.view.FavoriteImageView;
import cn.brasatra.app.ui.view.TopTitleBarView2;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.InputMethodUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

public class AskDetailFragment extends BaseFragment
        implements ShareMediaListener, AskDetailAdapter.AskDetailListener, AskDetailContract.View, AddLeaveMessageViewHolder.AddLeaveMessageListener, LeaveMessageViewHolder.LeaveMessageListener {

    private static final String TAG = LogUtil.tagFor(AskDetailFragment.class);

    /**
     * The arguments key that newInstance writes and onCreate reads.
     */
    private static final String ARG_ASK_ID = "mAskId";

    @BindView(R.id.top_bar_title)
    TopTitleBarView2 topTitleBarView;

    @BindView(R.id.recycler_ask_detail)
    RecyclerView recyclerView;
    private AskDetailAdapter mAdapter;

    /**
     * Cover bitmap for share entries. It is filled asynchronously by refreshView, so it stays null
     * if the user shares before the image has loaded.
     */
    private Bitmap shareCover;

    private String mAskId;
    private AskDetailContract.Presenter mPresenter;

    private AskDetail mAskDetail;

    /**
     * Set by onAnonymousChanged (true when anonymous is off). It only decides whether the back
     * button hides the keyboard first.
     */
    private boolean manageMode;

    /**
     * Uses the Looper of the thread that constructs the fragment, so the deferred header update
     * runs on that thread. Any message, whatever its what, resets the header from the current
     * mAskDetail.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mAdapter.setHeader(mAskDetail);
        }
    };

    public static AskDetailFragment newInstance(String askId) {
        AskDetailFragment fragment = new AskDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ASK_ID, askId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument becomes an empty id rather than null.
        mAskId = getArguments().getString(ARG_ASK_ID, "");
        mPresenter = new AskDetailPresenter(this);
        mPresenter.setAskId(mAskId);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before loadAskDetail, because the detail callbacks write straight
        // into mAdapter.
        initViews();
        mPresenter.loadAskDetail();
    }

    /**
     * Does nothing until a detail has arrived. The title and rows update synchronously; the share
     * cover follows whenever Glide delivers it.
     */
    private void refreshView() {
        if (mAskDetail != null) {
            topTitleBarView.setTitleText(mAskDetail.title);
            Glide.with(getActivity())
                    .load(ImageLoaderUtil.nullToEmpty(mAskDetail.image))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                            shareCover = bitmap;
                        }
                    });
            // The favorite flag passed here is the presenter's isFavorite() result, not
            // mAskDetail's own field.
            mAdapter.setDetail(mAskDetail, mPresenter.isFavorite());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login started with REQUEST_CODE_LOGIN reloads the detail, so user-specific
        // state is fetched again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
            mPresenter.loadAskDetail();
        }
    }

    private void initViews() {
        topTitleBarView.setTitleOnClickListener(new TopTitleBarView2.TitleBarListener() {
            @Override
            public void onBackClick(View v) {
                if (manageMode) {
                    InputMethodUtil.hideKeyboard(getContext(), v);
                }
                ((AskManageActivity) baseActivity).goBack();
            }

            @Override
            public void onRightClick(View v) {
                if (mAskDetail != null) {
                    SharedDialogFragment2.Builder builder = new SharedDialogFragment2.Builder();
                    // Each platform entry is added only when the detail carries share data for it.
                    // With no share data, the dialog opens with no platform beans.
                    if (mAskDetail.share != null && mAskDetail.share.wechat != null) {
                        builder.setWechatBean(mAskDetail.share.wechat.getShareBean(SHARE_MEDIA.WEIXIN, shareCover));
                    }
                    if (mAskDetail.share != null && mAskDetail.share.friends != null) {
                        builder.setWechatFriendBean(mAskDetail.share.friends.getShareBean(SHARE_MEDIA.WEIXIN_CIRCLE, shareCover));
                    }
                    if (mAskDetail.share != null && mAskDetail.share.weibo != null) {
                        builder.setSinaBean(mAskDetail.share.weibo.getShareBean(SHARE_MEDIA.SINA, shareCover));
                    }
                    if (mAskDetail.share != null && mAskDetail.share.qq != null) {
                        builder.setQqBean(mAskDetail.share.qq.getShareBean(SHARE_MEDIA.QQ, shareCover));
                    }
                    builder.setListener(AskDetailFragment.this);
                    builder.show(baseActivity.getSupportFragmentManager(), SharedDialogFragment.TAG);
                }
            }
        });
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        mAdapter = new AskDetailAdapter(getContext(), this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onFavoriteClicked(View view) {
        // Guests are sent to login instead; onActivityResult then reloads the detail.
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            if (mAskDetail != null) {
                if (mAskDetail.isFavorite()) {
                    // Already favorited: the hint dialog shows only while the service flag is set.
                    // The flag is cleared first, so the hint appears once.
                    if (ConfigAccess.getServiceConfig().isCancelFavAsk()) {
                        ConfigAccess.getServiceConfig().clearCancelFavAsk();
                        DialogUtil.showMessageDialog(baseActivity, "您可以在个人中心收藏列表中取消收藏。", null);
                    }
                } else {
                    ((FavoriteImageView) view).applyState(1, true);
                    mAskDetail.isFavorite = 1;
                    mPresenter.favoriteAsk();
                }
            }
        } else {
            LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
        }
    }

    @Override
    public void onSkip(View view) {
        // The row's tag selects the action. A PageBean must wrap a VideoDetail. An AskDesc's data
        // map must hold a "link" string. A PlayInfo opens the related-video list. Any other tag,
        // null included, loads the next leave-message page.
        Object object = view.getTag();
        if (object instanceof PageBean) {
            VideoManageActivity.startVideo(getContext(), REQUEST_CODE_VIDEO, ((VideoDetail) ((PageBean) object).data).id, false, "videoDetail");
        } else if (object instanceof VideoDetail) {
            VideoManageActivity.startVideo(getContext(), REQUEST_CODE_VIDEO, ((VideoDetail) object).id, false, "videoDetail");
        } else if (object instanceof AskDesc) {
            ViewUtils.openLink(getContext(), (String) ((AskDesc) object).data.get("link"));
        } else if (object instanceof PlayInfo) {
            ((AskManageActivity) baseActivity).replaceFragment(AskRelationVideoFragment.newInstance(mAskId, mAskDetail.title));
        } else {
            mPresenter.loadLeaveMessages();
        }
    }


    @Override
    public void onShareMediaChosen(SHARE_MEDIA share_media) {
        // The chosen platform is ignored. Any choice records the share for this ask.
        mPresenter.shareAsk();
    }


    @Override
    public void onClickItem(View view) {

    }


    @Override
    public void onAskDetailLoaded(AskDetail detail) {
        mAskDetail = detail;
        // The header is deferred through the handler. If showAskDetail runs before the message is
        // handled, it removes the message.
        mHandler.sendEmptyMessage(-1);
    }

    @Override
    public void showAskDetail(AskDetail detail) {
        mAskDetail = detail;
        // the header must be set (list cleared) before the body rows, whichever message comes first
        mHandler.removeMessages(-1);
        mAdapter.setHeader(detail);
        refreshView();
    }

    @Override
    public void onLoadMessagesFailed() {

    }

    @Override
    public void onLeaveMessagesLoaded(ArrayList<LeaveMessageDetail> list) {
        LeaveMessageState messageState = new LeaveMessageState();
        // noMore takes the presenter's isFavorite() value, which comes from the leave-message
        // pager's last-page check.
        messageState.noMore = mPresenter.isFavorite();
        messageState.list = new ArrayList<>();
        // Copies into a fresh list so the adapter does not share the presenter's list.
        messageState.list.addAll(list);
        mAdapter.addMoreMessages(messageState);
    }

    @Override
    public void onLoadingChanged(boolean ended) {

    }


    @Override
    public void onLeaveMessageAdded() {
        mAdapter.showMessageLoading();
    }

    @Override
    public void onLeaveMessageApproved() {

    }

    /**
     * The tag must be a LeaveMessageDetail. When it is clickable, the request is sent and the row
     * is marked approved at once, without waiting for the server's result.
     */
    @Override
    public void onApproveClicked(View view) {
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            LeaveMessageDetail data = (LeaveMessageDetail) view.getTag();
            if (data.isClickable) {
                mPresenter.approveLeaveMessage(data.id, data.key);
                mAdapter.approveMessage(data);
            }
        } else {
            LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
        }
    }

    /**
     * Only this code is checked in onActivityResult. REQUEST_CODE_VIDEO is only passed when
     * starting a video.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_CODE_VIDEO = 1002;

    @Override
    public void onViewClicked(View view) {
        LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
    }

    @Override
    public void onTextSubmitted(String content) {
        // On success, the presenter calls onLeaveMessageAdded, which shows the adapter's loading
        // row.
        mPresenter.addLeaveMessage(content);
    }

    @Override
    public void onAnonymousChanged(boolean b) {
        // Anonymous input turns manageMode off; non-anonymous input turns it on.
        if (b) {
            manageMode = false;
        } else {
            manageMode = true;
        }
    }

    @Override
    public void onInputFocused() {
        // Focusing the input hides the loading row that onLeaveMessageAdded showed.
        mAdapter.hideMessageLoading();
    }

}
