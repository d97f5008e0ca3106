/*
 * Flattens a SearchResult into one ordered list of typed rows for a RecyclerView. Each non-empty
 * section (videos, recipes, asks) becomes a header row, at most two item rows, and a footer row
 * when the section holds more. setResult rebuilds the rows and notifies the view. getItemViewType
 * reports each row's type, onCreateViewHolder picks the holder for that type, and onBindViewHolder
 * fills the holder from the row's data. A footer tap reaches the listener through
 * SkipListener.onSkip, and the tapped view's tag holds the section key.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.content.search.model.SearchResult;
import cn.brasatra.app.ui.bean.ListItem;
import cn.brasatra.app.ui.viewholder.BaseViewHolder;
import cn.brasatra.app.ui.viewholder.SkipListener;
import cn.brasatra.app.ui.viewholder.TagResultItemRecyclerViewHolder;
import cn.brasatra.app.ui.viewholder.ViewHolderListener;

import java.util.ArrayList;

public class TagSearchResultAdapter extends BaseRecyclerAdapter {
    /**
     * Row types. buildItems only ever produces these three values, so getItemViewType and
     * onCreateViewHolder see no other.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_FOOTER = 3;

    /**
     * Cap on item rows per section, and a section with more items also gets a footer row. Example:
     * 5 videos give a header, 2 items and a footer.
     */
    public static final int MAX_PREVIEW_ITEMS = 2;

    public TagSearchResultAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    /**
     * Rows in display order, so row i is adapter position i. setResult replaces the whole list.
     */
    private ArrayList<ListItem> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder bvh = null;
        // viewType comes from getItemViewType, which returns a row's type, so one of these cases
        // matches every row buildItems can produce.
        switch (viewType) {
            case TYPE_HEADER:
                bvh = new TagResultHeaderRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_tag_result_header, parent, false), listener);
                break;
            case TYPE_ITEM:
                bvh = new TagResultItemRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_tag_result, parent, false), listener);
                break;
            case TYPE_FOOTER:
                bvh = new TagResultFooterRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_tag_result_footer, parent, false), listener);
                break;
        }
        return bvh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem turple = items.get(position);
        // The row type and the holder class must agree, otherwise the holder is left unchanged.
        // Header and footer rows carry a String, which toString returns as the title or section
        // key. Item rows pass the whole ListItem to bindItem.
        if (turple.type == TYPE_HEADER && holder instanceof TagResultHeaderRecyclerViewHolder) {
            ((TagResultHeaderRecyclerViewHolder)holder).setTitle(turple.data.toString());
        } else if (turple.type == TYPE_ITEM && holder instanceof TagResultItemRecyclerViewHolder) {
            ((TagResultItemRecyclerViewHolder)holder).bindItem(turple);
        } else if (turple.type == TYPE_FOOTER && holder instanceof TagResultFooterRecyclerViewHolder) {
            ((TagResultFooterRecyclerViewHolder)holder).setMoreTag(turple.data.toString());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * A null result, or one with no non-empty section, leaves the adapter empty.
     * notifyDataSetChanged makes the view query counts and types again.
     */
    public void setResult(SearchResult result) {
        items.clear();
        items.addAll(buildItems(result));
        notifyDataSetChanged();
    }

    /**
     * Sections are always added in the order videos, recipes, asks, and a section is skipped when
     * its container or list is null or empty. Example: 5 videos, 1 recipe and no asks give 7 rows:
     * header, 2 video items, footer "video", header, 1 recipe item, and no recipe footer since 1
     * is not over the cap.
     */
    private ArrayList<ListItem> buildItems(SearchResult result) {
        ArrayList<ListItem> items = new ArrayList<>();
        if (result != null) {
            if (result.videos != null && result.videos.list != null && result.videos.list.size() > 0) {
                ListItem header = new ListItem();
                header.type = TYPE_HEADER;
                header.data = "视频";
                items.add(header);

                final int size = result.videos.list.size();
                // Takes min(size, MAX_PREVIEW_ITEMS) items from the front of the list.
                final int max = size > MAX_PREVIEW_ITEMS ? MAX_PREVIEW_ITEMS : size;
                for (int index = 0; index < max; index++) {
                    ListItem item = new ListItem();
                    item.type = TYPE_ITEM;
                    item.data = result.videos.list.get(index);
                    items.add(item);
                }

                // The footer's data is a section key, which later becomes the tag of the footer's
                // text view.
                if (size > MAX_PREVIEW_ITEMS) {
                    ListItem footer = new ListItem();
                    footer.type = TYPE_FOOTER;
                    footer.data = "video";
                    items.add(footer);
                }
            }

            if (result.recipes != null && result.recipes.list != null && result.recipes.list.size() > 0) {
                ListItem header = new ListItem();
                header.type = TYPE_HEADER;
                header.data = "食谱";
                items.add(header);

                final int size = result.recipes.list.size();
                final int max = size > MAX_PREVIEW_ITEMS ? MAX_PREVIEW_ITEMS : size;
                for (int index = 0; index < max; index++) {
                    ListItem item = new ListItem();
                    item.type = TYPE_ITEM;
                    item.data = result.recipes.list.get(index);
                    items.add(item);
                }

                if (size > MAX_PREVIEW_ITEMS) {
                    ListItem footer = new ListItem();
                    footer.type = TYPE_FOOTER;
                    footer.data = "recipe";
                    items.add(footer);
                }
            }

            if (result.asks != null && result.asks.list != null && result.asks.list.size() > 0) {
                ListItem header = new ListItem();
                header.type = TYPE_HEADER;
                header.data = "话题";
                items.add(header);

                final int size = result.asks.list.size();
                final int max = size > MAX_PREVIEW_ITEMS ? MAX_PREVIEW_ITEMS : size;
                for (int index = 0; index < max ; index++) {
                    ListItem item = new ListItem();
                    item.type = TYPE_ITEM;
                    item.data = result.asks.list.get(index);
                    items.add(item);
                }

                if (size > MAX_PREVIEW_ITEMS) {
                    ListItem footer = new ListItem();
                    footer.type = TYPE_FOOTER;
                    footer.data = "ask";
                    items.add(footer);
                }
            }
        }
        return items;
    }

    /**
     * Footer row: its text view's tag holds the section key, and a tap hands that view to the
     * listener.
     */
    public static class TagResultFooterRecyclerViewHolder extends BaseViewHolder {
        @BindView(R.id.text_more)
        TextView moreTextView;

        @Override
        public void bindData(Object data) {
            setMoreTag((String) data);
        }

        public TagResultFooterRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void setMoreTag(String tag) {
            moreTextView.setTag(tag);
        }

        @OnClick(R.id.text_more)
        public void onClick(View view) {
            // The listener must implement SkipListener or this cast throws ClassCastException.
            // With no listener, the tap does nothing.
            if (listener != null) {
                ((SkipListener)listener).onSkip(view);
            }
        }
    }

    /**
     * Header row that shows the section title passed as a String.
     */
    public static class TagResultHeaderRecyclerViewHolder extends BaseViewHolder {
        @BindView(R.id.text_title)
        TextView titleTextView;

        @Override
        public void bindData(Object data) {
            setTitle((String) data);
        }

        public TagResultHeaderRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void setTitle(String text) {
            titleTextView.setText(text);
        }
    }
}
