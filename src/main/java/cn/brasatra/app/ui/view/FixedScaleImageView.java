/*
 * Image view whose height follows its width at a chosen ratio, 16:9 by default; setScaleStyle
 * switches the ratio and asks for a new layout.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FixedScaleImageView extends ImageView {

    public static final int RATIO_16_9 = 1;

    public static final int RATIO_4_3 = 2;

    public static final int RATIO_16_10 = 3;

    private int ratioStyle = RATIO_16_9;

    public FixedScaleImageView(Context context) {
        super(context, null);
    }

    public FixedScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent's spec alone, ignoring the drawable's size; under an
        // unspecified spec it is 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int mWidth = getMeasuredWidth();
        int widthMeasureSpecLocal = MeasureSpec.makeMeasureSpec(mWidth,
                MeasureSpec.EXACTLY);
        // Integer division truncates: a width of 1080 gives 607 for 16:9, 810 for 4:3 and 675 for
        // 16:10. Any other ratio value keeps the parent's height spec.
        if (ratioStyle == RATIO_16_9) {
            heightMeasureSpec = MeasureSpec
                    .makeMeasureSpec(mWidth * 9 / 16, MeasureSpec.EXACTLY);
        } else if (ratioStyle == RATIO_4_3) {
            heightMeasureSpec = MeasureSpec
                    .makeMeasureSpec(mWidth * 3 / 4, MeasureSpec.EXACTLY);
        } else if (ratioStyle == RATIO_16_10) {
            heightMeasureSpec = MeasureSpec
                    .makeMeasureSpec(mWidth * 10 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpecLocal, heightMeasureSpec);
    }

    public void setScaleStyle(int ratio) {
        ratioStyle = ratio;
        requestLayout();
    }
}
