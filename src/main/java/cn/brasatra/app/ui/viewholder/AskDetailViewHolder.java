/*
 * Shows one ask entry as a list row: its picture, its title, a line with its read count and
 * related video count, and a "new" badge. bindData casts the incoming object to AskDetail, so only
 * AskDetail items may be passed to it. The bound AskDetail is stored as the root view's tag. A tap
 * on the row hands that root view to the listener, so the receiver can read the item back from the
 * tag.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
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
import cn.brasatra.app.model.ask.AskDetail;
import cn.brasatra.app.util.ImageLoaderUtil;

/**
 * AskDetailViewHolder for describing ask detail
 */

public class AskDetailViewHolder extends BaseViewHolder {

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.img_detail_picture)
    ImageView imgDetailPicture;

    @BindView(R.id.text_new)
    TextView textNew;

    @BindView(R.id.text_ask_title)
    TextView textAskTitle;

    @BindView(R.id.text_count)
    TextView textCount;

    @BindView(R.id.view_dividing_line)
    View dividingLineView;

    public AskDetailViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object data) {
        bindDetail((AskDetail) data);
    }

    @OnClick(R.id.root_view)
    public void onClick() {
        // The listener is cast to SkipListener, which throws ClassCastException if the holder was
        // built with any other listener type.
        if (listener != null) {
            ((SkipListener) listener).onSkip(rootView);
        }
    }

    public void bindDetail(AskDetail detail) {
        ImageLoaderUtil.loadImage(context,detail.image, imgDetailPicture);
        textAskTitle.setText(detail.title);
        // The format string takes the view count as its first argument and the video count as its
        // second.
        textCount.setText(
                context.getResources().getString(R.string.ask_read_and_relative_video_count,
                        detail.view,
                        detail.video));
        rootView.setTag(detail);
        // Visibility is set in both branches because the same holder can be bound again with other
        // data; without the else branch, a stale badge would stay visible.
        if (detail.isNew()) {
            textNew.setVisibility(View.VISIBLE);
        } else {
            textNew.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定数据，并显示分割线
     *
     * @param detail  问答数据
     * @param isLast 是否是最后一条
     */
    public void bindDetailAndDivider(AskDetail detail, boolean isLast) {
        bindDetail(detail);
        // Hides the divider under the final row. Both branches set it for the same rebinding
        // reason as the badge.
        if (isLast) {
            dividingLineView.setVisibility(View.GONE);
        } else {
            dividingLineView.setVisibility(View.VISIBLE);
        }
    }

}
