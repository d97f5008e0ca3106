/*
 * Gives every item the same horizontal gap, sized from the screen width so four equal columns
 * leave equal gaps at both edges and between them.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import cn.brasatra.app.util.LogUtil;

/**
 * 布局间距设置
 * 适用于等宽的页面设置
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static final int COLUMN_COUNT = 4;
    private static final String TAG = LogUtil.tagFor(SpacingItemDecoration.class);
    private int spacing = 0;

    public SpacingItemDecoration(Context context, int spacing) {
        // The argument acts as one column's width: with widthPixels 1080 and 240, (1080 - 960) / 5
        // + 1 = 25 pixels per gap.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        //计算间距
        this.spacing = (dm.widthPixels - (spacing * COLUMN_COUNT)) / (COLUMN_COUNT + 1) + 1;

        LogUtil.error(TAG, "horizontalSpacing = " + this.spacing);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only position 0 also gets a left gap, so a row of four items shows five gaps.
        if (position == 0) {
            outRect.left = spacing;
            outRect.right = spacing;
        } else {
            outRect.right = spacing;
        }
    }
}
