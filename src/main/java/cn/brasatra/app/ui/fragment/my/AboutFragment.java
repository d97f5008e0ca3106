/*
 * About screen with three tappable rows. The version and business-cooperation rows swap in their
 * sub-fragments through the hosting AboutMeManageActivity, and the rating row opens this app's
 * page in an app market. The clicks are wired through Butter Knife's OnClick binding.
 */
package cn.brasatra.app.ui.fragment.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.util.ToastUtil;

/**
 * 关于我们
 */
public class AboutFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * One handler serves all three row ids, and the switch picks the action from the clicked
     * view's id.
     */
    @OnClick({R.id.item_current_version, R.id.item_business_cooperation, R.id.item_good_comment})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.item_current_version: {
                //版本信息
                ((AboutMeManageActivity) baseActivity).replaceFragment(new AboutWeFragment());
                break;
            }
            case R.id.item_business_cooperation: {
                //商务合作
                ((AboutMeManageActivity) baseActivity).replaceFragment(new BusinessCooperationFragment());
                break;
            }
            case R.id.item_good_comment: {
                //好评鼓励
                try {
                    // The market URI carrying this package name asks any installed store for the
                    // app's listing. If nothing can handle it, startActivity throws and the catch
                    // shows a toast instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
                    startActivity(intent);
                } catch (Throwable e) {
                    ToastUtil.showToast(getContext(), "没有找到符合的应用市场，快去下载一个吧...");
                }
                break;
            }
        }
    }
}
