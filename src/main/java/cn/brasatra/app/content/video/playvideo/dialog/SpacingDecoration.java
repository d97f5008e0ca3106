/*
 * Adds vertical spacing to the rate lists: each row gets spacing pixels below it, and adapter
 * position 0 also gets it above, so the outer margins match the gaps between rows.
 */
package cn.brasatra.app.content.video.playvideo.dialog;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel size, which each popup reads from a dimension resource.
     */
    int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = spacing;

        // Only the view for which parent.getChildAdapterPosition returns 0 gets top spacing.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
