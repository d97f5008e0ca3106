/*
 * Lays out children as an overlapping horizontal stack in which each child starts half a
 * child-width to the right of the one before it. onMeasure sizes the container from the first
 * child's natural width and the number of children. onLayout then places every visible child from
 * its layout params' fixed width and height plus its margins. Both methods walk the children by
 * index, so child order decides both the offset and the drawing order.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.brasatra.app.util.LogUtil;

public class HorizontalOverlayView extends FrameLayout {

    private static final String TAG = LogUtil.tagFor(HorizontalOverlayView.class);

    public HorizontalOverlayView(Context context) {
        this(context, null);
    }

    public HorizontalOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        // getChildAt(0) returns null when there are no children, which leaves the size FrameLayout
        // itself computed.
        View child = getChildAt(0);
        if (child != null) {
            // The width spec is UNSPECIFIED so the first child reports its natural width instead
            // of being squeezed into the parent's width.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            // every child after the first adds half of the first child's width
            int measuredWidth = child.getMeasuredWidth() + (childCount - 1) * (child.getMeasuredWidth() / 2);
            LogUtil.error(TAG, "MeasuredWidth = " + measuredWidth);
            // Example: a first child 100 px wide with three children gives 100 + 2 * 50 = 200,
            // which is then forced as an EXACTLY width.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        }
        // With no children the width from super.onMeasure is kept; the height always comes from
        // super.onMeasure.
        setMeasuredDimension(child != null ? MeasureSpec.getSize(widthMeasureSpec) : getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super positions the children first, and the loop below then overrides each visible
        // child's bounds.
        super.onLayout(changed, left, top, right, bottom);
        int childCount = getChildCount();
        LogUtil.error(TAG, "count=" + childCount);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // LayoutParams here resolves to FrameLayout.LayoutParams, which carries the margins
            // read below.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            final int width = lp.width;
            final int height = lp.height;
            LogUtil.error(TAG, "Width=" + width + " height=" + height);

            // The offset uses lp.width rather than the measured width, and the index i also counts
            // gone children; e.g. width 100, i = 2 and leftMargin 0 give left = 50 * 2 = 100.
            final int childLeft = lp.leftMargin + (int) (width / 2f) * i;
            final int childTop = lp.topMargin;
            final int childRight = childLeft + width;
            final int childBottom = childTop + height;
            LogUtil.error(TAG, "Left=" + lp.leftMargin + " Top=" + childTop +
                    " Right=" + childRight + " Bottom=" + childBottom);
            child.layout(childLeft, childTop, childRight, childBottom);
        }
    }
}
