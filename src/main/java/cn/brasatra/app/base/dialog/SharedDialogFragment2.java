/*
 * Bottom share dialog that holds a separate SocialShareBean for each platform in a
 * MultipleShareBean, so title, content and link can differ per platform. The Builder fills the
 * per-platform beans and the listener. onCreateDialog builds a titleless, transparent, full-width
 * bottom window, binds the four platform icons and hides each icon whose bean is null. A click
 * selects that platform's bean, shares it through ShareUtil, and reports its platForm to the
 * listener. The beans and listener are plain fields, so after system re-creation they are absent
 * and a click only dismisses.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.fragment.ShareMediaListener;
import cn.brasatra.app.ui.bean.MultipleShareBean;
import cn.brasatra.app.ui.bean.SocialShareBean;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ShareUtil;

/**
 * 弹出选择平台分享
 */
public class SharedDialogFragment2 extends DialogFragment {
    public static final String TAG = LogUtil.tagFor(SharedDialogFragment2.class);

    private MultipleShareBean multipleShareBean; // 所有平台分享对象
    private SocialShareBean selectedShareBean; // 选择的分享对象

    private ShareMediaListener listener;
    /**
     * The four icon fields are bound in onCreateDialog and used only to hide platforms that have
     * no bean.
     */
    @BindView(R.id.img_weixin_friend)
    ImageView imgWechatFriend;
    @BindView(R.id.img_weixin_friend_circle)
    ImageView imgWechatFriendCircle;
    @BindView(R.id.img_sina)
    ImageView imgSina;
    @BindView(R.id.img_qq)
    ImageView imgQq;

    public void setShareBean(MultipleShareBean shareBean) {
        this.multipleShareBean = shareBean;
    }

    public void setListener(ShareMediaListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.img_weixin_friend, R.id.img_weixin_friend_circle, R.id.img_sina, R.id.img_qq})
    public void onClick(View view) {

        if (multipleShareBean == null) {
            // Re-created by the system without its beans, so there is nothing to share.
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.img_weixin_friend:
                // The friend icon maps to wechatBean, and the circle icon to wechatFriendBean.
                selectedShareBean = multipleShareBean.wechatBean;
                break;
            case R.id.img_weixin_friend_circle:
                selectedShareBean = multipleShareBean.wechatFriendBean;
                break;
            case R.id.img_sina:
                selectedShareBean = multipleShareBean.sinaBean;
                break;
            case R.id.img_qq:
                selectedShareBean = multipleShareBean.qqBean;
                break;
            default:
                break;
        }


        // The selected bean is shared as built and nothing on it is changed here, so its platForm
        // must already match the platform it was made for.
        ShareUtil.buildShareAction((BaseActivity) getActivity(), selectedShareBean)
                .share();
        // The listener receives that same platForm value from the bean, not one derived from the
        // tapped icon.
        if (listener != null) {
            listener.onShareMediaChosen(selectedShareBean.platForm);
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置window的属性
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // Binding follows setContentView so the icon fields can be found; the hiding below depends
        // on them.
        ButterKnife.bind(this, dialog);
        // Without a bean holder, as after re-creation, all four icons stay visible and a click
        // only dismisses.
        if (multipleShareBean != null) {
            // Each null bean hides its icon, so a Builder that sets only qqBean offers a single QQ
            // choice.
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


    public static class Builder {
        /**
         * One holder per Builder, passed by reference to every fragment it builds.
         */
        MultipleShareBean shareBean = new MultipleShareBean();
        ShareMediaListener listener;

        public Builder setWechatBean(SocialShareBean wechatBean) {
            shareBean.wechatBean = wechatBean;
            return this;
        }

        public Builder setWechatFriendBean(SocialShareBean wechatFriendBean) {
            shareBean.wechatFriendBean = wechatFriendBean;
            return this;
        }

        public Builder setSinaBean(SocialShareBean sinaBean) {
            shareBean.sinaBean = sinaBean;
            return this;
        }

        public Builder setQqBean(SocialShareBean qqBean) {
            shareBean.qqBean = qqBean;
            return this;
        }

        public Builder setListener(ShareMediaListener listener) {
            this.listener = listener;
            return this;
        }

        public SharedDialogFragment2 build() {
            SharedDialogFragment2 fragment = new SharedDialogFragment2();
            fragment.setShareBean(shareBean);
            fragment.setListener(listener);

            return fragment;
        }

        /**
         * Builds and shows in one step, returning the fragment for later dismissal.
         */
        public SharedDialogFragment2 show(FragmentManager fragmentManager, String tag) {
            SharedDialogFragment2 fragment = build();
            fragment.show(fragmentManager, tag);
            return fragment;
        }
    }
}
