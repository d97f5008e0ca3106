/*
 * Page transformer for a ViewPager that keeps every page at full opacity (alpha 1) at any scroll
 * position; only the page sitting exactly at the centre, position 0, also has its vertical scale
 * set back to 1.
 */
package cn.brasatra.app.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

@TargetApi(11)
@SuppressLint("NewApi")
public class AlphaPageTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ALPHA = 1f;

    @Override
    public void transformPage(View page, float position) {
        // position is the page's offset from the centre in page widths: -1 is one page to the
        // left, 0 is centred, 1 is one page to the right.
        if (position < -1f) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(MAX_ALPHA);
        } else if (position == 0) {
            page.setScaleY(MAX_ALPHA);
            page.setAlpha(MAX_ALPHA);
        } else if (position < 1f) {
            // (-1,1)
            float alpha = 1 + 0 * (1 - Math.abs(position));
            page.setAlpha(alpha);
        } else {
            // (1,+Infinity]
            page.setAlpha(MAX_ALPHA);
        }
    }
}
