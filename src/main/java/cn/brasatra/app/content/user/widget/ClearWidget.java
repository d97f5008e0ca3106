/*
 * Toggles a row between a clear icon and an action bar that holds back and clear texts, and
 * reports taps to an optional ActionListener. Taps on the icon or the back text switch the view
 * state through setStatus before the listener hears of them. A tap on the clear text only calls
 * onClear. The status field starts as STATUS_CLEAR, but nothing applies it at construction, so the
 * first visibility comes from the inflated layout.
 */
package cn.brasatra.app.content.user.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;

public class ClearWidget extends FrameLayout {

    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.text_back)
    TextView textBack;
    @BindView(R.id.text_clear)
    TextView textClear;
    @BindView(R.id.layout_action)
    LinearLayout actionLayout;

    private int status = STATUS_CLEAR;
    private ActionListener listener;

    public static final int STATUS_ACTION = 1;
    public static final int STATUS_CLEAR = 2;

    public ClearWidget(@NonNull Context context) {
        this(context, null);
    }

    public ClearWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_clear, this);
        ButterKnife.bind(this);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /****************************************************
     ********************* 事件处理 **********************
     ****************************************************/

    @OnClick(value = {R.id.img_clear, R.id.text_clear, R.id.text_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each listener call is guarded, so taps still work with no listener set. The view
            // passed on is the tapped child, not the widget.
            case R.id.img_clear:
                setStatus(STATUS_ACTION);
                if (listener != null)
                    listener.onStatusClick(view, STATUS_ACTION);
                break;
            case R.id.text_back:
                setStatus(STATUS_CLEAR);
                if (listener != null)
                    listener.onStatusClick(view, STATUS_CLEAR);
                break;
            case R.id.text_clear:
                if (listener != null)
                    listener.onClear(view);
                break;
        }
    }

    /**
     * The tag goes to the three clickable children, so getTag() on the view a listener receives
     * returns it. The widget's own tag is left unchanged.
     */
    @Override
    public void setTag(Object tag) {
        textBack.setTag(tag);
        textClear.setTag(tag);
        imgClear.setTag(tag);
    }

    /**
     * Values other than STATUS_ACTION or STATUS_CLEAR are stored but change no visibility.
     */
    public void setStatus(int status) {
        this.status = status;
        if (this.status == STATUS_ACTION) {
            imgClear.setVisibility(GONE);
            actionLayout.setVisibility(VISIBLE);
        } else if (this.status == STATUS_CLEAR) {
            imgClear.setVisibility(VISIBLE);
            actionLayout.setVisibility(GONE);
        }
    }

    /****************** ActionListener ***************/
    public interface ActionListener {
        void onStatusClick(View view, int status);

        void onClear(View view);
    }
}
