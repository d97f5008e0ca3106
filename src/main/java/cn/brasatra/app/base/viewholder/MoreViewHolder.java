/*
 * Row holder that forwards a click on its root view to the listener's onSkip.
 */
package cn.brasatra.app.base.viewholder;

import android.view.View;

import butterknife.OnClick;

import cn.brasatra.app.R;

public class MoreViewHolder extends BaseViewHolder<String> {

    @Override
    public void bindData(String data) {
        setMessage(data);
    }

    public MoreViewHolder(View itemView, ViewHolderListener listener) {
        super(itemView, listener);
    }

    public void setMessage(String data) {
    }

    /**
     * The listener must implement SkipListener, or this cast throws ClassCastException.
     */
    @OnClick(R.id.root_view)
    public void onClick(View view) {
        ((SkipListener) listener).onSkip(view);
    }
}
