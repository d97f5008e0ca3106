/*
 * Recycler adapter for the tip category list. Each row is inflated from list_item_tip_category,
 * bound from a VideoCategory, and keeps that category as the tag of its root view. A tap on the
 * row reaches onClickedView through the click binding, which hands the view to the listener given
 * to the adapter; that listener reads the tag to learn which category was picked.
 */
package cn.brasatra.app.content.home.tip.tipCategoryList;

import android.content.Context;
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
import cn.brasatra.app.content.video.model.VideoCategory;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.util.ImageLoaderUtil;

public class TipCategoryAdapter extends BaseListRecyclerAdapter {

    public TipCategoryAdapter(Context context, ViewHolderListener viewHolderListener) {
        super(context, viewHolderListener);
    }

    @Override
    public TipCategoryAdapter.TipCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself. viewType is
        // ignored because every row uses the same layout.
        return new TipCategoryViewHolder(context, inflater.inflate(R.layout.list_item_tip_category, parent, false), viewHolder);
    }

    public static class TipCategoryViewHolder extends BaseViewHolder {

        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.img_image)
        FixedScaleImageView imgImage;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_desc)
        TextView textDesc;

        public TipCategoryViewHolder(Context context, View itemView, ViewHolderListener viewHolder) {
            super(context, itemView, viewHolder);
        }

        @Override
        public void bindData(Object data) {
            // Items must be VideoCategory objects; any other type fails this cast with a
            // ClassCastException.
            bindCategory((VideoCategory) data);
        }

        public void bindCategory(VideoCategory category) {
            ImageLoaderUtil.loadImage(category.image, imgImage);
            textTitle.setText(category.title);
            textDesc.setText(category.desc);

            // The click handler reads this tag back to find the tapped category.
            rootView.setTag(category);
        }


        @OnClick(R.id.root_view)
        public void onClickedView(View v) {
            // The listener passed to the adapter must implement SkipListener, or this cast fails.
            // TipCategoryListFragment passes itself, and it does implement it.
            if (listener != null) {
                ((SkipListener) listener).onSkip(v);
            }
        }
    }
}
