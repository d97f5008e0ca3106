/*
 * Binds an AskPeriodical to a group row with a title, an optional date and a description, plus a
 * divider whose visibility the caller can choose.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.model.ask.AskPeriodical;
import cn.brasatra.app.util.DateUtil;

public class AskPeriodicalGroupRecyclerViewHolder extends BaseViewHolder {
    @BindView(R.id.text_group_title)
    TextView mGroupTitleTextView;
    @BindView(R.id.text_date)
    TextView mDateTextView;
    @BindView(R.id.text_desc)
    TextView mDescTextView;
    @BindView(R.id.view_vertical_dividing)
    View dividingView;


    @Override
    public void bind(Object o) {
        bindPeriodical((AskPeriodical) o);
    }

    public AskPeriodicalGroupRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    public void bindPeriodical(AskPeriodical askPeriodical) {
        mGroupTitleTextView.setText(askPeriodical.title);
        // The date is hidden when it is null, empty or the string "0"; a date of "0" therefore
        // shows no date line at all rather than a formatted zero.
        if (!TextUtils.isEmpty(askPeriodical.date) && !TextUtils.equals("0", askPeriodical.date)) {
            mDateTextView.setText(DateUtil.formatDate(askPeriodical.date));
            mDateTextView.setVisibility(View.VISIBLE);
        } else {
            mDateTextView.setVisibility(View.GONE);
        }
        mDescTextView.setText(askPeriodical.desc);
    }

    /**
     * Binds the row and then sets the divider explicitly both ways, so a reused holder never keeps
     * the previous row's divider state.
     */
    public void bindPeriodicalWithDivider(AskPeriodical askPeriodical, boolean hideDivider) {
        bindPeriodical(askPeriodical);
        if (hideDivider) {
            dividingView.setVisibility(View.GONE);
        } else {
            dividingView.setVisibility(View.VISIBLE);
        }
    }
}
