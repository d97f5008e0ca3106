/*
 * Builds the rows of the tip list: each row shows a tip title above a horizontally swiped pager of
 * that tip's videos. A row holder keeps one TipVideoPagerAdapter for its whole life and swaps its
 * items on each bind. Clicks on the title go to the shared listener as a SkipListener, with the
 * TipDetail set as the title's tag so the receiver can tell which tip was chosen.
 */
package cn.brasatra.app.content.home.tip.tipMainPage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.home.tip.model.TipDetail;
import cn.brasatra.app.ui.widget.AlphaPageTransformer;

public class TipAdapter extends BaseListRecyclerAdapter {

    public TipAdapter(Context context, ViewHolderListener viewHolder) {
        super(context, viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row kind exists; viewType is passed along but does not choose a layout.
        return createTipDetailViewHolder(parent, viewType);
    }

    public TipDetailViewHolder createTipDetailViewHolder(ViewGroup parent, int viewType) {
        return new TipDetailViewHolder(inflater.inflate(R.layout.list_item_tip_detail, parent, false),
                viewHolder);
    }

    public static class TipDetailViewHolder extends BaseViewHolder {

        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.pager_tip_video)
        ViewPager viewPager;

        private TipVideoPagerAdapter tipVideoAdapter;

        public TipDetailViewHolder(View itemView, ViewHolderListener listener) {
            super(itemView, listener);
            // viewPager is used right after super returns, so the bound views must already be set
            // by then.
            viewPager.setPageTransformer(false, new AlphaPageTransformer());
            // Keeps up to three pages on each side of the current one alive, so nearby video cards
            // are not rebuilt while swiping.
            viewPager.setOffscreenPageLimit(3);
            // Touches on the whole row drive the pager so neighbouring pages can be swiped too
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return viewPager.dispatchTouchEvent(event);
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Redraws the row on each scroll step while pages move; the null check covers
                    // callbacks arriving after the unbinder has cleared the field.
                    if (rootView != null) {
                        rootView.invalidate();
                    }
                }

                @Override
                public void onPageSelected(int state) {
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                }
            });
            viewPager.setPageMargin(context.getResources().getDimensionPixelSize(R.dimen.page_margin));
            tipVideoAdapter = new TipVideoPagerAdapter(context, listener);
            viewPager.setAdapter(tipVideoAdapter);
        }

        @Override
        public void bindData(Object o) {
            bindDetail((TipDetail) o);
        }

        /**
         * Tips from TipPresenter are already filtered to ones with a video list, so the null check
         * matters only for other callers; when video is null the pager keeps whatever items it
         * had.
         */
        public void bindDetail(TipDetail tip) {
            textTitle.setText(tip.title);
            if (tip.video != null) {
                tipVideoAdapter.setItems(tip.video.list);
            }
            // The tag carries the tip to TipFragment.onSkip, which opens the video list for it.
            textTitle.setTag(tip);
        }

        @OnClick(R.id.text_title)
        public void onClickedView(View view) {
            // listener must implement SkipListener or the cast throws; TipFragment passes itself,
            // which does.
            if (listener != null) {
                ((SkipListener) listener).onSkip(view);
            }
        }
    }
}
