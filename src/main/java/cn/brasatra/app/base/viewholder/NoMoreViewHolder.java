/*
 * Row holder that shows the bound string in its text_more TextView. moreTextView is assigned
 * during the base constructor and has no initializer to overwrite it, so setMessage works right
 * after construction.
 */
package cn.brasatra.app.base.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.brasatra.app.R;

public class NoMoreViewHolder extends BaseViewHolder<String> {

    @BindView(R.id.text_more)
    TextView moreTextView;

    @Override
    public void bindData(String data) {
        setMessage(data);
    }

    public NoMoreViewHolder(View itemView, ViewHolderListener listener) {
        super(itemView, listener);
    }

    public void setMessage(String message) {
        moreTextView.setText(message);
    }
}
