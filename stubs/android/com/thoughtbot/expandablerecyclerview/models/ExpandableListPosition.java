/*
 * Small replacement for ExpandableListPosition (com.thoughtbot.expandablerecyclerview.models,
 * thoughtbot expandable-recycler-view 1.x, not served by any registry): a row of the flat list
 * given as its group index and, for a child row, its index in the group (-1 for a group row).
 */
package com.thoughtbot.expandablerecyclerview.models;

public class ExpandableListPosition {
    public final int groupPos;
    public final int childPos;

    public ExpandableListPosition(int groupPos, int childPos) {
        this.groupPos = groupPos;
        this.childPos = childPos;
    }

    public boolean isGroup() {
        return childPos == -1;
    }
}
