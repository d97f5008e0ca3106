/*
 * Image-based on/off switch: it keeps a checked flag, swaps its background between switch_open and
 * switch_close to match, and flips the flag on each click.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import cn.brasatra.app.R;

/**
 * 开关控件
 */

public class SwitchView extends AppCompatImageView implements View.OnClickListener{

    private OnStateChangeListener listener;
    private boolean checked = false;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //设置默认背景
        setBackgroundDrawable(getResources().getDrawable(R.drawable.switch_close));

        // The view registers itself as its own click listener, so replacing it with
        // setOnClickListener elsewhere stops taps from toggling.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        setState(!checked);
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean checked);
    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    private void updateBackground() {
        setBackgroundDrawable(getResources().getDrawable(checked ? R.drawable.switch_open : R.drawable.switch_close));
    }

    /**
     * Notifies the listener on every call, even when the state does not change, and only after the
     * background has been updated.
     */
    public void setState(boolean checked) {
        this.checked = checked;

        updateBackground();

        if (null != listener) {
            listener.onStateChanged(this.checked);
        }
    }

    public boolean isChecked() {
        return checked;
    }
}
