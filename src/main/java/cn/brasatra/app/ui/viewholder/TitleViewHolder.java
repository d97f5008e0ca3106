/*
 * A list row holder whose only content is a title; setTitle passes the text to the parent's
 * bindTitle, and the constructor hands the parent only the item view and listener.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.view.View;

import cn.brasatra.app.base.viewholder.ViewHolderListener;

/**
 * 只有标题的一行：条目视图本身是 TextView
 */
public class TitleViewHolder extends TextRecyclerViewHolder {

    public TitleViewHolder(Context context, View itemView, ViewHolderListener l) {
        super(itemView, l);
    }

    public void setTitle(String title) {
        bindTitle(title);
    }
}
