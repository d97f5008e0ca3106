/*
 * Small replacement for ExpandableList (com.thoughtbot.expandablerecyclerview.models, thoughtbot
 * expandable-recycler-view 1.x, not served by any registry): the groups with their expanded
 * state, and the mapping between flat list rows and group/child positions.
 */
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableList {
    public List<? extends ExpandableGroup> groups;
    public boolean[] expandedGroupIndexes;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expandedGroupIndexes = new boolean[groups.size()];
    }

    /** Rows a group takes: its own row, plus its children while it is expanded. */
    private int rowCount(int groupIndex) {
        if (!expandedGroupIndexes[groupIndex]) {
            return 1;
        }
        List items = groups.get(groupIndex).getItems();
        return 1 + (items == null ? 0 : items.size());
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += rowCount(i);
        }
        return count;
    }

    public ExpandableListPosition getUnflattenedPosition(int flatPos) {
        int remaining = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            int rows = rowCount(i);
            if (remaining < rows) {
                return new ExpandableListPosition(i, remaining - 1);
            }
            remaining -= rows;
        }
        throw new IndexOutOfBoundsException("Unknown flat position " + flatPos);
    }

    public int getFlattenedGroupIndex(ExpandableListPosition listPosition) {
        int flat = 0;
        for (int i = 0; i < listPosition.groupPos; i++) {
            flat += rowCount(i);
        }
        return flat;
    }

    public int getFlattenedChildIndex(ExpandableListPosition listPosition) {
        return getFlattenedGroupIndex(listPosition) + 1 + listPosition.childPos;
    }
}
