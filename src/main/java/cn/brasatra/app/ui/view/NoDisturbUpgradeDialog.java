/*
 * Inflates the upgrade prompt layout into this view and binds its clickable texts with
 * ButterKnife. A tap on either the install or the ignore text hides the whole view, then reports
 * which one was tapped to the registered UpgradeListener. With no listener set, a tap only hides
 * the view.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;

public class NoDisturbUpgradeDialog extends LinearLayout {

    /**
     * Receives the install or ignore callback. It stays null until setListener is called and can
     * be replaced at any time.
     */
    private UpgradeListener listener;

    public interface UpgradeListener {
        void onIgnore(View v);

        void onInstall(View v);
    }

    public NoDisturbUpgradeDialog(Context context) {
        this(context, null);
    }

    public NoDisturbUpgradeDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDisturbUpgradeDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before ButterKnife.bind runs, so that the
        // install and ignore views exist when their click bindings are looked up.
        inflate(context, R.layout.dialog_no_disturb_upgrade, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.text_install, R.id.text_ignore})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_install:
                // The view is hidden before the callback runs, so a listener that makes it visible
                // again keeps it visible.
                setVisibility(GONE);
                if (listener != null) {
                    listener.onInstall(v);
                }
                break;
            case R.id.text_ignore:
                setVisibility(GONE);
                if (listener != null) {
                    listener.onIgnore(v);
                }
                break;
        }
    }

    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }
}
