/*
 * Offers a bottom-anchored dialog of four share icons where each platform has its own
 * SocialShareBean, held together in a MultipleShareBean. MultipleShareDialogBuilder collects the
 * per-platform beans and a ShareCallback. a(Bundle) builds the full-width dialog, binds the icons
 * and hides each icon whose bean is null. onClick picks the bean for the tapped icon, passes it to
 * ShareHelper.create and share(), and reports that bean's platForm through onShareFinished.
 */
package cn.brasatra.app.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ab;
import android.support.v4.app.ag;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.activity.BaseActivity;
import cn.brasatra.app.ui.bean.MultipleShareBean;
import cn.brasatra.app.ui.bean.SocialShareBean;
import cn.brasatra.app.ui.fragment.ShareCallback;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ShareHelper;

/**
 * Description: 外层分享数据设置的弹框
 */
public class SharedDialogFragment2 extends ab {

    public static final String TAG = LogUtil.getTag(SharedDialogFragment2.class);

    @BindView(R.id.img_weixin_friend)
    ImageView imgWechatFriend;
    @BindView(R.id.img_weixin_friend_circle)
    ImageView imgWechatFriendCircle;
    @BindView(R.id.img_sina)
    ImageView imgSina;
    @BindView(R.id.img_qq)
    ImageView imgQq;
    /**
     * Only the builder sets the listener and multipleShareBean, and neither is kept in arguments;
     * selectedShareBean holds the bean of the last tapped icon.
     */
    private ShareCallback shareListener;
    private MultipleShareBean multipleShareBean;
    private SocialShareBean selectedShareBean;

    public void setMultipleShareBean(MultipleShareBean shareBean) {
        this.multipleShareBean = shareBean;
    }

    public void setShareListener(ShareCallback shareCallback) {
        this.shareListener = shareCallback;
    }

    @OnClick({R.id.img_weixin_friend, R.id.img_weixin_friend_circle, R.id.img_sina, R.id.img_qq})
    public void onClick(View view) {
        if (multipleShareBean == null) {
            a();
            return;
        }
        switch (view.getId()) {
            case R.id.img_weixin_friend:
                selectedShareBean = multipleShareBean.wechatBean;
                break;
            case R.id.img_weixin_friend_circle:
                // img_weixin_friend_circle maps to wechatFriendBean and img_weixin_friend to
                // wechatBean; the hiding checks in a(Bundle) use the same pairing.
                selectedShareBean = multipleShareBean.wechatFriendBean;
                break;
            case R.id.img_sina:
                selectedShareBean = multipleShareBean.sinaBean;
                break;
            case R.id.img_qq:
                selectedShareBean = multipleShareBean.qqBean;
                break;
        }
        // No platform is set here, so each bean must already carry its own platForm; the host must
        // be a BaseActivity for the cast.
        ShareHelper.create((BaseActivity) r(), selectedShareBean).share();
        if (shareListener != null) {
            shareListener.onShareFinished(selectedShareBean.platForm);
        }
        a();
    }

    @Override
    public Dialog a(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(r(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_share_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // Binding must follow setContentView so the icon fields exist for the hiding below.
        ButterKnife.bind(this, dialog);
        // With a null multipleShareBean no icon is hidden, and any tap takes the early exit in
        // onClick.
        if (multipleShareBean != null) {
            if (multipleShareBean.wechatBean == null) {
                imgWechatFriend.setVisibility(View.GONE);
            }
            if (multipleShareBean.wechatFriendBean == null) {
                imgWechatFriendCircle.setVisibility(View.GONE);
            }
            if (multipleShareBean.sinaBean == null) {
                imgSina.setVisibility(View.GONE);
            }
            if (multipleShareBean.qqBean == null) {
                imgQq.setVisibility(View.GONE);
            }
        }
        return dialog;
    }

    public static class MultipleShareDialogBuilder {
        ShareCallback shareListener;
        MultipleShareBean multipleShareBean;

        /**
         * The constructor always creates a MultipleShareBean, so a fragment made by the builder
         * never has a null one; platforms left unset stay null, and their icons are hidden.
         */
        public MultipleShareDialogBuilder() {
            multipleShareBean = new MultipleShareBean();
        }

        public MultipleShareDialogBuilder setWechatBean(SocialShareBean shareBean) {
            multipleShareBean.wechatBean = shareBean;
            return this;
        }

        public MultipleShareDialogBuilder setWechatFriendBean(SocialShareBean shareBean) {
            multipleShareBean.wechatFriendBean = shareBean;
            return this;
        }

        public MultipleShareDialogBuilder setSinaBean(SocialShareBean shareBean) {
            multipleShareBean.sinaBean = shareBean;
            return this;
        }

        public MultipleShareDialogBuilder setQqBean(SocialShareBean shareBean) {
            multipleShareBean.qqBean = shareBean;
            return this;
        }

        public MultipleShareDialogBuilder setShareListener(ShareCallback shareCallback) {
            shareListener = shareCallback;
            return this;
        }

        public SharedDialogFragment2 build() {
            SharedDialogFragment2 sharedDialogFragment = new SharedDialogFragment2();
            sharedDialogFragment.setMultipleShareBean(multipleShareBean);
            sharedDialogFragment.setShareListener(shareListener);
            return sharedDialogFragment;
        }

        public SharedDialogFragment2 show(ag fragmentManager, String tag) {
            SharedDialogFragment2 sharedDialogFragment = this.build();
            sharedDialogFragment.a(fragmentManager, tag);
            return sharedDialogFragment;
        }
    }
}
