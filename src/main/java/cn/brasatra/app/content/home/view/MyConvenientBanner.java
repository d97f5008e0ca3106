/*
 * ConvenientBanner that, when a touch starts inside it, asks its parent to stop intercepting the
 * rest of that gesture, so a scrolling parent cannot take the gesture over. The interception
 * decision itself is still left to ConvenientBanner, and each call is logged.
 */
package cn.brasatra.app.content.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.brasatra.app.util.LogUtil;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class MyConvenientBanner extends ConvenientBanner {
    private static final String TAG = LogUtil.tagFor(MyConvenientBanner.class);

    public MyConvenientBanner(Context context) {
        // The shorter constructors pass null attributes and style 0 down to the three-argument
        // one.
        this(context, null);
    }

    public MyConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.error(TAG, "onInterceptTouchEvent");
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Android clears this request at the start of each new gesture, so it has to be set
            // again on every down event.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
