/*
 * Row view holder for one SubTag: it shows the tag's title and selected state in a TextView and
 * stores the SubTag as the view's tag. Clicks are forwarded to the listener as a SkipListener, so
 * the fragment can read the tapped SubTag back from the view.
 */
package cn.brasatra.app.content.fondtag;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.fondtag.model.SubTag;

public class FondTagRecyclerViewHolder extends BaseViewHolder {

    @BindView(R.id.text_tag)
    TextView textView;


    @Override
    public void bindData(Object data) {
        SubTag SubTag = (SubTag) data;
        bindTag(SubTag);
    }

    public FondTagRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    public void bindTag(SubTag SubTag) {
        textView.setText(SubTag.title);
        textView.setSelected(SubTag.selected);
        textView.setTag(SubTag);
    }

    /**
     * An unselected tag is disabled when canTagSelected is true, and its selected state is then
     * left untouched; otherwise only the selected state is applied.
     */
    public void bindTagWithState(SubTag SubTag, boolean canTagSelected) {
        textView.setText(SubTag.title);
        if (!SubTag.selected && canTagSelected) {
            textView.setEnabled(false);
        } else {
            textView.setSelected(SubTag.selected);
        }
        textView.setTag(SubTag);
    }

    @OnClick(R.id.text_tag)
    public void onClickedView(View view) {
        // The listener must implement SkipListener or this cast throws ClassCastException.
        if (listener != null) {
            ((SkipListener) listener).onSkip(view);
        }
    }
}
