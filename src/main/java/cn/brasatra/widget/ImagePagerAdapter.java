/*
 * Supplies image pages for an auto-scrolling pager of preview items, sizes each page to the screen
 * width and keeps a title view in step with the selected page. The constructor installs a
 * page-change listener that updates the title, and a touch listener that stops auto-scroll on
 * press and restarts it on move or release. With the infinite loop enabled, getCount reports
 * Integer.MAX_VALUE and pager positions are folded back to item indices by modulo. Clicking a page
 * stops auto-scroll and opens a web view, the scanner or a search, depending on the item's URL.
 * initViews must run before the first page change, because the page listener writes to titleView.
 */
package cn.brasatra.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import cn.trinea.android.view.autoscrollviewpager.RecyclingPagerAdapter;
import cn.brasatra.config.ApiConfig;
import cn.brasatra.app.R;
import cn.brasatra.app.WebViewActivity;
import cn.brasatra.app.BrasatraSearchActivity;
import cn.brasatra.app.BrasatraScanFragmentActivity;
import cn.brasatra.util.CollectionUtil;
import cn.brasatra.util.Logger;
import cn.brasatra.dao.PreviewItem;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {
	private static final class ViewHolder {
		ImageView imageView;
	}

	private TextView titleView;
	private Context context;
	private List<PreviewItem> items;

	/**
	 * Item count captured once in the constructor; toRealPosition uses it as the modulus.
	 */
	private int realCount;

	private boolean infinite;

	/**
	 * Fallback cover size, kept whenever the first item's width or height cannot be parsed.
	 */
	private int imageWidth = 640;
	private int imageHeight = 300;

	AutoScrollViewPager pager;

	public ImagePagerAdapter(Context context, List<PreviewItem> items,
			AutoScrollViewPager pager) {
		this.context = context;
		this.items = items;
		realCount = CollectionUtil.size(items);
		infinite = false;
		this.pager = pager;
		pager.setOnPageChangeListener(new PageChangeListener());
		pager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pager.stopAutoScroll();
					break;
				case MotionEvent.ACTION_MOVE:
					pager.startAutoScroll();
					break;
				case MotionEvent.ACTION_UP:
					pager.startAutoScroll();
					break;
				}
				// Returns false so the pager still receives the touch and can swipe.
				return false;
			}
		});
	}

	@Override
	public int getCount() {
		return infinite ? Integer.MAX_VALUE : CollectionUtil.size(items);
	}

	private int toRealPosition(int position) {
		// In loop mode with 3 items, pager position 7 maps to item 1; otherwise the position is
		// used as is.
		return infinite ? position % realCount : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		Logger.debug("position==",position+"");
		PreviewItem data = items.get(toRealPosition(position));
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			// The new ImageView is both the page and the holder's view; the tag lets a recycled
			// view find its holder again.
			view = holder.imageView = new ImageView(context);
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		int screenwidth = ApiConfig.getScreenWidth();
		if (items == null || items.size() == 0)
			;
		else {
			ImageLoader.getInstance().displayImage(
					data.getCover().getUrl(), holder.imageView);
			try {
				// The size is always read from the first item's cover, so every page gets the same
				// aspect ratio; a parse failure leaves the earlier values.
				imageWidth = Integer.parseInt(items.get(0).getCover().getW());
				imageHeight = Integer.parseInt(items.get(0).getCover().getH());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (imageWidth == 0 || imageHeight == 0 || screenwidth == 0) {

		} else {

			ViewPager.LayoutParams params = (ViewPager.LayoutParams) view.getLayoutParams();
			if (params == null) {
				params = new ViewPager.LayoutParams();
			}
			// Scales to the screen width: a 1080px screen and a 640×300 cover give a scale of
			// 1.6875 and a 1080×506 page, and the pager is given that height.
			double imageScale = ((double) (screenwidth) / (double) (imageWidth));
			int showWidth = (int) (imageWidth * imageScale);
			int showHeight = (int) (imageHeight * imageScale);
			params.height = showHeight;
			params.width = showWidth;

			holder.imageView.setPadding(view.getPaddingLeft(),
					view.getPaddingTop(), view.getPaddingRight(),
					view.getPaddingBottom());
			holder.imageView.setLayoutParams(params);
			pager.setHeight(showHeight);
		}

		return view;
	}

	public final void initViews(View rootView) {
		titleView = (TextView) rootView.findViewById(R.id.preview_tips);
		if (items != null && !items.isEmpty()) {
			PreviewItem data = items.get(toRealPosition(0));
			titleView.setText(data.getTitle());
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View nView = (View) super.instantiateItem(container, position);

		int realCount = items == null ? 0 : items.size();

		// Folds the pager position to an item index: with 3 items, position 5 gives 2. onClick
		// applies toRealPosition again, which leaves an index already below the count unchanged.
		nView.setOnClickListener(new ItemClickListener(position % realCount));
		return nView;
	}

	final class ItemClickListener implements View.OnClickListener {
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public final void onClick(View v) {
			pager.stopAutoScroll();
			PreviewItem item = items.get(toRealPosition(position));
			String name = "";
			if (items != null) {
				if (item != null && item.getUrl() != null) {
					String url = item.getUrl();
					if (url != null) {
						// Any URL containing "http:" or "https:" opens the web view. The scan URL opens the
						// scanner. Anything else goes to search, with the search prefix stripped;
						// a URL without that prefix is passed whole. NEW_TASK is needed when the
						// context is not an Activity.
						if (url.indexOf("http:") >= 0 || url.indexOf("https:") >= 0) {

							Intent intent = new Intent(
									context,
									WebViewActivity.class);
							intent.putExtra("title", item.getTitle());
							intent.putExtra("url", item.getUrl());
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
							return;
						}

						if (url.equals("app://brasatra/barcode/scan")) {

							Intent intent = new Intent(
									context,
									BrasatraScanFragmentActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
							return;
						}

						name = url.replace("app://brasatra/search/result/?key=",
								"");
					}
				}
				Intent intent = new Intent(context,
						BrasatraSearchActivity.class);
				intent.putExtra("title", name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	final class PageChangeListener implements
			ViewPager.OnPageChangeListener {

		@Override
		public final void onPageScrollStateChanged(int state) {

		}

		@Override
		public final void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public final void onPageSelected(int index) {
			PreviewItem data = items.get(toRealPosition(index));
			// Uses titleView, so initViews must already have run.
			titleView.setText(data.getTitle());
		}
	}

	public final ImagePagerAdapter enableInfiniteLoop() {
		// Returns the adapter so the call can be chained; from then on getCount returns
		// Integer.MAX_VALUE and positions wrap by modulo.
		infinite = true;
		return this;
	}
}
