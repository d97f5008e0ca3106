/*
 * Text view that shows a price with the whole part in a large size and the decimal point and
 * fraction in a small size. Both sizes are read from dimension resources by every constructor, and
 * setPrice splits the text at its first dot.
 */
package com.brasatra.uikit.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.brasatra.app.R;

public class PriceTextViewB extends TextView {

    private int largeTextSize;
    private int smallTextSize;

    public PriceTextViewB(Context context) {
        super(context);

        initTextSizes();
    }

    public PriceTextViewB(Context context, AttributeSet attrs) {
        super(context, attrs);

        initTextSizes();
    }

    public PriceTextViewB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initTextSizes();
    }

    private void initTextSizes() {
        // getDimension returns pixels as a float, already scaled for screen density; the cast
        // drops the fraction.
        largeTextSize = (int) getResources().getDimension(R.dimen.price_large_text_size);
        smallTextSize = (int) getResources().getDimension(R.dimen.price_small_text_size);
    }

    public final void setPrice(String price) {
        if (price != null && !"".equals(price) && price.contains(".")) {
            // For "12.50", startIndex is 2, so "12" gets the large size over [0,2) and ".50" the
            // small size over [2,5); for ".5" the large span is empty.
            int startIndex = price.indexOf(".");

            SpannableStringBuilder ssb = new SpannableStringBuilder(price);
            ssb.setSpan(new AbsoluteSizeSpan(largeTextSize),
                    0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(smallTextSize),
                    startIndex, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(ssb);
        } else {
            setText(price);
        }
    }
}
