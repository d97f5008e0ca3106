/*
 * Gives each child left and right offsets that together leave it exactly one column's slice of
 * totalWidth, adds a top gap to every item past the first spanCount, then paints a short vertical
 * bar at each visible child's right edge. The constructor reads the bar colour and sizes from
 * resources once. The per-item offsets are applied during layout, and onDrawOver paints after the
 * children so the bars sit on top of them.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.brasatra.app.R;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Number of columns; it is used as a divisor and with %, so it must not be zero.
     */
    private int spanCount;
    private int spacing;
    /**
     * Width the columns share; each column's slice comes from integer division of this value.
     */
    private int totalWidth;
    private Paint dividerPaint;
    private int dividerWidth;
    private int dividerInset;


    public GridSpacingItemDecoration(Context context, int spanCount, int totalWidth, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.totalWidth = totalWidth;
        dividerPaint = new Paint();
        dividerPaint.setColor(context.getResources().getColor(R.color.color_gray11));
        dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen2);
        dividerInset = context.getResources().getDimensionPixelSize(R.dimen.dimen7);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // Column 0 gets no left offset.
        if(column == 0){
            outRect.left = 0;
            outRect.right = totalWidth - totalWidth / spanCount;
        }else {
            // The child keeps the slice from totalWidth*column/spanCount to
            // totalWidth*(column+1)/spanCount, and the last column absorbs the rounding. Example
            // with totalWidth 1000 and spanCount 3: column 0 gets left 0 and right 667, column 1
            // gets left 333 and right 334, and column 2 gets left 666 and right 0.
            outRect.left = totalWidth * column / spanCount;
            outRect.right = totalWidth - totalWidth * (column+1) / spanCount;
        }

        // every row after the first gets a top gap
        if(position>=spanCount){
            outRect.top=spacing;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // vertical divider on the right edge of each child
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            float right = child.getRight();
            // The bar lies inside the child's bounds, dividerWidth wide, and is shortened by
            // dividerInset at the top and at the bottom.
            c.drawRect(right - dividerWidth, child.getTop() + dividerInset,
                    right, child.getBottom() - dividerInset, dividerPaint);
        }
    }
}
