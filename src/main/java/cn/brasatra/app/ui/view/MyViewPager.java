/*
 * A ViewPager that takes its height from its first child and decides, during each gesture, whether
 * its parent may intercept touches. onMeasure measures child 0 with unbounded height and forces
 * that height on the pager. dispatchTouchEvent adds up absolute horizontal and vertical movement
 * since ACTION_DOWN and, on every move, blocks parent interception while horizontal movement
 * leads.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.util.LogUtil;

public class MyViewPager extends ViewPager {

    private float lastX;

    private float lastY;

    private float totalDeltaX;

    private float totalDeltaY;

    private ViewGroup parentViewGroup;

    private static final String TAG = LogUtil.tagFor(MyViewPager.class);

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the height stays 0, so the pager measures 0 px tall.
        int height = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // Only the page at index 0 is measured, so other pages do not affect the height.
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        LogUtil.error(TAG, "height = " + height);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals are reset on each new gesture, and the parent captured here is reused for
                // that gesture's moves.
                totalDeltaX = totalDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                parentViewGroup = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                // Absolute values make back-and-forth motion add up instead of cancelling; e.g. x
                // moves of +10 then -10 give 20.
                totalDeltaX += Math.abs(currentX - lastX);
                totalDeltaY += Math.abs(currentY - lastY);
                lastX = currentX;
                lastY = currentY;
                // A tie goes to the else branch, which lets the parent intercept again.
                if (totalDeltaX > totalDeltaY) {
                    if (parentViewGroup != null)
                        parentViewGroup.requestDisallowInterceptTouchEvent(true);
                } else {
                    if (parentViewGroup != null)
                        parentViewGroup.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so this tracking never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }
}
