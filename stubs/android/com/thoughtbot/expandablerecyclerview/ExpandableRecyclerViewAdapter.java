/*
 * Small replacement for ExpandableRecyclerViewAdapter (com.thoughtbot.expandablerecyclerview,
 * thoughtbot expandable-recycler-view 1.x, not served by any registry): a RecyclerView adapter
 * over groups that start collapsed; tapping a group row shows or hides its child rows.
 */
package com.thoughtbot.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

/**
 * Maps flat rows to groups and children through ExpandableList, and a tap on a group row flips its
 * expanded flag and inserts or removes its child rows; unlike the library, the toggle is private,
 * and there is no expand listener, isGroupExpanded or saving of expanded state.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CHILD = 1;
    private static final int TYPE_GROUP = 2;

    protected ExpandableList expandableList;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        expandableList = new ExpandableList(groups);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            final GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int flatPosition = holder.getAdapterPosition();
                    if (flatPosition != RecyclerView.NO_POSITION) {
                        toggleGroup(holder, flatPosition);
                    }
                }
            });
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.groups.get(listPosition.groupPos);
        if (listPosition.isGroup()) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (expandableList.expandedGroupIndexes[listPosition.groupPos]) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, listPosition.childPos);
        }
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position).isGroup() ? TYPE_GROUP : TYPE_CHILD;
    }

    private void toggleGroup(GVH holder, int flatPosition) {
        int groupPos = expandableList.getUnflattenedPosition(flatPosition).groupPos;
        List items = expandableList.groups.get(groupPos).getItems();
        int childCount = items == null ? 0 : items.size();
        boolean expanded = !expandableList.expandedGroupIndexes[groupPos];
        expandableList.expandedGroupIndexes[groupPos] = expanded;
        if (expanded) {
            notifyItemRangeInserted(flatPosition + 1, childCount);
            holder.expand();
        } else {
            notifyItemRangeRemoved(flatPosition + 1, childCount);
            holder.collapse();
        }
    }
}
