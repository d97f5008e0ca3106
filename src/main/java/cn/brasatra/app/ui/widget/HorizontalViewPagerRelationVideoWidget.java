/*
 * Hosts a ViewPager of pages inside a frame with back and close icons, and implements
 * PagerController on top of it. The constructor inflates the layout, binds views, sets a scaling
 * page transformer, keeps extra pages loaded and routes touches on the surrounding container into
 * the pager. A page-change listener records the selected position for getPosition and redraws the
 * container when scrolling stops. Icon taps go to the PagerListener, and moveToPrevious and
 * moveToNext show or hide the whole widget.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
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
import cn.brasatra.app.util.LogUtil;

public class HorizontalViewPagerRelationVideoWidget extends FrameLayout implements PagerController {

    private static final String TAG = LogUtil.tagFor(HorizontalViewPagerRelationVideoWidget.class);
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.layout_pager_container)
    LinearLayout layoutPagerContainer;
    /**
     * Last position reported by onPageSelected; it stays 0 until the first selection event.
     */
    private int currentPosition;
    /**
     * Set by setListener and never cleared here; hasPrevious returns it.
     */
    private boolean listenerSet = false;
    private PagerListener listener;
    /**
     * Set by setAdapter and never cleared here; hasNext returns it.
     */
    private boolean adapterSet = false;

    public HorizontalViewPagerRelationVideoWidget(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalViewPagerRelationVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalViewPagerRelationVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, @android.support.annotation.AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_horizontal_relation_video, this);
        ButterKnife.bind(this);
        viewPager.setPageTransformer(false, new ScalePageTransformer());
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // destroyed and rebuilt during swipes.
        viewPager.setOffscreenPageLimit(3);

        layoutPagerContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipes that land on the container outside the pager's bounds still move the
                // pager, and the result tells the container whether the pager consumed them.
                return viewPager.dispatchTouchEvent(event);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0代表滑动停止
                if (state == 0 && layoutPagerContainer != null) {
                    layoutPagerContainer.invalidate();
                }
            }
        });
    }

    @Override
    public void setPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public int getPosition() {
        return currentPosition;
    }

    @Override
    public boolean hasPrevious() {
        // Reports whether a listener was ever set, not whether an earlier page exists.
        return listenerSet;
    }

    @Override
    public void setListener(PagerListener listener) {
        listenerSet = true;
        this.listener = listener;
    }

    @Override
    public boolean hasNext() {
        // Reports whether an adapter was ever set, not whether a later page exists.
        return adapterSet;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        adapterSet = true;
        viewPager.setAdapter(adapter);
    }

    @OnClick({R.id.img_back, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                if (listener != null) {
                    // The back icon is reported as onPageSelected and the close icon as
                    // onPageDeselected; both pass the tapped view and are skipped when no listener
                    // is set.
                    listener.onPageSelected(view);
                }
                break;
            case R.id.img_close:
                if (listener != null) {
                    listener.onPageDeselected(view);
                }
                break;
        }
    }

    @Override
    public void moveToPrevious() {
        // A clickable view consumes taps, so the shown widget keeps them from reaching views
        // beneath it; moveToNext reverses both settings.
        this.setClickable(true);
        this.setVisibility(VISIBLE);
    }

    @Override
    public void moveToNext() {
        this.setClickable(false);
        this.setVisibility(GONE);
    }
}
