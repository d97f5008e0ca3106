/*
 * Binds one AskDetail into a list row: shows its picture at a fixed 16:9 ratio, its content and
 * its view count, and stores the AskDetail as the root view's tag. A tap on the root goes to the
 * listener's onSkip, so whoever handles it can read the tapped item back from the view's tag.
 */
package cn.brasatra.app.content.home.topiclist;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.model.ask.AskDetail;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.util.ImageLoaderUtil;

public class AskDetailRecyclerViewHolder extends BaseViewHolder {


    @BindView(R.id.img_ask_picture)
    FixedScaleImageView askPicImageView;
    @BindView(R.id.text_ask_content)
    TextView contentTextView;
    @BindView(R.id.text_view_count)
    TextView viewCountTextView;
    @BindView(R.id.root_view)
    FrameLayout mRootView;

    @Override
    public void bindData(Object data) {
        showDetail((AskDetail) data);
    }

    public AskDetailRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        // The views are bound by the time the base constructor returns, since showDetail and the
        // click handler use them without checks.
        super(context, itemView, listener);
    }


    public void showDetail(AskDetail askDetail) {
        askPicImageView.setScaleStyle(FixedScaleImageView.RATIO_16_9);
        ImageLoaderUtil.loadImage(context, askDetail.image, this.askPicImageView);
        contentTextView.setText(askDetail.content);
        viewCountTextView.setText(askDetail.view);

        // The tag is what the SkipListener reads back in onSkip to learn which ask was tapped.
        mRootView.setTag(askDetail);
    }

    @OnClick(R.id.root_view)
    public void onClick(View view) {
        // The listener must implement SkipListener, or this cast fails at tap time.
        if (listener != null) {
            ((SkipListener)listener).onSkip(view);
        }
    }
}
