/*
 * Shows the app version text in the about section.
 */
package cn.brasatra.app.ui.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;

/**
 * 应用版本信息
 */
public class AboutWeFragment extends BaseFragment {

    @BindView(R.id.text_app_version)
    TextView textAppVersion;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_we, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inserts the fixed string 4.2.0 into the app_version format resource. textAppVersion must
        // already be bound at this point, or this call throws NullPointerException.
        textAppVersion.setText(getString(R.string.app_version, "4.2.0"));
    }
}
