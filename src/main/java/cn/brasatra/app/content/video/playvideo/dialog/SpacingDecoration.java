package cn.brasatra.app.content.video.playvideo.dialog;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingDecoration extends RecyclerView.g {
    int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void a(Rect outRect, View view, RecyclerView parent, RecyclerView.s state) {
        super.a(outRect, view, parent, state);
        outRect.left = 0;
        outRect.right = 0;
        // Every item gets spacing below it, and only the first item also gets it above. Gaps
        // between items are therefore one spacing, not two.
        outRect.bottom = spacing;

        // Only the view for which parent.g returns 0 gets top spacing.
        if (parent.g(view) == 0) {
            outRect.top = spacing;
        }
    }
}
