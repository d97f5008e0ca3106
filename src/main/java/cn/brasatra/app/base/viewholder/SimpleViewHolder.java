/*
 * Holder base that is not tied to RecyclerView. It stores the context and listener first, then
 * binds annotated views on the given view; subclasses fill those views in bindData.
 */
package cn.brasatra.app.base.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

public abstract class SimpleViewHolder<T> {

    protected Context context;

    protected ViewHolderListener listener;

    public abstract void bindData(T data);

    public SimpleViewHolder(Context context, View view, ViewHolderListener listener) {
        this.context = context;
        this.listener = listener;
        ButterKnife.bind(this, view);
    }
}
