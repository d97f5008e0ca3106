/*
 * Displays one periodical's header row: its title, its description, a date shown only when one is
 * set, and a divider that the adapter hides on the very first row.
 */
package cn.brasatra.app.content.ask.askPeriodicalList;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.ask.model.AskPeriodical;
import cn.brasatra.app.util.TimeUtils;

public class AskPeriodicalGroupRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.text_group_title)
    TextView mGroupTitleTextView;
    @BindView(R.id.text_desc)
    TextView mDescTextView;
    @BindView(R.id.text_date)
    TextView mDateTextView;
    @BindView(R.id.view_vertical_dividing)
    View dividingView;

    public AskPeriodicalGroupRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object data) {
        bindPeriodical((AskPeriodical) data);
    }

    public void bindPeriodical(AskPeriodical data) {
        mGroupTitleTextView.setText(data.title);
        // A date of "" or "0" hides the field. Both branches set visibility because a recycled
        // holder keeps the state left by its previous item.
        if (TextUtils.isEmpty(data.date) || TextUtils.equals("0", data.date)) {
            mDateTextView.setVisibility(View.GONE);
        } else {
            mDateTextView.setVisibility(View.VISIBLE);
            mDateTextView.setText(TimeUtils.formatChineseDate(data.date));
        }
        mDescTextView.setText(data.desc);
    }

    public void bindPeriodicalWithDivider(AskPeriodical data, boolean first) {
        bindPeriodical(data);
        // Visibility is set in both branches so that a holder recycled from position 0 shows its
        // divider again at any other position.
        if (first) {
            dividingView.setVisibility(View.GONE);
        } else {
            dividingView.setVisibility(View.VISIBLE);
        }
    }

}
