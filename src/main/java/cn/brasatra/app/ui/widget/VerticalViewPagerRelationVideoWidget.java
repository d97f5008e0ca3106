/*
 * Overlay that holds a vertical pager of related videos, with close and back images, and
 * implements PagerController. The pager records the selected page in currentPosition, the
 * container forwards its touches to the pager, and the two images report to a PagerListener.
 * hasPrevious and hasNext only tell whether setListener and setAdapter have been called.
 * moveToPrevious and moveToNext show and hide the whole widget.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.kaelaela.VerticalViewPager;
import cn.brasatra.app.ui.view.kaelaela.transformer.VerticalPageTransformer;
import cn.brasatra.app.util.LogUtil;

public class VerticalViewPagerRelationVideoWidget extends FrameLayout implements PagerController {
    private static final String TAG = LogUtil.tagFor(VerticalViewPagerRelationVideoWidget.class);

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.vertical_view_pager)
    VerticalViewPager verticalViewPager;
    @BindView(R.id.layout_pager_container)
    LinearLayout layoutPagerContainer;

    private PagerListener listener;
    /**
     * Starts at 0 and changes only when the pager reports a page selection.
     */
    private int currentPosition;
    /**
     * Set to true by setListener even when the listener is null, and never reset; adapterSet
     * behaves the same way for setAdapter.
     */
    private boolean listenerSet = false;
    private boolean adapterSet = false;

    public VerticalViewPagerRelationVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_vertical_relation_video, this);

        ButterKnife.bind(this);

        verticalViewPager.setPageTransformer(false, new VerticalPageTransformer());
        // Asks the pager to keep three pages on each side of the current one, so nearby pages are
        // not rebuilt during a swipe.
        verticalViewPager.setOffscreenPageLimit(3);

        layoutPagerContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the container area are handed to the pager, so a swipe there scrolls
                // the pager; the return value tells the container whether the pager consumed the
                // event.
                return verticalViewPager.dispatchTouchEvent(event);
            }
        });

        verticalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0: the pager is idle
                if (state == 0) {
                    // Redraws the container once the pager comes to rest.
                    if (layoutPagerContainer != null) {
                        layoutPagerContainer.invalidate();
                    }
                }
            }
        });
    }

    public VerticalViewPagerRelationVideoWidget(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPagerRelationVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @OnClick({R.id.img_close, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Close reports onPageDeselected and back reports onPageSelected to the listener;
            // neither one hides the widget itself.
            case R.id.img_close:
                if (listener != null) {
                    listener.onPageDeselected(view);
                }
                break;
            case R.id.img_back:
                if (listener != null) {
                    listener.onPageSelected(view);
                }
                break;
        }
    }

    @Override
    public void setPosition(int position) {
        verticalViewPager.setCurrentItem(position);
    }

    @Override
    public int getPosition() {
        return currentPosition;
    }

    @Override
    public void setListener(PagerListener listener) {
        listenerSet = true;
        this.listener = listener;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        adapterSet = true;
        verticalViewPager.setAdapter(adapter);
    }

    /**
     * Returns whether setListener has ever been called, whatever the pages are.
     */
    @Override
    public boolean hasPrevious() {
        return listenerSet;
    }

    @Override
    public boolean hasNext() {
        return adapterSet;
    }

    /**
     * Shows the widget and makes it clickable, so touches stop at it instead of reaching views
     * below; moveToNext reverses both steps.
     */
    @Override
    public void moveToPrevious() {
        setClickable(true);
        setVisibility(VISIBLE);
    }

    @Override
    public void moveToNext() {
        setClickable(false);
        setVisibility(GONE);
    }
}
