package cn.brasatra.app.ui.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 放大的变换效果
 *
 */
@TargetApi(11)
@SuppressLint("NewApi")
public class ScalePageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.77f;
	private static final float MAX_SCALE = 1f;
	@Override
	public void transformPage(View page, float position) {
		// Pages more than one position away stay at MIN_SCALE height. Alpha is 1 in every branch.
		if (position < -1f) {
			// [-Infinity,-1)
			// This page is way off-screen to the left.
			page.setScaleY(MIN_SCALE);
			page.setAlpha(MAX_SCALE);
		} else if (position == 0) {
			page.setScaleY(MAX_SCALE);
			page.setAlpha(MAX_SCALE);
		} else if (position < 1f) {
			// (-1,1)
			// Modify the default slide transition to shrink the page as well
			float scaleFactor = MIN_SCALE
					+ (1 - MIN_SCALE) * (1 - Math.abs(position));
			// This expression equals 1 for every position.
			float alpha = 1 + 0 * (1 - Math.abs(position));
			// Height scales linearly toward the centre. Position 0.5 gives 0.77 + 0.23 * 0.5 =
			// 0.885.
			page.setScaleY(scaleFactor);
			page.setAlpha(alpha);
		} else { 
			// (1,+Infinity]
			page.setScaleY(MIN_SCALE);
			page.setAlpha(MAX_SCALE);
		}
	}

}
