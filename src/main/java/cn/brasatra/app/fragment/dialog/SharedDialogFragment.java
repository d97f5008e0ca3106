/*
 * A share sheet pinned to the bottom of the screen. SharedDialogBuilder collects the title,
 * content, media object, URL and big-image flag into a SocialShareBean and gives it to the
 * fragment through setShareBean. onCreateDialog builds its own Dialog from the share layout, makes
 * it full width at the bottom and binds the click handler to it. Tapping a platform icon writes
 * the matching SHARE_MEDIA into the bean and hands it to ShareHelper.
 */
package cn.brasatra.app.fragment.dialog;

import android.app.Dialog;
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
import cn.brasatra.app.activity.AppBaseActivity;
import cn.brasatra.app.ui.bean.SocialShareBean;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ShareHelper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharedDialogFragment extends DialogFragment {

    public static final String TAG = LogUtil.makeLogTag(SharedDialogFragment.class);

    /**
     * Kept only in this field and never put in the arguments, so a recreated fragment starts with
     * no bean.
     */
    private SocialShareBean shareBean;

    public static class SharedDialogBuilder{

        SocialShareBean shareBean;

        public SharedDialogBuilder() {
            shareBean = new SocialShareBean();
        }

        public SharedDialogBuilder setShareTitle(String shareTitle){
            shareBean.shareTitle = shareTitle;
            return this;
        }

        public SharedDialogBuilder setShareContent(String shareContent){
            shareBean.shareContent = shareContent;
            return this;
        }

        public SharedDialogBuilder setMediaObj(Object mediaObj){
            shareBean.mediaObj = mediaObj;
            return this;
        }

        public SharedDialogBuilder setShareUrl(String shareUrl){
            shareBean.shareUrl = shareUrl;
            return this;
        }

        public SharedDialogBuilder setBigImage(boolean isBigImage){
            shareBean.isBigImage = isBigImage;
            return this;
        }

        public SharedDialogFragment build(){
            SharedDialogFragment dialogFragment = new SharedDialogFragment();
            dialogFragment.setShareBean(shareBean);
            return dialogFragment;
        }

        public SharedDialogFragment show(FragmentManager fragmentManager, String tag){
            SharedDialogFragment dialogFragment = build();
            dialogFragment.show(fragmentManager, tag);
            return dialogFragment;
        }
    }

    public void setShareBean(SocialShareBean shareBean){
        this.shareBean = shareBean;
    }


    @OnClick({R.id.img_weixin_friend, R.id.img_weixin_friend_circle, R.id.img_sina, R.id.img_qq})
    public void onClick(View view){
        // With no bean there is nothing to share, so a tap only closes the sheet.
        if (shareBean == null) {
            dismiss();
            return;
        }
        // Each tap overwrites the platform chosen by an earlier tap, and the sheet stays open
        // after sharing.
        switch (view.getId()){
            case R.id.img_weixin_friend :
                shareBean.platForm = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.img_weixin_friend_circle :
                shareBean.platForm = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.img_sina :
                shareBean.platForm = SHARE_MEDIA.SINA;
                break;
            case R.id.img_qq :
                shareBean.platForm = SHARE_MEDIA.QQ;
                break;
            default:
                break;
        }
        // Needs the host to be an AppBaseActivity, because the cast fails for any other activity.
        ShareHelper.createShareAction((AppBaseActivity)getActivity(), shareBean).share();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds its own Dialog instead of using the default one, and the content comes from
        // setContentView because the fragment creates no view of its own.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_share_dialog);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // shows.
        win.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        // Binding targets the dialog because the fragment has no root view; the click handler
        // works only after this call.
        ButterKnife.bind(this, dialog);
        return dialog;
    }
}
