/*
 * Hosts a horizontal pager of video categories inside a list row. The constructor sets up page
 * scaling, touch forwarding and page-change reporting, hands the pager to the listener, and then
 * attaches the adapter that setCategories later fills. The listener must implement
 * SkillCategoryListener, because it is cast to that type.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.tip.adapter.SkillCategoryAdapter;
import cn.brasatra.app.content.video.model.VideoCategory;
import cn.brasatra.app.ui.view.MyViewPager;
import cn.brasatra.app.ui.widget.ScalePageTransformer;

import java.util.ArrayList;

public class SkillCategoryRecyclerViewHolder extends BaseViewHolder {
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.pager_skill_category)
    MyViewPager mViewPager;

    SkillCategoryAdapter adapter;

    @Override
    public void bindData(Object o) {
        setCategories((ArrayList<VideoCategory>) o);
    }

    public SkillCategoryRecyclerViewHolder(Context context, View itemView, final ViewHolderListener listener) {
        super(context, itemView, listener);
        mViewPager.setPageTransformer(false, new ScalePageTransformer());
        // Up to three pages on each side of the current one stay attached, so neighbouring scaled
        // pages remain built while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches anywhere on the row are passed to the pager, so swipes outside its
                // bounds still turn pages.
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mRootView != null) {
                    // Redraws the row on every scroll step, so the area around the pager updates
                    // as pages move.
                    mRootView.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // report the next page's index, capped at the page count
                int count = adapter.getCount();
                if (position < count - 1) {
                    position++;
                } else {
                    position = count;
                }
                if (listener != null) {
                    ((SkillCategoryRecyclerViewHolder.SkillCategoryListener) listener).onPageSelected(position);
                }

            }
        });
        // Called before the adapter is set, so at this point the pager has no pages yet.
        if (listener != null) {
            ((SkillCategoryListener) listener).onPagerReady(mViewPager);
        }
        mViewPager.setPageMargin(context.getResources().getDimensionPixelSize(R.dimen.page_margin));
        adapter = new SkillCategoryAdapter(context, listener);
        mViewPager.setAdapter(adapter);
    }

    public void setCategories(ArrayList<VideoCategory> categories) {
        adapter.setData(categories);
    }

    public interface SkillCategoryListener extends ViewHolderListener {
        void onPagerReady(MyViewPager viewPager);

        void onPageSelected(int position);
    }
}
