/*
 * Shows the about menu and routes its three entries: two swap in a detail fragment through the
 * hosting activity's showFragment, and the third opens this app's listing in an app market through
 * an implicit view intent. Clicks reach onClick through the ButterKnife @OnClick binding on the
 * three item ids.
 */
package cn.brasatra.app.fragment.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.activity.AboutMeManageActivity;
import cn.brasatra.app.fragment.BaseFragment;
import cn.brasatra.app.util.ToastUtil;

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
     * The casts to AboutMeManageActivity mean this fragment must be hosted by that activity, or
     * the first two entries throw.
     */
    @OnClick({R.id.item_current_version, R.id.item_business_cooperation, R.id.item_good_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_current_version:
                ((AboutMeManageActivity) activity).showFragment(new AboutWeFragment());
                break;
            case R.id.item_business_cooperation:
                ((AboutMeManageActivity) activity).showFragment(new BusinessCooperationFragment());
                break;
            case R.id.item_good_comment:
                // If no installed app can handle the market URI, startActivity throws and the
                // catch shows a toast instead of letting the click crash the screen.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
                    startActivity(intent);
                } catch (Throwable e) {
                    ToastUtil.show(getContext(), "没有找到符合的应用市场，快去下载一个吧...");
                }
                break;
        }
    }
}
