/*
 * Draws one extra header view over a list's rows and positions it from the adapter's state for the
 * first visible row. onMeasure measures the header, onLayout places it at the top and calls
 * configurePinnedHeader, and dispatchDraw draws it over the rows while it is visible. The adapter
 * given to setAdapter must implement PinnedHeaderAdapter, because it is cast without a check.
 */
package cn.brasatra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {
	public interface PinnedHeaderAdapter {

		/**
		 * States returned by getHeaderState: GONE hides the header, VISIBLE pins it at the top,
		 * and PUSHED_UP moves it up with the first row's bottom edge.
		 */
		static final int PINNED_HEADER_GONE = 0;
		static final int PINNED_HEADER_VISIBLE = 1;
		static final int PINNED_HEADER_PUSHED_UP = 2;

		int getHeaderState(int position);

		void configureHeader(View header, int position);
	}

	private int headerWidth;
	private int headerHeight;
	private View headerView;
	private PinnedHeaderAdapter pinnedAdapter;
	private boolean headerVisible;

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (headerView != null) {
			headerView.layout(0, 0, headerWidth, headerHeight);
			// Reapplied after each layout, so the header follows the current first visible row.
			configurePinnedHeader(getFirstVisiblePosition());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	public final void setPinnedHeader(View header) {
		headerView = header;
		if (headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		pinnedAdapter = (PinnedHeaderAdapter) adapter;
	}

	public final void configurePinnedHeader(int position) {
		if (headerView != null) {
			int state = pinnedAdapter.getHeaderState(position);
			int y;
			switch (state) {
			case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
				View first = getChildAt(0);
				y = first.getBottom();
				int h = headerView.getHeight();
				// When the first row's bottom is above the header's height, the header moves up by
				// the difference: a bottom of 30 and a header 50 tall give a top of -20. Otherwise
				// it stays at 0.
				int beginBoundary = y < h ? y - h : 0;
				pinnedAdapter.configureHeader(headerView, position);
				if (headerView.getTop() != beginBoundary) {
					headerView.layout(0, beginBoundary, headerWidth, headerHeight
							+ beginBoundary);
				}
				headerVisible = true;
				break;
			case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
				pinnedAdapter.configureHeader(headerView, position);
				if (headerView.getTop() != 0) {
					headerView.layout(0, 0, headerWidth, headerHeight);
				}
				headerVisible = true;
				break;
			case PinnedHeaderAdapter.PINNED_HEADER_GONE:
				headerVisible = false;
				break;
			}
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (headerVisible) {
			// Drawn after super, so the header sits on top of the rows.
			drawChild(canvas, headerView, getDrawingTime());
		}
	}
}
