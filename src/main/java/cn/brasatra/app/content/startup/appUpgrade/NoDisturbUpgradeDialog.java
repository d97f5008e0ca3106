/*
 * An inline upgrade prompt built as a LinearLayout that inflates its own layout and reports the
 * user's choice. Tapping install or ignore first hides the view, then passes the tapped view to
 * the registered UpgradeActionListener. With no listener set, a tap only hides the prompt.
 */
package cn.brasatra.app.content.startup.appUpgrade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;

public class NoDisturbUpgradeDialog extends LinearLayout {

    public NoDisturbUpgradeDialog(Context context) {
        this(context, null);
    }

    public NoDisturbUpgradeDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDisturbUpgradeDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before binding, because ButterKnife looks up
        // text_install and text_ignore among the children added here.
        inflate(context, R.layout.dialog_no_disturb_upgrade, this);

        ButterKnife.bind(this);
    }

    @OnClick({R.id.text_install, R.id.text_ignore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_install:
                setVisibility(GONE);
                if (listener != null) {
                    listener.onInstallClick(view);
                }
                break;
            case R.id.text_ignore:
                setVisibility(GONE);
                if (listener != null) {
                    listener.onIgnoreClick(view);
                }
                break;
        }
    }

    /**
     * Optional; it stays null until setListener is called, and both click branches check it before
     * use.
     */
    private UpgradeActionListener listener;

    public void setListener(UpgradeActionListener listener) {
        this.listener = listener;
    }

    public interface UpgradeActionListener {
        void onInstallClick(View view);
        void onIgnoreClick(View view);
    }

}
