/*
 * Shows five reaction choices. Tapping one reports its number, 1 to 5, fades the other four out,
 * then plays a scale animation on the tapped one before hiding the whole view. Click listeners are
 * attached only by resetViews and removed on the first tap, so each reset allows exactly one
 * choice. resetViews also makes all five choices visible again and hides the view, so show must
 * follow it to display a fresh set. The callback hears the choice at once, and hears onDismissed
 * only when the scale animation ends.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import cn.brasatra.app.R;

public class EvaluateView extends LinearLayout implements View.OnClickListener {
	LinearLayout dribbleView;
	LinearLayout worshipView;
	LinearLayout vomitView;
	LinearLayout eyeBlindView;
	LinearLayout favoriteView;

	/**
	 * Tracks show and hide calls; isShowing returns this flag rather than the view's actual
	 * visibility.
	 */
	private boolean shown;
	private ExpressListener callback;
	private Handler handler = new Handler();

	public static final int EXPRESS_NONE = 0;
	public static final int EXPRESS_COUNT = 5;

	public void setCallback(ExpressListener callback) {
		this.callback = callback;
	}

	public interface ExpressListener {
		void onExpressSelected(int express);
		void onDismissed();
	}

	public EvaluateView(Context context) {
		this(context, null);
	}

	public EvaluateView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.layout_evaluate, this);
		dribbleView = (LinearLayout) findViewById(R.id.layout_express_dribble);
		worshipView = (LinearLayout) findViewById(R.id.layout_express_worship);
		vomitView = (LinearLayout) findViewById(R.id.layout_express_vomit);
		eyeBlindView = (LinearLayout) findViewById(R.id.layout_express_eye_blind);
		favoriteView = (LinearLayout) findViewById(R.id.layout_express_favorite);
	}

	@Override
	public void onClick(View v) {
		// With the listeners removed first, further taps during the animations are ignored until
		// resetViews runs again.
		clearClickListeners();

		// Stays -1 if the id matches none of the five choices; the callback is still called with
		// that value.
		int express = -1;
		switch (v.getId()) {
			case R.id.layout_express_dribble:
				express = 1;
				hideWithAnimation(worshipView);
				hideWithAnimation(vomitView);
				hideWithAnimation(eyeBlindView);
				hideWithAnimation(favoriteView);
				// Posting with zero delay starts the scale after this click handler returns, once
				// the fades on the other four are already running.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						scaleOutAndDismiss(dribbleView);
					}
				}, 0);
				break;
			case R.id.layout_express_worship:
				express = 2;
				hideWithAnimation(dribbleView);
				hideWithAnimation(vomitView);
				hideWithAnimation(eyeBlindView);
				hideWithAnimation(favoriteView);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						scaleOutAndDismiss(worshipView);
					}
				}, 0);
				break;
			case R.id.layout_express_vomit:
				express = 3;
				hideWithAnimation(dribbleView);
				hideWithAnimation(worshipView);
				hideWithAnimation(eyeBlindView);
				hideWithAnimation(favoriteView);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						scaleOutAndDismiss(vomitView);
					}
				}, 0);
				break;
			case R.id.layout_express_eye_blind:
				express = 4;
				hideWithAnimation(dribbleView);
				hideWithAnimation(worshipView);
				hideWithAnimation(vomitView);
				hideWithAnimation(favoriteView);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						scaleOutAndDismiss(eyeBlindView);
					}
				}, 0);
				break;
			case R.id.layout_express_favorite:
				express = 5;
				hideWithAnimation(dribbleView);
				hideWithAnimation(worshipView);
				hideWithAnimation(vomitView);
				hideWithAnimation(eyeBlindView);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						scaleOutAndDismiss(favoriteView);
					}
				}, 0);
				break;
		}

		// Called right away, before any animation has finished.
		if (callback != null) {
			callback.onExpressSelected(express);
		}
	}

	public void hideWithAnimation(final View hideView) {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.evaluate_hide_anim);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// INVISIBLE keeps the faded choice's space, so the tapped choice stays in place
				// while it scales.
				hideView.setVisibility(INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		hideView.startAnimation(animation);
	}

	public void scaleOutAndDismiss(View express) {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.evaluate_scale_anim);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the whole view, not just the tapped choice, once the scale finishes;
				// onDismissed follows.
				setVisibility(View.GONE);
				if (callback != null) {
					callback.onDismissed();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		express.startAnimation(animation);
	}

	public void resetViews() {
		dribbleView.setVisibility(VISIBLE);
		worshipView.setVisibility(VISIBLE);
		vomitView.setVisibility(VISIBLE);
		eyeBlindView.setVisibility(VISIBLE);
		favoriteView.setVisibility(VISIBLE);
		dribbleView.setOnClickListener(this);
		worshipView.setOnClickListener(this);
		vomitView.setOnClickListener(this);
		eyeBlindView.setOnClickListener(this);
		favoriteView.setOnClickListener(this);
		// Ends hidden, so a caller must call show afterwards to display the reset choices.
		hide();
	}

	public boolean isShowing() {
		return shown;
	}

	public void clearClickListeners() {
		dribbleView.setOnClickListener(null);
		worshipView.setOnClickListener(null);
		vomitView.setOnClickListener(null);
		eyeBlindView.setOnClickListener(null);
		favoriteView.setOnClickListener(null);
	}

	public void hide() {
		shown = false;
		setVisibility(View.GONE);
	}

	public void show() {
		// Calling show on a view that is not GONE leaves both its visibility and shown unchanged.
		if (getVisibility() == View.GONE) {
			shown = true;
			setVisibility(View.VISIBLE);
		}
	}
}
