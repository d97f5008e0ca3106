/*
 * Bottom dialog that lets the user pick one share platform for a single prepared SocialShareBean.
 * The Builder fills the bean and the listener and hands both to a new fragment. onCreateDialog
 * builds a titleless, transparent, full-width window at the bottom and wires the platform icons to
 * onClick. A click stamps the chosen platform onto the bean, starts the share through ShareUtil,
 * and then reports the platform to the listener. The bean and listener are plain fields, so a
 * fragment the system re-creates has neither and dismisses on the first click.
 */
package cn.brasatra.app.base.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.fragment.ShareMediaListener;
import cn.brasatra.app.ui.bean.SocialShareBean;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ShareUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 底部分享fragment dialog
 */
public class SharedDialogFragment extends DialogFragment {
    public static final String TAG = LogUtil.tagFor(SharedDialogFragment.class);

    /**
     * Set through the Builder or setShareBean before showing; null after the fragment is
     * re-created.
     */
    private SocialShareBean shareBean;
    /**
     * Optional; when null, no callback is made.
     */
    private ShareMediaListener listener;

    public void setShareBean(SocialShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public void setListener(ShareMediaListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.img_weixin_friend, R.id.img_weixin_friend_circle, R.id.img_sina, R.id.img_qq})
    public void onClick(View view) {
        if (shareBean == null) {
            // The share content does not survive re-creation of the fragment.
            dismiss();
            return;
        }
        // Only platForm changes; title, content, media, URL and the image flag stay as the Builder
        // set them.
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
            default:
                break;
        }


        // The share is started before the listener hears the choice, and dismiss() comes last.
        ShareUtil.buildShareAction((BaseActivity) getActivity(), shareBean).share();
        // The listener receives the platform just written to the bean, so it matches the share
        // that was started.
        if (listener != null) {
            listener.onShareMediaChosen(shareBean.platForm);
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //设置dialog无标题,并设置dialog的背景颜色和出现消失的动画
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // The no-title feature must be requested before setContentView, otherwise the framework
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_share_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置window的属性
        WindowManager.LayoutParams wl = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes the dialog a full-width strip along the
        // lower edge.
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // Binding against the dialog finds the platform icons in its content and wires them to
        // onClick; it has to follow setContentView so those views exist.
        ButterKnife.bind(this, dialog);
        return dialog;
    }


    public static class Builder {
        /**
         * One bean per Builder, passed by reference, so fragments built from the same Builder
         * share it.
         */
        SocialShareBean shareBean = new SocialShareBean();
        ShareMediaListener listener;


        public Builder setShareTitle(String shareTitle) {
            shareBean.shareTitle = shareTitle;
            return this;
        }

        public Builder setShareContent(String shareContent) {
            shareBean.shareContent = shareContent;
            return this;
        }

        public Builder setMediaObj(Object mediaObj) {
            shareBean.mediaObj = mediaObj;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            shareBean.shareUrl = shareUrl;
            return this;
        }

        public Builder setBigImage(boolean bigImage) {
            shareBean.isBigImage = bigImage;
            return this;
        }

        public Builder setListener(ShareMediaListener listener) {
            this.listener = listener;
            return this;
        }

        public SharedDialogFragment build() {
            SharedDialogFragment fragment = new SharedDialogFragment();
            fragment.setShareBean(shareBean);
            fragment.setListener(listener);
            return fragment;
        }

        /**
         * Builds and shows in one step, returning the fragment for later dismissal.
         */
        public SharedDialogFragment show(FragmentManager fragmentManager, String tag) {
            SharedDialogFragment fragment = build();
            fragment.show(fragmentManager, tag);
            return fragment;
        }
    }
}
