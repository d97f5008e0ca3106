/*
 * Small replacement for GroupViewHolder (com.thoughtbot.expandablerecyclerview.viewholders,
 * thoughtbot expandable-recycler-view 1.x, not served by any registry): the row of a group; a tap
 * expands or collapses it, and expand()/collapse() let the row show its state.
 */
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void expand() {
    }

    public void collapse() {
    }
}
