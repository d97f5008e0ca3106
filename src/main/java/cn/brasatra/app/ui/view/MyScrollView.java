/*
 * Reports a ScrollView's scroll state (idle, dragging, settling) and its large vertical jumps to
 * two optional listeners. A GestureDetector, fed from onTouchEvent, sets dragging on scroll and
 * settling on fling. Idle is found by a main-looper Handler that samples getScrollY every 80 ms
 * and declares idle once two samples in a row match. onScrollChanged separately reports vertical
 * moves of more than 40 px. Every state change goes through setScrollState, which notifies only on
 * a real change.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import cn.brasatra.app.util.LogUtil;

public class MyScrollView extends ScrollView {

    private static final String TAG = LogUtil.tagFor(MyScrollView.class);

    private OnScrollStateListener scrollStateListener;

    private OnScrollChangedListener scrollChangedListener;

    /**
     * Starts idle; only setScrollState writes this field.
     */
    private int scrollState = OnScrollStateListener.SCROLL_STATE_IDLE;

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        // Integer.MIN_VALUE marks that no sample has been taken yet, so the first check after a
        // reset reschedules instead of declaring idle.
        private int lastScrollY = Integer.MIN_VALUE;

        @Override
        public boolean handleMessage(Message msg) {
            boolean handled = true;
            switch (msg.what) {
                case MSG_CHECK_SCROLL:
                    final int scrollY = getScrollY();
                    // Example: a check reads 300, stores it and reposts; if the check 80 ms later
                    // still reads 300, scrolling has stopped, so the sample is cleared and the
                    // state goes idle.
                    if (lastScrollY == scrollY) {
                        lastScrollY = Integer.MIN_VALUE;
                        setScrollState(OnScrollStateListener.SCROLL_STATE_IDLE);
                    } else {
                        lastScrollY = scrollY;
                        postScrollCheck();
                    }
                    break;
                default:
                    handled = false;
                    break;
            }
            return handled;
        }
    });

    private static final int MSG_CHECK_SCROLL = 1;

    private static final int SCROLL_DELAY_MILLIS = 80;

    private static final int SCROLL_THRESHOLD = 40;

    private GestureDetector gestureDetector;

    private void postScrollCheck() {
        // Removing any pending check first keeps at most one queued, so repeated calls restart the
        // 80 ms wait instead of stacking checks.
        handler.removeMessages(MSG_CHECK_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL, SCROLL_DELAY_MILLIS);
    }

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void setOnScrollListener(OnScrollStateListener listener) {
        scrollStateListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event before ScrollView handles it, so onScroll and onFling can
        // update the state; its return value is ignored, so it never consumes events.
        gestureDetector.onTouchEvent(ev);
        final int action = ev.getActionMasked();
        if (scrollState == OnScrollStateListener.SCROLL_STATE_DRAGGING
                && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // A drag released without a fling still needs an idle check.
            postScrollCheck();
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only vertical moves larger than 40 px in a single callback are reported; e.g. oldt 200
        // and t 150 call onScrollDown(50).
        if (oldt > t && (oldt - t > SCROLL_THRESHOLD)) {
            if (scrollChangedListener != null) {
                scrollChangedListener.onScrollDown(oldt - t);
            }
        } else if (oldt < t && t - oldt > SCROLL_THRESHOLD) {
            // The report is skipped when the previous offset was 0, so a big jump away from the
            // very top reports nothing.
            if (scrollChangedListener != null && oldt != 0) {
                scrollChangedListener.onScrollUp(t - oldt);
            }
        }
    }

    private void setScrollState(int state) {
        // Setting the current state again does not notify, so the repeated onScroll calls during a
        // drag report only once.
        if (scrollState != state) {
            scrollState = state;
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStateChanged(this, state);
            }
        }
    }

    public interface OnScrollStateListener {
        int SCROLL_STATE_IDLE = 0;

        int SCROLL_STATE_DRAGGING = 1;

        int SCROLL_STATE_SETTLING = 2;

        void onScrollStateChanged(MyScrollView v, int scrollState);
    }

    public interface OnScrollChangedListener {
        void onScrollUp(float dy);

        void onScrollDown(float dy);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Called for each move once the drag passes the touch slop; returning false leaves the
            // event to ScrollView.
            setScrollState(OnScrollStateListener.SCROLL_STATE_DRAGGING);
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            setScrollState(OnScrollStateListener.SCROLL_STATE_SETTLING);
            // The fling's motion is followed by the idle check, which keeps rescheduling until the
            // offset stops changing.
            postScrollCheck();
            return false;
        }
    }
}
