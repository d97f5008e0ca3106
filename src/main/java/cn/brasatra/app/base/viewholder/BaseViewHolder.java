/*
 * Base RecyclerView holder that binds annotated views on the item view in its constructor and
 * keeps a context and a listener; subclasses fill the row in bindData. The two-argument
 * constructor takes the context from the item view, and the three-argument one uses the context it
 * is given.
 */
package cn.brasatra.app.base.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;

    protected ViewHolderListener listener;

    public abstract void bindData(T data);

    public BaseViewHolder(View itemView, ViewHolderListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.listener = listener;
    }

    public BaseViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
    }
}
