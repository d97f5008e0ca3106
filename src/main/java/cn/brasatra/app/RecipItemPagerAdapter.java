package cn.brasatra.app;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of views. Each page's key object is its own View.
 */
public class RecipItemPagerAdapter extends PagerAdapter implements  IconPagerAdapter  {
	private List<View> pages;
	protected static final String[] labels = new String[] { "This", "Is", "A", "Test" };

	protected static final int[] icons = new int[] { R.drawable.perm_group_calendar, R.drawable.perm_group_camera,
			R.drawable.perm_group_device_alarms, R.drawable.perm_group_location };

	public RecipItemPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		// A null page list counts as zero pages.
		return pages != null ? pages.size() : 0;
	}

	/**
	 * Create the page for the given position. The adapter is responsible for adding the view to the container given here, although it only
	 * must ensure this is done by the time it returns from
	 * {@link #finishUpdate(View)}.
	 * 
	 * @param container The containing View in which the page will be shown.
	 * @param position The page position to be instantiated.
	 * @return Returns an Object representing the new page. This does not need to be a View, but can be some other container of the page.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		// The view itself is returned as the key, which is what the identity check in
		// isViewFromObject relies on.
		return pages.get(position);
	}

	/**
	 * Remove a page for the given position. The adapter is responsible for removing the view from its container, although it only must ensure
	 * this is done by the time it returns from {@link #finishUpdate(View)}.
	 * 
	 * @param container The containing View from which the page will be removed.
	 * @param position The page position to be removed.
	 * @param object The same object that was returned by {@link #instantiateItem(View, int)}.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This identity check holds only because instantiateItem returns the page view as its key.
		return view == object;
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, so restoreState has nothing to read back.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public int getIconResId(int index) {
		return icons[index % icons.length];
	}
}
