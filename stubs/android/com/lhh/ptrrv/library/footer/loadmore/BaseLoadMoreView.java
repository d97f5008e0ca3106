/*
 * Small replacement for BaseLoadMoreView (com.lhh.ptrrv.library.footer.loadmore, part of
 * PullToRefreshRecyclerView, not served by any registry): the load-more footer of a
 * RecyclerView, drawn as a decoration below the last item (a spinner arc) while a load runs.
 */
package com.lhh.ptrrv.library.footer.loadmore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reserves footer space under the last adapter item only while show(true) is in effect, and draws
 * a fixed grey three-quarter arc there; show() redraws the decorations on a later frame and then
 * scrolls down by one footer height.
 */
public class BaseLoadMoreView extends RecyclerView.ItemDecoration {

    private final RecyclerView recyclerView;
    private final int footerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showing;

    public BaseLoadMoreView(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        float density = context.getResources().getDisplayMetrics().density;
        footerHeight = (int) (48 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.GRAY);
    }

    /** Shows or hides the footer; the list makes room for it below its last item. */
    public void show(boolean show) {
        if (showing == show) {
            return;
        }
        showing = show;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (!recyclerView.isComputingLayout()) {
                    recyclerView.invalidateItemDecorations();
                }
                if (showing) {
                    recyclerView.smoothScrollBy(0, footerHeight);
                }
            }
        });
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && parent.getAdapter() != null
                && position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, showing && isLast(view, parent) ? footerHeight : 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!showing) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                float radius = footerHeight / 4f;
                float cx = parent.getWidth() / 2f;
                float cy = child.getBottom() + footerHeight / 2f;
                c.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), 0, 270, false, paint);
            }
        }
    }
}
