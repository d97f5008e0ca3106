package cn.brasatra.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.widget.RelativeLayout;

import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.Logger;

public class InputMethodRelativeLayout extends RelativeLayout {

	private int measuredHeight;
	private int measuredWidth;
	private boolean keyboardShown = false;

	public InputMethodRelativeLayout(Context context) {
		super(context);
	}

	public InputMethodRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only this constructor sets screenHeight here, and it needs an Activity context. Otherwise
	 * it is taken from the display metrics on the first size change.
	 */
	public InputMethodRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		screenHeight = display.getHeight();
	}

	private int keyboardPadding = 0;
	private int screenHeight = 0;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The raw MeasureSpecs are stored, not sizes, for the re-measure below.
		measuredHeight = heightMeasureSpec;
		measuredWidth = widthMeasureSpec;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only height changes at unchanged width between two non-zero heights are considered. This
		// ignores the first layout and rotation. For example, on a 1920px screen, a drop of more
		// than 480px counts as the keyboard.
		if (w == oldw && h != 0 && oldh != 0) {
			if (screenHeight == 0) {
				screenHeight = getResources().getDisplayMetrics().heightPixels;
			}
			// the soft keyboard counts as shown when the height shrinks by more than a quarter of the screen
			if (h < oldh
					&& Math.abs(h - oldh) > (screenHeight * ((float) 1 / 4))) {
				keyboardShown = true;
			} else {
				keyboardShown = false;
			}
			Logger.debug("xyz==sizeChanged=", String.valueOf(keyboardShown));
			boolean isSoft = keyboardShown;
			Logger.debug("xyz==onSizeChange=", String.valueOf(isSoft));
			if (keyboardPadding == 0) {
				keyboardPadding = AppInitializer.dpToPx(getContext(), 260f);
			}
			if (isSoft) {
				// Negative top padding shifts the content up by 260dp while the keyboard is shown.
				setPadding(0, -keyboardPadding, 0, 0);
			} else {
				setPadding(0, 0, 0, 0);
			}
			measure(measuredWidth - w + getWidth(), measuredHeight - h
					+ getHeight());
		}
	}

}
