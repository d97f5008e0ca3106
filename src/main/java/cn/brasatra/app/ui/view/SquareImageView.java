/*
 * Image view that measures square, forcing its height to the width it is given.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 1:1比例等比满屏图片显示控件
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With UNSPECIFIED width this yields 0; otherwise width EXACTLY 300 and height AT_MOST
        // 1000 measure 300 by 300, since the read-back width becomes an EXACTLY spec for both
        // axes.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        width = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
