/*
 * Keeps a scrolling child below a title bar of height dimen48 while the AppBarLayout it follows
 * scrolls. The first dependency change records the child's top and defers to the standard
 * ScrollingViewBehavior. Later changes subtract the bar's scroll from that recorded top.
 */
package cn.brasatra.app.content.user.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.brasatra.app.R;

public class PersonalCenterScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    private static final String TAG = "ScrollingViewBehavior";
    private int titleHeight;

    public PersonalCenterScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleHeight = context.getResources().getDimensionPixelSize(R.dimen.dimen48);
    }

    private boolean firstLayout = true;
    private int initialTop;

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        if (!firstLayout) {
            int scrollY = (int) Math.abs(dependency.getY());
            Log.d(TAG, "onDependentViewChanged: mTitleHeight=" + titleHeight);
            Log.d(TAG, "onDependentViewChanged: scrollY=" + scrollY);
            Log.d(TAG, "onDependentViewChanged: top=" + initialTop);
            // With an initial top of 400 and a title height of 144, a scroll of 300 leaves 100,
            // which is below 144, so the child is pinned at 144 and the parent behavior is
            // skipped. A scroll of 100 sets y to 300, offsets the view by 100, then lets the
            // parent run.
            if ((initialTop - scrollY) < titleHeight) {
                child.setY(titleHeight);
                Log.d(TAG, "onDependentViewChanged: execute true");
                return true;
            } else {
                child.setY(initialTop - scrollY);
                ViewCompat.offsetTopAndBottom(child, scrollY);

                Log.d(TAG, "onDependentViewChanged: execute false");
            }
        }
        if (firstLayout) {
            initialTop = child.getTop();
            firstLayout = false;
        }
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
