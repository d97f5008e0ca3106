/*
 * Sizes an image view to its drawable's aspect ratio. When the width is exact or bounded, it
 * derives the height from the width, capped by any available height. Otherwise it derives the
 * width from the available height minus the grandparent's vertical padding. With no drawable, or
 * one with zero intrinsic width, it falls back to ImageView's own measurement.
 */
package cn.brasatra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ScaleImageView extends ImageView {

	/**
	 * True when the width drives the measurement; recomputed on every onMeasure call.
	 */
	private boolean widthExact = false;
	private OnDrawableChangedListener listener;

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.CENTER_INSIDE);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_INSIDE);
	}

	public ScaleImageView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_INSIDE);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (listener != null) {
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (listener != null) {
		}

	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (widthMode == MeasureSpec.EXACTLY
				|| widthMode == MeasureSpec.AT_MOST) {
			widthExact = true;
		} else if (heightMode == MeasureSpec.EXACTLY
				|| heightMode == MeasureSpec.AT_MOST) {
			widthExact = false;
		} else {
			// Neither dimension is bounded, so there is no size to scale from.
			throw new IllegalStateException(
					"width or height needs to be set to match_parent or a specific dimension");
		}
		if (getDrawable() == null
				|| getDrawable().getIntrinsicWidth() == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			if (widthExact) {
				int tempWidth = width;
				int intrinsicWidth = getDrawable().getIntrinsicWidth();
				int intrinsicHeight = getDrawable().getIntrinsicHeight();
				// Width 1080 with a 640×300 drawable gives height 1080*300/640=506. If only 400 is
				// available, the height becomes 400 and the width 400*640/300=853.
				int tempHeight = tempWidth * intrinsicHeight / intrinsicWidth;
				if (height > 0 && tempHeight > height) {
					tempHeight = height;
					tempWidth = tempHeight * intrinsicWidth / intrinsicHeight;
				}

				// Replaces the constructors' CENTER_INSIDE with CENTER_CROP once the width drives
				// measurement, and it stays that way afterwards.
				setScaleType(ScaleType.CENTER_CROP);
				setMeasuredDimension(tempWidth, tempHeight);
			} else {
				int tempHeight = height;
				int tempWidth;
				int paddingHeight = 0;
				// If the grandparent is a view, its vertical padding is subtracted from the
				// height before the width is computed.
				if (getParent() != null && getParent().getParent() instanceof View) {
					paddingHeight += (((View) getParent()
							.getParent()).getPaddingTop());
					paddingHeight += (((View) getParent()
							.getParent()).getPaddingBottom());
				}
				int intrinsicWidth = getDrawable().getIntrinsicWidth();
				int intrinsicHeight = getDrawable().getIntrinsicHeight();
				// Requires a non-zero intrinsic height. For example, height 400, drawable 640×300
				// and padding 20+20 give 768×360.
				tempWidth = (tempHeight - paddingHeight) * intrinsicWidth / intrinsicHeight;
				setMeasuredDimension(tempWidth, tempHeight - paddingHeight);
			}
		}
	}

	public static interface OnDrawableChangedListener {
	}

}
