/*
 * Small replacement for ChildViewHolder (com.thoughtbot.expandablerecyclerview.viewholders,
 * thoughtbot expandable-recycler-view 1.x, not served by any registry): the row of one child item.
 */
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
