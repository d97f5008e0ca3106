/*
 * Shows a video category as a cover image, a title and a description, and stores the VideoCategory
 * as the root view's tag. A tap anywhere on the root hands that view to the SkipListener, which
 * can read the tag to find the category.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.VideoCategory;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.util.ImageLoaderUtil;

public class VideoCategoryRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.img_category_picture)
    FixedScaleImageView mPictureImageView;

    @BindView(R.id.text_title)
    TextView mTitleTextView;

    @BindView(R.id.text_desc)
    TextView mDescTextView;

    @BindView(R.id.root_view)
    LinearLayout mRootView;

    @Override
    public void bindData(Object data) {
        bindCategory((VideoCategory) data);
    }

    public VideoCategoryRecyclerViewHolder(Context context, View itemView, ViewHolderListener l) {
        super(context, itemView, l);
    }

    public void bindCategory(VideoCategory category) {
        // The 16:9 style is set on every bind, before the image load starts.
        mPictureImageView.setScaleStyle(FixedScaleImageView.RATIO_16_9);
        ImageLoaderUtil.loadImage(context, category.cover, mPictureImageView);
        mTitleTextView.setText(category.title);
        mDescTextView.setText(category.desc);
        mRootView.setTag(category);
    }

    @OnClick(R.id.root_view)
    public void onClick(View view) {
        // With a null listener a tap does nothing; a non-null listener must implement SkipListener
        // for the cast to succeed.
        if (listener != null) {
            ((SkipListener)listener).onSkip(view);
        }
    }
}
