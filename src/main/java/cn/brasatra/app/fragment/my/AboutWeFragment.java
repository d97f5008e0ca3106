/*
 * Shows the about-us screen and writes the app version into its bound text view once the view
 * exists.
 */
package cn.brasatra.app.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.fragment.BaseFragment;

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

        // The version is a fixed literal put into the app_version format string, not read from the
        // installed package, so changing the shown version means changing this literal.
        textAppVersion.setText(getString(R.string.app_version, "4.0.1"));
    }

}
