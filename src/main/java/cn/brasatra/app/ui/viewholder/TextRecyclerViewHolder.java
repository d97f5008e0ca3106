/*
 * Uses the whole item view as a TextView, so itemView must be a TextView or every bind method
 * fails on the cast. The bind methods style that one view as a section header in different ways:
 * bindTitle picks a style by matching two fixed titles, and the other methods set gravity,
 * padding, color or top margin directly. Each method changes only some properties, so a recycled
 * view keeps the rest from an earlier bind.
 */
package cn.brasatra.app.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.util.DensityUtil;
import cn.brasatra.app.util.ViewUtils;

public class TextRecyclerViewHolder extends BaseViewHolder {

    @Override
    public void bindData(Object data) {
        bindTitle((String) data);
    }

    public TextRecyclerViewHolder(View itemView, ViewHolderListener l) {
        super(itemView, l);
    }

    /**
     * The first fixed title is left-aligned with no top margin. The second is centered, sized from
     * text_size24, wrapped in the group_name format and given a 10 dp top margin. Any other title
     * is only centered and set, and keeps its existing layout params.
     */
    public void bindTitle(String title) {
        if (TextUtils.equals(title, "本周关注")) {
            ((TextView) itemView).setGravity(Gravity.LEFT);
            ((TextView) itemView).setText(title);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.topMargin = 0;
            itemView.setLayoutParams(params);
        } else if (TextUtils.equals(title, "内容推荐")) {
            ((TextView) itemView).setGravity(Gravity.CENTER);
            ViewUtils.setTextSizeRes(context, (TextView) itemView, R.dimen.text_size24);
            ((TextView) itemView).setText(context.getResources().getString(R.string.group_name, title));
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // The dp value is converted to pixels so the gap scales with screen density.
            params.topMargin = DensityUtil.dpToPx(context, 10.0F);
            itemView.setLayoutParams(params);
        } else {
            ((TextView) itemView).setGravity(Gravity.CENTER);
            ((TextView) itemView).setText(title);
        }
    }


    public void bindTextWithGravity(String title, int gravity, boolean hasTopMargin) {
        ((TextView) itemView).setText(title);
        ((TextView) itemView).setGravity(gravity);
        int dimen = context.getResources().getDimensionPixelSize(R.dimen.left_margin);
        // Only the left padding changes; the other three sides keep their current values.
        itemView.setPadding(dimen, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());

        // Without hasTopMargin the layout params are not touched, so any earlier margin stays.
        if (hasTopMargin) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dpToPx(context, 10.0F);
            itemView.setLayoutParams(params);
        }

    }

    public void bindRedHeader(String header) {
        ((TextView) itemView).setGravity(Gravity.CENTER);
        ((TextView) itemView).setTextColor(context.getResources().getColor(R.color.text_color_red));
        ((TextView) itemView).setText(header);
        int top = context.getResources().getDimensionPixelSize(R.dimen.top_margin);
        // All four paddings are set, which clears the left, right and bottom padding to zero.
        itemView.setPadding(0, top, 0, 0);
    }

    public void bindLeftText(String text) {
        ((TextView) itemView).setGravity(Gravity.LEFT);
        ((TextView) itemView).setText(text);
        int dimen = context.getResources().getDimensionPixelSize(R.dimen.left_margin);
        itemView.setPadding(dimen, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.padding);
        itemView.setLayoutParams(params);
    }
}
