/*
 * Shows or hides the personal homepage title widget as the AppBarLayout it depends on scrolls. On
 * the first dependent-view change it records the title height and looks through the app bar for
 * the layout that holds the nickname row. On later changes it compares the app bar's scroll offset
 * with that layout's top minus the title height. Until that top is found and non-zero, visibility
 * is never changed.
 */
package cn.brasatra.app.content.user.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.brasatra.app.R;
import cn.brasatra.app.util.LogUtil;

/**
 * 个人主页标题栏的Behavior：随 {@link AppBarLayout} 的滑动，昵称栏滑到标题栏处时显示标题栏，否则隐藏
 */
public class UserCenterTitleWidgetBehavior extends CoordinatorLayout.Behavior {

    private static final String TAG = "UCTWidgetBehavior";
    /**
     * 首次回调时记录标题栏高度并查找昵称栏的位置
     */
    private boolean needsInit = true;
    /**
     * 包含用户昵称栏的布局的top
     **/
    private int nickLayoutTop;
    private int titleHeight;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The casts in these two overrides assume the behaviour is attached only to a
        // PersonalHomepageTitleWidget.
        return isAppBarDependency(parent, (PersonalHomepageTitleWidget) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateTitleVisibility(parent, (PersonalHomepageTitleWidget) child, dependency);
    }

    public UserCenterTitleWidgetBehavior() {
        super();
    }

    public UserCenterTitleWidgetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAppBarDependency(CoordinatorLayout parent, PersonalHomepageTitleWidget child, View
            dependency) {
        //标题栏依赖 AppBarLayout
        return dependency instanceof AppBarLayout;
    }

    public boolean updateTitleVisibility(CoordinatorLayout parent, PersonalHomepageTitleWidget child,
                                         View dependency) {
        // Skipped on the first call, before any measurement, and whenever no nickname layout was
        // found, leaving nickLayoutTop at 0.
        if(!needsInit && nickLayoutTop != 0){
            LogUtil.error(TAG,"getY="+Math.abs(dependency.getY()));
            // For example, with nickLayoutTop 300 and titleHeight 50, the title appears once the
            // app bar has moved up 250 pixels or more, and is hidden again below that.
            if(Math.abs(dependency.getY()) >= nickLayoutTop - titleHeight) {
                if (child.getVisibility() == View.INVISIBLE) {
                    child.setVisibility(View.VISIBLE);
                }
            } else if (child.getVisibility() == View.VISIBLE){
                child.setVisibility(View.INVISIBLE);
            }
        }
        // The first call only measures, after the check above, so visibility begins to update from
        // the second change.
        if(needsInit){
            titleHeight = child.getHeight();
            measureNickLayoutTop((AppBarLayout)dependency);
            needsInit = false;
        }
        // Always reports the child as changed.
        return true;
    }

    /**
     * Searches three levels, from the app bar through its LinearLayout children to their
     * LinearLayout children, and records the top of the inner layout that holds
     * layout_nick_and_place relative to its parent; the search stops at the first match.
     */
    private void measureNickLayoutTop(AppBarLayout dependency) {
        for (int i = 0; i < dependency.getChildCount(); i++) {
            View childView = ((AppBarLayout) dependency).getChildAt(i);
            if (childView instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) childView;
                for (int j = 0; j < layout.getChildCount(); j++) {
                    View innerChildView = ((LinearLayout) layout).getChildAt(j);
                    if (innerChildView instanceof LinearLayout) {
                        LinearLayout innerLayout = (LinearLayout) innerChildView;
                        for (int k = 0; k < innerLayout.getChildCount(); k++) {
                            View candidateView = innerLayout.getChildAt(k);
                            if(candidateView.getId() == R.id.layout_nick_and_place){
                                nickLayoutTop = innerChildView.getTop();
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

}
