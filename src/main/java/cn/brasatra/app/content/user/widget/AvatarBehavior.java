/*
 * Shrinks a FrameLayout and slides it along with the AppBarLayout it depends on as that bar
 * scrolls. The coordinator picks the bar through layoutDependsOn and reports each bar move to
 * onDependentViewChanged, which calls updateAvatarLayout. The first of those calls only saves the
 * child's laid-out box, and later calls place the child relative to that saved box.
 */
package cn.brasatra.app.content.user.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AvatarBehavior extends CoordinatorLayout.Behavior {
    private static final String TAG = "AvatarBehavior";

    private boolean firstLayout = true;
    private int halfHeight;
    private int left;
    private int top;
    private int width;
    private int height;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isAppBarLayout(parent, (FrameLayout) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateAvatarLayout(parent, (FrameLayout) child, dependency);
    }

    public AvatarBehavior() {
    }

    public AvatarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAppBarLayout(CoordinatorLayout parent, FrameLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    public boolean updateAvatarLayout(CoordinatorLayout parent, FrameLayout child, View dependency) {
        if (!firstLayout) {
            float scrollY = Math.abs(dependency.getY());
            int scrollX = (int) (scrollY / 2.0f + 0.5f);
            // For up to half the child's height of scroll, it shrinks by the scroll and shifts
            // right by half as much, so its centre stays put: width 100, left 0 and bar y -30 give
            // x 15 and width 70. Past that point it only rides up with the bar.
            if (scrollY <= halfHeight) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                child.setX(left + scrollX);
                child.setY(top);
                layoutParams.width = (int) (width - scrollY);
                layoutParams.height = (int) (height - scrollY);
                child.setLayoutParams(layoutParams);
            } else {
                child.setY(top + halfHeight + dependency.getY());
            }
        }
        if (firstLayout) {
            width = child.getWidth();
            height = child.getHeight();
            top = child.getTop();
            left = child.getLeft();
            // height / 2 is integer division, so a height of 101 gives 50.
            halfHeight = (int) (height / 2 + 0.5f);
            firstLayout = false;
        }
        return true;
    }
}
