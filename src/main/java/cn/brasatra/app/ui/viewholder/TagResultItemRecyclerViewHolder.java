/*
 * Shows one tag search result held in a PageBean whose data is a VideoDetail or an AskDetail, as a
 * picture, a title and a counts line built from the text_tag_result_item format. The PageBean
 * itself is kept as the root view's tag. A tap on the root goes to the listener's onSkip and a
 * long press goes to onClickItem, so the listener must implement TagResultItemListener.
 * bindItemWithStyle restyles the row for a darker embedded layout and fills in content only for
 * videos.
 */
package cn.brasatra.app.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.bean.PageBean;
import cn.brasatra.app.util.ImageLoaderUtil;

public class TagResultItemRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    @BindView(R.id.card_root_view)
    LinearLayout cardRootView;

    @BindView(R.id.img_picture)
    ImageView imgPicture;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_other)
    TextView textOther;

    @BindView(R.id.view_dividing_line)
    View viewDividingLine;

    @Override
    public void bindData(Object data) {
        PageBean pageBean = (PageBean) data;
        bindItem(pageBean);
    }

    public TagResultItemRecyclerViewHolder(View itemView, ViewHolderListener l) {
        super(itemView, l);
    }

    /**
     * Data of any other type leaves the picture and texts as an earlier bind left them, but the
     * tag is still updated.
     */
    public void bindItem(PageBean pageBean) {
        if (pageBean.data instanceof VideoDetail) {
            VideoDetail detail = (VideoDetail) pageBean.data;
            ImageLoaderUtil.loadImage(detail.image, imgPicture);
            textTitle.setText(detail.title);
            // Each count is followed by its label string, filling four format arguments in the
            // order count, label, count, label.
            textOther.setText(context.getResources().getString(R.string.text_tag_result_item, detail.play, "播放", detail.favourite, "收藏"));
        } else if (pageBean.data instanceof AskDetail) {
            AskDetail detail = (AskDetail) pageBean.data;
            ImageLoaderUtil.loadImage(detail.image, imgPicture);
            textTitle.setText(detail.title);
            // TextUtils.isEmpty is true for both null and an empty string, so either one falls
            // back to detail.video as the second count.
            if (TextUtils.isEmpty(detail.flow)) {
                textOther.setText(context.getResources().getString(R.string.text_tag_result_item, String.valueOf(detail.view), "阅读", String.valueOf(detail.video), "视频"));
            } else {
                textOther.setText(context.getResources().getString(R.string.text_tag_result_item, String.valueOf(detail.view), "阅读", String.valueOf(detail.flow), "视频"));
            }

        }
        rootView.setTag(pageBean);
    }

    public void bindItemWithStyle(PageBean pageBean, int type) {
        if (pageBean.data instanceof VideoDetail) {
            VideoDetail detail = (VideoDetail) pageBean.data;
            // The picture gets fixed pixel sizes from dimension resources, which replace its
            // existing layout params.
            int width = context.getResources().getDimensionPixelSize(R.dimen.ask_desc_video_width);
            int height = context.getResources().getDimensionPixelSize(R.dimen.ask_desc_video_height);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            imgPicture.setLayoutParams(layoutParams);
            ImageLoaderUtil.loadImage(context, detail.image, imgPicture);
            textTitle.setText(detail.title);
            textOther.setText(context.getResources().getString(R.string.text_tag_result_item, detail.play, "播放", detail.favourite, "收藏"));
        }

        // These layout changes run whatever the data type is, and bindItem does not undo them.
        viewDividingLine.setVisibility(View.GONE);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.ask_desc_video_margin);
        // The top padding keeps its current value, while left, right and bottom take the margin
        // dimension.
        cardRootView.setPadding(padding, cardRootView.getPaddingTop(), padding, padding);

        // New LinearLayout params with zero margins replace whatever margins the root had.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        rootView.setLayoutParams(layoutParams);
        rootView.setBackgroundColor(context.getResources().getColor(R.color.bg_color_dark_gray));
        int rootPadding = context.getResources().getDimensionPixelSize(R.dimen.ask_desc_video_margin);
        rootView.setPadding(rootPadding, rootPadding, rootPadding, rootPadding);

        rootView.setTag(pageBean);
    }

    @OnClick(R.id.root_view)
    public void onClick(View view) {
        if (listener != null) {
            ((TagResultItemListener) listener).onSkip(view);
        }
    }

    /**
     * Returning true consumes the long press, so no normal click follows it.
     */
    @OnLongClick(R.id.root_view)
    public boolean onLongClick(View view) {
        if (listener != null) {
            ((TagResultItemListener) listener).onClickItem(view);
        }
        return true;
    }

    /**
     * Combines both callbacks so one listener handles taps through onSkip and long presses through
     * onClickItem.
     */
    public interface TagResultItemListener extends ItemClickListener, SkipListener {

    }
}
