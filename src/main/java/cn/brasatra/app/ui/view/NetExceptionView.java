/*
 * Error panel inflated from layout_exception; clicking its reload element hides this view and then
 * asks the listener to retry. Nothing in this class shows the view again.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.brasatra.app.R;

public class NetExceptionView extends LinearLayout implements View.OnClickListener {

    private ExceptionHandlerListener exceptionHandlerListener;

    public NetExceptionView(Context context) {
        this(context, null);
    }

    public NetExceptionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetExceptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate attaches the layout as children of this view, so text_reload must exist in it
        // for the click listener to be set.
        inflate(context, R.layout.layout_exception, this);
        findViewById(R.id.text_reload).setOnClickListener(this);
    }

    public void setExceptionHandlerListener(ExceptionHandlerListener listener) {
        exceptionHandlerListener = listener;
    }

    @Override
    public void onClick(View view) {
        // The view is hidden before onRetry runs, so the listener can make it visible again within
        // the callback.
        setVisibility(View.GONE);
        if (exceptionHandlerListener != null) {
            exceptionHandlerListener.onRetry();
        }
    }

    public interface ExceptionHandlerListener {
        void onRetry();
    }
}
