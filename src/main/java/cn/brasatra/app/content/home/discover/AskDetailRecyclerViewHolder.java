/*
 * Shows one ask entry as a picture, a title and a count line, and stores the entry in the root
 * view's tag. A tap on the root view is forwarded to the listener as a SkipListener, which reads
 * that tag to decide where to go.
 */
package cn.brasatra.app.content.home.discover;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.util.ImageLoaderUtil;

public class AskDetailRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.img_detail_picture)
    ImageView imgDetailPicture;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.text_ask_title)
    TextView textAskTitle;
    @BindView(R.id.text_count)
    TextView textCount;
    @BindView(R.id.view_dividing_line)
    View dividingLineView;

    @Override
    public void bindData(Object data) {
        bind((AskDetail) data);
    }

    public AskDetailRecyclerViewHolder(View view, ViewHolderListener listener) {
        super(view, listener);
    }

    public void bind(AskDetail askDetail) {
        ImageLoaderUtil.loadImage(askDetail.image, imgDetailPicture);
        textAskTitle.setText(askDetail.title);
        // The second format value is flow when flow is non-empty and video otherwise. The first
        // value is view in both cases.
        if (!TextUtils.isEmpty(askDetail.flow)) {
            textCount.setText(context.getResources().getString(R.string.ask_read_and_relative_video_count, askDetail.view, askDetail.flow));
        } else {
            textCount.setText(context.getResources().getString(R.string.ask_read_and_relative_video_count, askDetail.view, askDetail.video));
        }
        // The tag is how onSkip receivers learn which entry was tapped, so it must be set on every
        // bind.
        rootView.setTag(askDetail);
    }

    @OnClick(R.id.root_view)
    public void onClick() {
        // A non-null listener must implement SkipListener, or the cast throws.
        if (listener!=null){
            ((SkipListener)listener).onSkip(rootView);
        }
    }
}
