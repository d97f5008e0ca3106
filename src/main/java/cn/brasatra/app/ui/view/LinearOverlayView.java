/*
 * Overlaps the children of a LinearLayout by shifting each one by a fixed dimension multiplied by
 * its index. The container is rotated 180 degrees and each child is rotated back by -180, so the
 * children draw upright while the row and the direction of the shift appear mirrored on screen.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.brasatra.app.R;
import cn.brasatra.app.util.LogUtil;

public class LinearOverlayView extends LinearLayout {

    private static final String TAG = LogUtil.tagFor(LinearOverlayView.class);

    public LinearOverlayView(Context context) {
        this(context, null);
    }

    public LinearOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRotation(180);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        // Starts at 0; child 0 keeps its laid-out position because its shift is zero.
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Translation moves only where the child is drawn, not its layout bounds; e.g. with
            // padding at 10 px, child 2 shifts by -20 px.
            childAt.setTranslationX(-i * getResources().getDimensionPixelSize(R.dimen.padding));
            childAt.setRotation(-180);
        }
    }

}
