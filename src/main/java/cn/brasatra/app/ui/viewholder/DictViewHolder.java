/*
 * Shows one text item that the user can toggle on and off. The text is also set as the view's tag,
 * so the listener (cast to TagSelectListener) can tell which item changed. The view's selected
 * state holds whether the item is on.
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
import cn.brasatra.app.base.viewholder.ViewHolderListener;

/**
 * DictViewHolder
 */

public class DictViewHolder extends BaseViewHolder {

    @BindView(R.id.text_item_name)
    TextView textView;

    public DictViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object data) {
        bindText((String) data);
    }

    @OnClick(R.id.text_item_name)
    public void onClick() {
        // The selected state flips before the listener is called, so onTagSelected sees the new
        // state: tapping a selected item hands over an unselected view.
        if (textView.isSelected()) {
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
        }

        if (listener != null) {
            ((TagSelectListener) listener).onTagSelected(textView);
        }
    }

    public void bindText(String title) {
        textView.setTag(title);
        textView.setText(title);
    }

    /**
     * 绑定字符以及判定是否选中
     */
    public void bindTextSelected(String title, String who) {
        bindText(title);
        // TextUtils.equals treats two nulls as equal, so a null title with a null who still marks
        // the item as selected.
        if (TextUtils.equals(title, who)) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }
}
