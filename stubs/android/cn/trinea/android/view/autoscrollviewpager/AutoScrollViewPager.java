/*
 * Small replacement for AutoScrollViewPager (cn.trinea.android.view.autoscrollviewpager, with the
 * extra setHeight(int) the app's copy had; not served by any registry): a ViewPager that moves to
 * the next page every interval while auto-scroll runs, back to the first after the last.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class AutoScrollViewPager extends ViewPager {

    private static final long DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling) {
                return;
            }
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < count ? next : 0, next < count);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    /** Sets the pager's own height, so it follows the height of its pages. */
    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
