/*
 * Binds one AskDetail into a list row showing its image, title, a count line and a new badge, and
 * forwards taps on the row to the holder's listener.
 */
package cn.brasatra.app.content.tip.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.model.ask.AskDetail;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.util.ImageLoaderUtil;

public class AskDetailRecyclerViewHolder extends BaseViewHolder {
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.img_detail_picture)
    ImageView imgDetailPicture;
    @BindView(R.id.text_ask_title)
    TextView textAskTitle;
    @BindView(R.id.text_count)
    TextView textCount;
    @BindView(R.id.text_new)
    TextView textNew;

    @BindView(R.id.view_dividing_line)
    View dividingLineView;

    public AskDetailRecyclerViewHolder(Context context, View view, ViewHolderListener listener) {
        super(context, view, listener);
    }

    public void bindDetail(AskDetail detail) {
        ImageLoaderUtil.loadImage(context, detail.image, imgDetailPicture);
        textAskTitle.setText(detail.title);
        if (!TextUtils.isEmpty(detail.flow)) {
            // The second format argument prefers flow: with flow "12" the line shows view and
            // "12", while a null or empty flow falls back to video.
            textCount.setText(context.getResources().getString(R.string.ask_read_and_relative_video_count, detail.view, detail.flow));
        } else {
            textCount.setText(context.getResources().getString(R.string.ask_read_and_relative_video_count, detail.view, detail.video));
        }
        // The bound detail rides on the row view as its tag, and onClick hands that same view to
        // onSkip, so the detail travels with it.
        rootView.setTag(detail);
        if (detail.isNew()) {
            textNew.setVisibility(View.VISIBLE);
        } else {
            textNew.setVisibility(View.GONE);
        }
    }

    /**
     * The divider is hidden when lastLine is true so the final row ends without a separator; every
     * other row shows it.
     */
    public void bindDetailWithDivider(AskDetail detail, boolean lastLine) {
        bindDetail(detail);
        if (lastLine) {
            dividingLineView.setVisibility(View.GONE);
        } else {
            dividingLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindData(Object data) {
        // Callers must pass an AskDetail, or this cast throws ClassCastException.
        AskDetail detail = (AskDetail) data;
        bindDetail(detail);
    }

    @OnClick(R.id.root_view)
    public void onClick() {
        // The listener must also implement SkipListener, otherwise this cast throws; with a null
        // listener the tap does nothing.
        if (listener != null) {
            ((SkipListener) listener).onSkip(rootView);
        }
    }
}
