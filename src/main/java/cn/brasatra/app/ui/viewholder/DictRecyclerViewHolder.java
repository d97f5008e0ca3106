/*
 * Shows one string in a TextView, keeps it as the view's tag, and lets a tap toggle the view's
 * selected state before handing the view to an ItemClickListener. bindTextAndSelect marks the row
 * selected only when its text equals the current choice, so the adapter can highlight one entry.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;

public class DictRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.text_item_name)
    TextView textView;

    @Override
    public void bindData(Object data) {
        bindText((String) data);
    }

    public DictRecyclerViewHolder(Context context, View itemView, ViewHolderListener l) {
        super(context, itemView, l);
    }

    public void bindText(String name) {
        textView.setTag(name);
        textView.setText(name);
    }

    public void bindTextAndSelect(String name, String select) {
        bindText(name);
        // TextUtils.equals treats two nulls as equal, so a null name with a null select is marked
        // selected.
        if (TextUtils.equals(name, select)) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

    @OnClick(R.id.text_item_name)
    public void onClick() {
        if (textView.isSelected()) {
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
        }
        if (listener != null) {
            ((ItemClickListener) listener).onClickItem(textView);
        }
    }
}
