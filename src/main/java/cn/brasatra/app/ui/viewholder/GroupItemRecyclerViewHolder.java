/*
 * Binds a GroupData of skill cards to a group header row with a title, a subtitle and a "more"
 * label. bindGroup styles and places the label differently for category groups, and
 * bindGroupWithMargin also sets a top margin on the title. The group's data object is stored as
 * the label's tag, so a tap on the label reaches the SkipListener with that data attached.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.tip.model.SkillCard;
import cn.brasatra.app.ui.bean.GroupData;
import cn.brasatra.app.util.DensityUtil;

public class GroupItemRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.text_group_title)
    TextView mGroupTitleTextView;

    @BindView(R.id.text_group_sub_title)
    TextView mGroupSubTitleTextView;

    @BindView(R.id.text_group_more)
    TextView mGroupMoreTextView;

    public GroupItemRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object o) {
        // Unchecked cast: the bound item must be a GroupData whose data is a SkillCard.
        bindGroup((GroupData) o);
    }

    public void bindGroup(GroupData<SkillCard> groupData) {
        mGroupTitleTextView.setText(groupData.title);
        mGroupSubTitleTextView.setText(groupData.subTitle);
        // New params on every bind, so rules added for an earlier group never carry over when the
        // holder is reused.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (TextUtils.equals("category", groupData.data.type)) {
            // enlarge and darken the part before the first "/"
            String[] split = groupData.moreText.split("/");
            SpannableString spannableString = new SpannableString(groupData.moreText);
            spannableString.setSpan(new RelativeSizeSpan(2.0f), 0, split[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, split[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mGroupMoreTextView.setText(spannableString);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = context.getResources().getDimensionPixelSize(R.dimen.top_margin);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mGroupMoreTextView.setText(groupData.moreText);
            params.topMargin = 0;
        }
        mGroupMoreTextView.setLayoutParams(params);
        mGroupMoreTextView.setTag(groupData.data);
    }

    public void bindGroupWithMargin(GroupData<SkillCard> groupData, boolean showMargin) {
        bindGroup(groupData);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (showMargin) {
            // New params with no rules replace the title's layout params; only the top margin
            // differs, either 30 dp converted to pixels or 0.
            params.topMargin = DensityUtil.dpToPx(context, 30.0f);
        } else {
            params.topMargin = DensityUtil.dpToPx(context, 0.0f);
        }
        mGroupTitleTextView.setLayoutParams(params);
    }

    @OnClick(R.id.text_group_more)
    public void onClick(View view) {
        // The listener must implement SkipListener, or this cast fails at runtime.
        if (listener != null) {
            ((SkipListener) listener).onSkip(view);
        }
    }
}
