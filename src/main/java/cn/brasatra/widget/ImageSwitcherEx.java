/*
 * Runs a swipeable, self-advancing banner of preview items on an ImageSwitcher. A daemon Timer
 * ticks every five seconds and posts MSG_NEXT to a Handler, so showNext runs on the Handler's
 * thread, not on the timer thread. A touch-down stops the timer. A release that is not a swipe, a
 * cancel or an outside event starts it again. Horizontal swipes of more than 20px step back or
 * forward with matching slide animations, and showItem wraps the index and sets the title and
 * image. A click opens a web view, the scanner or a search, based on the current item's URL.
 */
package cn.brasatra.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.brasatra.config.ApiConfig;
import cn.brasatra.app.R;
import cn.brasatra.app.WebViewActivity;
import cn.brasatra.app.BrasatraSearchActivity;
import cn.brasatra.app.BrasatraScanFragmentActivity;
import cn.brasatra.dao.PreviewItem;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ImageSwitcherEx extends ImageSwitcher implements View.OnTouchListener,
		ViewSwitcher.ViewFactory {
	/**
	 * While null, onTouch returns false and the click listener does nothing.
	 */
	ArrayList<PreviewItem> items;

	private float downX;

	/**
	 * Drawables keyed by cover URL; showItem looks the current item's image up here.
	 */
	private HashMap<String, BitmapDrawable> drawableCache = new HashMap<String, BitmapDrawable>();
	private Timer autoTimer;
	private int currentIndex = 0;

	/**
	 * Base aspect ratio that makeView uses to size each child view.
	 */
	private int baseWidth = 640;
	private int baseHeight = 300;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private ImageSwitcher imageSwitcher = this;

	private TextView titleView;

	final int MSG_NEXT = 999;
	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the view; timer ticks are delivered there as MSG_NEXT.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_NEXT:
				// paused is checked again here because a message may already be queued when
				// stopTimer runs.
				if (!paused) {

					showNext();
				}
				break;
			}

		}
	};
	/**
	 * Set by stopTimer and cleared by startTimer; read by both the timer task and the Handler.
	 */
	private boolean paused = false;
	private boolean stopped = false;

	public ImageSwitcherEx(android.content.Context context, AttributeSet attrs) {
		super(context, attrs);

		// ImageSwitcher calls makeView through this factory to create its child views.
		setFactory(this);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (items != null) {
					PreviewItem item = items.get(currentIndex);
					String name = "";
					if (item != null && item.getUrl() != null) {
						String url = item.getUrl();
						if (url != null) {
							if (url.indexOf("http:") >= 0 || url.indexOf("https:") >= 0) {

								Intent intent = new Intent(
										getContext(),
										WebViewActivity.class);
								intent.putExtra("title", item.getTitle());
								intent.putExtra("url", item.getUrl());
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								ImageSwitcherEx.this.getContext()
										.startActivity(intent);
								return;
							}

							if (url.equals("app://brasatra/barcode/scan")) {

								Intent intent = new Intent(
										getContext(),
										BrasatraScanFragmentActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								ImageSwitcherEx.this.getContext()
										.startActivity(intent);
								return;
							}

							name = url.replace(
									"app://brasatra/search/result/?key=", "");
						}
					}

					Intent intent = new Intent(getContext(),
							BrasatraSearchActivity.class);
					intent.putExtra("title", name);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ImageSwitcherEx.this.getContext().startActivity(intent);
				}
			}
		});
		// onTouch returns false for a plain tap, so the click listener above still fires.
		setOnTouchListener(this);

	}

	public ImageSwitcherEx(Context context) {
		this(context, null);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopTimer();
		super.onDetachedFromWindow();
	}

	private void stopTimer() {
		try {
			// paused is set before the cancel, so a tick that is already running does not post.
			paused = true;

			if (autoTimer != null) {
				autoTimer.cancel();
				autoTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancels any existing timer first, so at most one runs. It is a daemon timer, first firing
	 * after 5s, then every 5s. Each tick posts MSG_NEXT.
	 */
	private void startTimer() {
		try {
			// stopTimer nulls autoTimer, so a fresh timer is normally created and paused is
			// cleared.
			stopTimer();
			if (autoTimer == null) {

				autoTimer = new Timer(true);
				paused = false;
			}
			autoTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (!paused) {
						Message msg = new Message();
						msg.what = MSG_NEXT;
						handler.sendMessage(msg);
					}
				}
			}, 5000, 5000);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public View makeView() {
		ImageView view = new ImageView(getContext());
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setLayoutParams(new ImageSwitcher.LayoutParams(
				ImageSwitcher.LayoutParams.MATCH_PARENT,
				ImageSwitcher.LayoutParams.WRAP_CONTENT));
		int screenwidth = ApiConfig.getScreenWidth();
		if (baseWidth == 0 || baseHeight == 0 || screenwidth == 0) {
		} else {
			LayoutParams params = (LayoutParams) view.getLayoutParams();
			// A 1080px screen and a 640×300 base give a 1080×506 child.
			double imageScale = ((double) (screenwidth) / (double) (baseWidth));
			int showWidth = (int) (baseWidth * imageScale);
			int showHeight = (int) (baseHeight * imageScale);
			params.height = showHeight;
			params.width = showWidth;
			view.setLayoutParams(params);
		}
		view.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
				getPaddingBottom());
		return view;
	}

	private void showItem(int index) {
		if (items == null || items.isEmpty()) {
			return;
		}

		currentIndex = index;
		// Wraps both ways: -1 becomes the last index, and size becomes 0.
		if (currentIndex < 0) {
			currentIndex = items.size() - 1;
		} else if (currentIndex >= items.size()) {
			currentIndex = 0;
		}

		int position = currentIndex % items.size();
		PreviewItem data = items.get(position);

		if (titleView != null) {
			titleView.setText(data.getTitle());
		}

		BitmapDrawable bitmapDrawable = drawableCache.get(data.getCover()
				.getUrl());
		imageSwitcher.setImageDrawable(bitmapDrawable);

	}

	public void showNext() {
		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.right_in));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
				getContext(), R.anim.lift_out));
		// Resets well before int overflow; showItem wraps the index anyway.
		if (currentIndex >= Integer.MAX_VALUE - 10) {
			currentIndex = 0;
		}
		currentIndex++;
		showItem(currentIndex);
	}

	int swipeThreshold = 20;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (items == null) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			stopTimer();
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			// A rightward drag of more than 20px steps back with left-in and right-out animations.
			// Returning true consumes the release, so no click follows.
			if (upX - downX > swipeThreshold) {
				imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(
						getContext(), R.anim.left_in));
				imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
						getContext(), R.anim.right_out));
				currentIndex--;
				showItem(currentIndex);

				return true;
			} else if (upX - downX < -swipeThreshold) {
				showNext();
				return true;
			} else {
				// A release within the threshold counts as a tap: the timer restarts and the false
				// return lets the click listener run.
				startTimer();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			startTimer();
			return true;
		case MotionEvent.ACTION_OUTSIDE:
			startTimer();
			return true;
		default:
			break;
		}
		return false;
	}
}
