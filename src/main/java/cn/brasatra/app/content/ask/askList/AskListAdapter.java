/*
 * Supplies the rows of the ask list: every view type gets an AskDetailViewHolder inflated from one
 * layout, and each holder shows an AskDetail's image, title and counts. The items and the click
 * listener live in BaseListRecyclerAdapter. A click on a row's root view reaches that listener as
 * a SkipListener, with the row's AskDetail in the view tag.
 */
package cn.brasatra.app.content.ask.askList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.util.ImageLoaderUtil;

public class AskListAdapter extends BaseListRecyclerAdapter {

    public AskListAdapter(Context context, ViewHolderListener resultViewHolderListener) {
        super(context, resultViewHolderListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so the adapter has a single row type.
        return createAskDetailViewHolder(parent, viewType);
    }

    public AskDetailViewHolder createAskDetailViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to the RecyclerView.
        return new AskDetailViewHolder(context,
                inflater.inflate(R.layout.list_item_ask_list, parent, false), viewHolder);
    }

    public static class AskDetailViewHolder extends BaseViewHolder {
        @BindView(R.id.img_image)
        FixedScaleImageView imgImage;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_view_and_video_count)
        TextView textViewAndVideoCount;
        @BindView(R.id.root_view)
        LinearLayout rootView;

        public AskDetailViewHolder(Context context, View v, ViewHolderListener listener) {
            super(context, v, listener);
        }

        @Override
        public void bindData(Object item) {
            // Every item must be an AskDetail; any other type throws ClassCastException here.
            bindDetail((AskDetail) item);
        }

        @OnClick(R.id.root_view)
        public void onClickedView(View v) {
            // The listener given to the adapter must implement SkipListener, as AskListFragment
            // does; otherwise this cast throws.
            if (listener != null) {
                ((SkipListener) listener).onSkip(v);
            }
        }

        public void bindDetail(final AskDetail askDetail) {
            ImageLoaderUtil.loadImage(askDetail.image, imgImage);
            textTitle.setText(askDetail.title);
            // The second count is flow when flow is non-empty, and video otherwise; for flow ""
            // the string is formatted with view and video.
            if (!TextUtils.isEmpty(askDetail.flow)) {
                textViewAndVideoCount.setText(context.getResources().getString(R.string.ask_read_and_relative_video_count, askDetail.view, askDetail.flow));
            } else {
                textViewAndVideoCount.setText(context.getResources().getString(R.string.ask_read_and_relative_video_count, askDetail.view, askDetail.video));
            }
            // The tag carries the item to the skip listener on click
            rootView.setTag(askDetail);
        }
    }
}
