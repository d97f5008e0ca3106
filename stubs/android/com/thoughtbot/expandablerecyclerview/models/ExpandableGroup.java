/*
 * Small replacement for ExpandableGroup (com.thoughtbot.expandablerecyclerview.models, thoughtbot
 * expandable-recycler-view 1.x, not served by any registry): a titled group of child items.
 */
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

public class ExpandableGroup<T> {
    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }
}
