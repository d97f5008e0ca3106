/*
 * Shows the shopping detail layout and starts a share when its button is tapped. The tap fills a
 * SocialShareBean with a fixed title, the big-image flag, a drawable resource and the WEIXIN
 * platform, then passes it with the hosting activity to ShareUtil, which builds and runs the share
 * action.
 */
package cn.brasatra.app.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.ui.bean.SocialShareBean;
import cn.brasatra.app.util.ShareUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShoppingDetailFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot returns the view without adding it to container, because
        // the fragment system adds the returned view itself.
        return inflater.inflate(R.layout.fragment_shopping_detail, container, false);
    }

    /**
     * Each tap builds a new bean, so no field values carry over from one share to the next.
     */
    @OnClick(R.id.btn_shopping_detail)
    public void onClick() {
        SocialShareBean socialShareBean = new SocialShareBean();
        socialShareBean.shareTitle = "示例海鲜";
        socialShareBean.isBigImage = true;
        socialShareBean.mediaObj = R.drawable.wechat_public_num;
        socialShareBean.platForm = SHARE_MEDIA.WEIXIN;
        // The cast throws ClassCastException unless getActivity() returns a BaseActivity.
        ShareUtil.buildShareAction((BaseActivity) getActivity(), socialShareBean).share();
    }
}
