/*
 * Offers a bottom-anchored dialog with four share icons and shares one prepared SocialShareBean to
 * the platform the user taps. ShareDialogBuilder fills the bean and picks the listener, and build
 * hands both to a new fragment. onCreateDialog creates the full-width dialog and binds the icon
 * clicks. onClick writes the chosen SHARE_MEDIA into the bean, passes the bean to
 * ShareUtil.buildShareAction and share(), tells the ShareMediaListener which platform was chosen,
 * then dismisses the dialog.
 */
package cn.brasatra.app.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.ui.bean.SocialShareBean;
import cn.brasatra.app.base.fragment.ShareMediaListener;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ShareUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharedDialogFragment extends DialogFragment {

    public static final String TAG = LogUtil.tagFor(SharedDialogFragment.class);
    /**
     * shareBean and shareListener are kept only in fields, not in arguments, so a fragment
     * recreated by the system has both null, and a tap then only dismisses it.
     */
    private SocialShareBean shareBean;
    private ShareMediaListener shareListener;

    public void setShareBean(SocialShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public void setShareListener(ShareMediaListener shareCallback) {
        this.shareListener = shareCallback;
    }

    @OnClick({R.id.img_weixin_friend, R.id.img_weixin_friend_circle, R.id.img_sina, R.id.img_qq})
    public void onClick(View view) {
        if (shareBean == null) {
            dismiss();
            return;
        }
        // The platform is written into the same bean the builder created, so the bean keeps the
        // last tapped platform.
        switch (view.getId()) {
            case R.id.img_weixin_friend:
                shareBean.platForm = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.img_weixin_friend_circle:
                shareBean.platForm = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.img_sina:
                shareBean.platForm = SHARE_MEDIA.SINA;
                break;
            case R.id.img_qq:
                shareBean.platForm = SHARE_MEDIA.QQ;
                break;
        }
        // The host activity must be a BaseActivity for this cast.
        ShareUtil.buildShareAction((BaseActivity) getActivity(), shareBean).share();
        if (shareListener != null) {
            shareListener.onShareMediaChosen(shareBean.platForm);
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The class has no onCreateView, so the dialog carries the content itself;
        // ButterKnife.bind(this, dialog) must follow setContentView so the icon clicks reach
        // onClick.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_share_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background, bottom gravity and MATCH_PARENT width make the layout
        // sit flush along the bottom edge at full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    /**
     * Each builder owns one SocialShareBean created in its constructor. The setters write into
     * that bean, and build passes that same object to the fragment.
     */
    public static class ShareDialogBuilder {
        SocialShareBean shareBean;
        ShareMediaListener shareListener;

        public ShareDialogBuilder() {
            shareBean = new SocialShareBean();
        }

        public ShareDialogBuilder setShareTitle(String shareTitle) {
            shareBean.shareTitle = shareTitle;
            return this;
        }

        public ShareDialogBuilder setShareContent(String shareContent) {
            shareBean.shareContent = shareContent;
            return this;
        }

        public ShareDialogBuilder setMediaObj(Object mediaObj) {
            shareBean.mediaObj = mediaObj;
            return this;
        }

        public ShareDialogBuilder setShareUrl(String shareUrl) {
            shareBean.shareUrl = shareUrl;
            return this;
        }

        public ShareDialogBuilder setBigImage(boolean isBigImage) {
            shareBean.isBigImage = isBigImage;
            return this;
        }

        public ShareDialogBuilder setShareListener(ShareMediaListener shareCallback) {
            shareListener = shareCallback;
            return this;
        }

        public SharedDialogFragment build() {
            SharedDialogFragment sharedDialogFragment = new SharedDialogFragment();
            sharedDialogFragment.setShareBean(shareBean);
            sharedDialogFragment.setShareListener(shareListener);
            return sharedDialogFragment;
        }

        public SharedDialogFragment show(FragmentManager fragmentManager, String tag) {
            SharedDialogFragment sharedDialogFragment = this.build();
            sharedDialogFragment.show(fragmentManager, tag);
            return sharedDialogFragment;
        }
    }
}
