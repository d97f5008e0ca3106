/*
 * Flattens one search result into a list of rows and shows them in a RecyclerView. setResult
 * rebuilds the row list and refreshes every row. Each row is a PageBean whose page field doubles
 * as its view type, so getItemViewType and onCreateViewHolder pick a header, item or footer holder
 * from it. Videos come first, then asks. Each section has a title header, at most two items, and a
 * footer only when more than two entries exist. The footer's tag names its section, and its click
 * goes to the listener as a SkipListener so the host can open the full list.
 */
package cn.brasatra.app.content.search.searchResult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.content.search.model.SearchResult;
import cn.brasatra.app.ui.bean.PageBean;
import cn.brasatra.app.ui.viewholder.TagResultItemRecyclerViewHolder;

import java.util.ArrayList;

public class TagSearchResultAdapter extends BaseRecyclerAdapter {

    public TagSearchResultAdapter(Context context, ViewHolderListener viewHolderListener) {
        super(context, viewHolderListener);
    }

    public static final int TYPE_HEADER = 0b00000001;
    public static final int TYPE_ITEM = 0b00000010;
    /**
     * Value 3, distinct from header 1 and item 2, so each row kind maps to exactly one holder.
     */
    public static final int TYPE_FOOTER = 0b00000011;

    /**
     * Same value as TYPE_ITEM, 2, so rows built with it get the item holder in onCreateViewHolder
     * and the item branch in onBindViewHolder.
     */
    public static final int TYPE_ITEM_SECONDARY = 0b00000010;

    /**
     * Rows in display order; only setResult replaces them.
     */
    private ArrayList<PageBean> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // buildItems only sets page to header, item or footer, so one case matches for every row
        // this adapter builds.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case TYPE_HEADER: {
                baseViewHolder = new TagResultHeaderRecyclerViewHolder(context,
                        inflater.inflate(R.layout.list_item_tag_result_header, parent, false), viewHolder);
                break;
            }
            case TYPE_ITEM: {
                baseViewHolder = new TagResultItemRecyclerViewHolder(
                        inflater.inflate(R.layout.list_item_tag_result, parent, false), viewHolder);
                break;
            }
            case TYPE_FOOTER: {
                baseViewHolder = new TagResultFooterRecyclerViewHolder(context,
                        inflater.inflate(R.layout.list_item_tag_result_footer, parent, false), viewHolder);
                break;
            }
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageBean pageBean = items.get(position);
        // Both the page value and the holder class are checked before casting, so a holder of
        // another kind is left unbound.
        if (pageBean.page == TYPE_HEADER && holder instanceof TagResultHeaderRecyclerViewHolder) {
            ((TagResultHeaderRecyclerViewHolder) holder).setTitle(pageBean.data.toString());
        } else if (pageBean.page == TYPE_ITEM_SECONDARY && holder instanceof TagResultItemRecyclerViewHolder) {
            ((TagResultItemRecyclerViewHolder) holder).bindItem(pageBean);
        } else if (pageBean.page == TYPE_FOOTER && holder instanceof TagResultFooterRecyclerViewHolder) {
            ((TagResultFooterRecyclerViewHolder) holder).setMoreTag(pageBean.data.toString());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's page value is its view type, for example 1 for a header row.
        return items.get(position).page;
    }


    public void setResult(SearchResult result) {
        // Cleared first, so a null result leaves an empty list.
        items.clear();
        items.addAll(buildItems(result));
        // Refreshes the whole list rather than individual rows.
        notifyDataSetChanged();
    }

    /**
     * Example: 3 videos and 1 ask give 6 rows: video header, 2 video items, video footer, ask
     * header and 1 ask item. There is no ask footer, since 1 is not above 2.
     */
    private ArrayList<PageBean> buildItems(SearchResult result) {
        ArrayList<PageBean> list = new ArrayList<>();
        if (result != null) {
            // A section appears only when its list is non-null and non-empty.
            if (result.videos != null && result.videos.list != null && result.videos.list.size() > 0) {
                //视频
                PageBean pageBean = new PageBean();
                pageBean.page = TYPE_HEADER;
                pageBean.data = "视频";
                list.add(pageBean);

                int count = result.videos.list.size();
                // Caps the preview at two rows; the remaining entries are reached through the
                // footer.
                count = count > 2 ? 2 : count;
                for (int i = 0; i < count; i++) {
                    PageBean splitPage = new PageBean();
                    splitPage.page = TYPE_ITEM_SECONDARY;
                    splitPage.data = result.videos.list.get(i);
                    list.add(splitPage);
                }

                if (result.videos.list.size() > 2) {
                    PageBean splitPage = new PageBean();
                    splitPage.page = TYPE_FOOTER;
                    // This section name becomes the footer view's tag and reaches the host's
                    // onSkip as a String.
                    splitPage.data = "video";
                    list.add(splitPage);
                }
            }

            // Built after videos, so the ask section always follows the video section when both
            // exist.
            if (result.asks != null && result.asks.list != null && result.asks.list.size() > 0) {
                //话题
                PageBean pageBean = new PageBean();
                pageBean.page = TYPE_HEADER;
                pageBean.data = "话题";
                list.add(pageBean);

                int count = result.asks.list.size();
                count = count > 2 ? 2 : count;
                for (int i = 0; i < count; i++) {
                    PageBean splitPage = new PageBean();
                    splitPage.page = TYPE_ITEM_SECONDARY;
                    splitPage.data = result.asks.list.get(i);
                    list.add(splitPage);
                }

                if (result.asks.list.size() > 2) {
                    PageBean splitPage = new PageBean();
                    splitPage.page = TYPE_FOOTER;
                    // Marks this footer as the ask section, matching the "video" marker used
                    // above.
                    splitPage.data = "ask";
                    list.add(splitPage);
                }
            }
        }
        return list;
    }

    /**
     * Section title row; titleTextView is filled in by HeaderViewHolderUnbinder.
     */
    public static class TagResultHeaderRecyclerViewHolder extends BaseViewHolder {

        public TagResultHeaderRecyclerViewHolder(Context context, View itemView, ViewHolderListener viewHolderListener) {
            super(context, itemView, viewHolderListener);
        }

        @BindView(R.id.text_title)
        TextView titleTextView;

        @Override
        public void bindData(Object data) {
            // Expects a String; the adapter itself calls setTitle directly with the header's data.
            setTitle((String) data);
        }

        public void setTitle(String title) {
            titleTextView.setText(title);
        }
    }

    /**
     * "More" row below a section; moreTextView is bound and its click wired by
     * FooterViewHolderUnbinder.
     */
    public static class TagResultFooterRecyclerViewHolder extends BaseViewHolder {

        public TagResultFooterRecyclerViewHolder(Context context, View itemView, ViewHolderListener viewHolderListener) {
            super(context, itemView, viewHolderListener);
        }


        @BindView(R.id.text_more)
        TextView moreTextView;

        @Override
        public void bindData(Object data) {
            setMoreTag((String) data);
        }

        public void setMoreTag(String moreTag) {
            // The section name is carried by the view's tag, not its text; the host reads it back
            // in onSkip.
            moreTextView.setTag(moreTag);
        }

        @OnClick(R.id.text_more)
        public void onClick(View view) {
            // Clicks are dropped when no listener was given. A listener that is present must
            // implement SkipListener, or the cast fails.
            if (listener != null) {
                ((SkipListener) listener).onSkip(view);
            }
        }
    }

}
