/*
 * Drives the search main page list as a fixed search box row, then an optional history block (one
 * header plus one row per keyword), then hot-word blocks (one header plus one grid row each).
 * History and hot entries live in two ListItem lists whose type fields double as view types.
 * getItemViewType, onBindViewHolder and getItemCount share one position mapping: 0 is the search
 * row, 1 to historySize index historyItems, and later positions index hotItems. The holders relay
 * clear, exchange, search and skip events to the listener given to the constructor.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.content.search.model.KeyWord;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.ui.bean.ListItem;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.ui.widget.SearchWidget;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;
import java.util.Collection;

public class SearchAdapter extends BaseRecyclerAdapter {
    /**
     * View type codes. buildHistoryItems and buildHotItems store them in ListItem.type, so
     * getItemViewType can return an item's type directly. TYPE_SEARCH has no list entry and is
     * tied to position 0.
     */
    private static final int TYPE_HISTORY_HEADER = 1;
    private static final int TYPE_HOT_HEADER = 2;
    private static final int TYPE_HISTORY_ITEM = 3;
    private static final int TYPE_HOT_WORDS = 4;
    private static final int TYPE_SEARCH = 5;

    /**
     * Flattened history rows: either empty, or one header followed by one entry per keyword, so
     * its size is the keyword count plus one.
     */
    private ArrayList<ListItem> historyItems = new ArrayList<>();
    /**
     * Hot-word rows, appended in pairs: one header and one grid entry that holds the whole keyword
     * list.
     */
    private ArrayList<ListItem> hotItems = new ArrayList<>();

    public SearchAdapter(Context context, ViewHolderListener viewHolderListener) {
        super(context, viewHolderListener);
    }

    /**
     * Replaces the history block. A null or empty list leaves no history rows, so hot rows then
     * start right after the search row. Example: two keywords give three entries, header first.
     */
    public void setHistory(ArrayList<String> historyKeyWords) {
        historyItems.clear();
        if (historyKeyWords != null && historyKeyWords.size() > 0) {
            historyItems.addAll(buildHistoryItems(historyKeyWords));
        }
        notifyDataSetChanged();
    }

    /**
     * Appends another header and grid pair without clearing, so two calls show two hot blocks.
     * Null or empty input changes nothing and skips the refresh.
     */
    public void addHotWords(ArrayList<KeyWord> keyWords) {
        if (keyWords != null && keyWords.size() > 0) {
            hotItems.addAll(buildHotItems(keyWords));
            notifyDataSetChanged();
        }
    }

    /**
     * Drops the shown history and also clears the history held by SearchHistoryManager before
     * refreshing.
     */
    public void clearHistory() {
        historyItems.clear();
        SearchHistoryManager.getInstance().clearHistory();
        notifyDataSetChanged();
    }

    /**
     * Clearing first keeps a single hot block instead of appending a second one.
     */
    public void replaceHotWords(ArrayList<KeyWord> keyWords) {
        hotItems.clear();
        addHotWords(keyWords);
    }

    /**
     * Both header types use the same group layout and holder class; onBindViewHolder picks the
     * action icon later. Every holder gets the adapter's inherited viewHolder listener, and a view
     * type outside the five constants yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_HISTORY_HEADER:
                viewHolder = new GroupItemRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_group_search_history, parent, false), this.viewHolder);
                break;
            case TYPE_HOT_HEADER:
                viewHolder = new GroupItemRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_group_search_history, parent, false), this.viewHolder);
                break;
            case TYPE_HISTORY_ITEM:
                viewHolder = new SearchHistoryKeyWordRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_child_search_history, parent, false), this.viewHolder);
                break;
            case TYPE_HOT_WORDS:
                viewHolder = new HotWordsRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_child_search_hot_words, parent, false), this.viewHolder);
                break;
            case TYPE_SEARCH:
                viewHolder = new SearchRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_group_search, parent, false), this.viewHolder);
                break;
        }
        return viewHolder;
    }

    /**
     * Maps each position to a list index with the same offsets as getItemViewType. The search row
     * at position 0 has no branch, so it is not bound here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // historySize includes the history header, so hot rows start at index position -
        // historySize - 1.
        int historySize = historyItems.size();
        int viewType = getItemViewType(position);
        // History rows sit at positions 1 to historySize, so position - 1 indexes historyItems.
        // The history header is given the clear icon.
        if (viewType == TYPE_HISTORY_HEADER && holder instanceof GroupItemRecyclerViewHolder) {
            ((GroupItemRecyclerViewHolder) holder).showClearAction(historyItems.get(position - 1).data.toString());
        } else if (viewType == TYPE_HISTORY_ITEM && holder instanceof SearchHistoryKeyWordRecyclerViewHolder) {
            ((SearchHistoryKeyWordRecyclerViewHolder) holder).setKeyWord(historyItems.get(position - 1).data.toString());
        } else if (viewType == TYPE_HOT_HEADER && holder instanceof GroupItemRecyclerViewHolder) {
            // Example: with two history keywords (historySize 3), the hot header at position 4
            // maps to hotItems index 4 - 3 - 1 = 0. With no history it sits at position 1, which
            // is also index 0.
            int pos = historySize > 0 ? position - historySize - 1 : position - 1;
            ((GroupItemRecyclerViewHolder) holder).showExchangeAction(hotItems.get(pos).data.toString());
        } else if (viewType == TYPE_HOT_WORDS && holder instanceof HotWordsRecyclerViewHolder) {
            // The grid entry's data is the KeyWord list built in buildHotItems. It is cast back to
            // that list type before it goes to the nested adapter.
            if (historySize > 0) {
                ((HotWordsRecyclerViewHolder) holder).setKeyWords((ArrayList<KeyWord>) hotItems.get(position - historySize - 1).data);
            } else {
                ((HotWordsRecyclerViewHolder) holder).setKeyWords((ArrayList<KeyWord>) hotItems.get(position - 1).data);
            }
        }
    }

    /**
     * Example: two history keywords and one hot block give positions 0 search, 1 history header, 2
     * and 3 history items, 4 hot header and 5 hot grid. Position 5 is past historySize 3, so its
     * type comes from hotItems index 5 - 3 - 1 = 1.
     */
    @Override
    public int getItemViewType(int position) {
        int type;
        // Position 0 is the search row whatever the two lists hold.
        if (position == 0) {
            type = TYPE_SEARCH;
        } else {
            int historySize = historyItems.size();
            if (historySize > 0) {
                if (position <= historySize) {
                    type = historyItems.get(position - 1).type;
                } else {
                    type = hotItems.get(position - historySize - 1).type;
                }
            } else {
                type = hotItems.get(position - 1).type;
            }
        }
        return type;
    }

    /**
     * Counts one for the search row plus every flattened entry, so with both lists empty the count
     * is 1. In the example above it is 1 + 3 + 2 = 6.
     */
    @Override
    public int getItemCount() {
        int size = 1;
        size += historyItems.size();
        size += hotItems.size();
        return size;
    }

    /**
     * Adds the header only when there is at least one keyword, which keeps historyItems either
     * empty or header-first, as the position math assumes.
     */
    private Collection<? extends ListItem> buildHistoryItems(ArrayList<String> historyKeyWords) {
        ArrayList<ListItem> items = new ArrayList<>();
        if (historyKeyWords != null && historyKeyWords.size() > 0) {
            ListItem<String> headerItem = new ListItem<>();
            headerItem.type = TYPE_HISTORY_HEADER;
            // Fixed header title that showClearAction displays.
            headerItem.data = "历史记录";
            items.add(headerItem);
            int size = historyKeyWords.size();
            for (int i = 0; i < size; i++) {
                ListItem<String> item = new ListItem<>();
                item.type = TYPE_HISTORY_ITEM;
                item.data = historyKeyWords.get(i);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Wraps all keywords into one grid entry, so a hot block takes two rows whatever the keyword
     * count.
     */
    private Collection<? extends ListItem> buildHotItems(ArrayList<KeyWord> keyWords) {
        ArrayList<ListItem> items = new ArrayList<>();
        if (keyWords != null && keyWords.size() > 0) {
            ListItem<String> headerItem = new ListItem<>();
            headerItem.type = TYPE_HOT_HEADER;
            headerItem.data = "推荐关键词";
            items.add(headerItem);
            ListItem<ArrayList<KeyWord>> hotWordsItem = new ListItem<>();
            hotWordsItem.type = TYPE_HOT_WORDS;
            // The keywords are copied into a new list, so this entry does not share the caller's
            // list, though it does share the KeyWord objects.
            hotWordsItem.data = new ArrayList<>();

            hotWordsItem.data.addAll(keyWords);
            items.add(hotWordsItem);
        }
        return items;
    }

    /**
     * Header row for both history and hot blocks. The action icon's tag records what a tap means:
     * 1 for clear and 2 for exchange.
     */
    public static class GroupItemRecyclerViewHolder extends BaseViewHolder {
        /**
         * The holder's listener must implement this for header taps, because onClickedView casts
         * to it.
         */
        public interface OnItemActionListener extends ViewHolderListener {
            void onClear(View view);

            void onExchange(View view);
        }

        @BindView(R.id.card_root_view)
        RelativeLayout cardRootView;
        @BindView(R.id.text_title)
        TextView titleTextView;
        @BindView(R.id.img_action)
        ImageView actionImageView;

        /**
         * Treats data as the title string and leaves the action icon unchanged.
         */
        @Override
        public void bindData(Object data) {
            setTitle((String) data);
        }

        public GroupItemRecyclerViewHolder(Context context, View itemView, ViewHolderListener viewHolderListener) {
            super(context, itemView, viewHolderListener);
        }

        public void setTitle(String title) {
            titleTextView.setText(title);
        }

        /**
         * Tag 1 makes onClickedView send taps to onClear.
         */
        public void showClearAction(String title) {
            setTitle(title);
            actionImageView.setTag(1);
            actionImageView.setImageResource(R.drawable.clear);
        }

        /**
         * Tag 2 makes onClickedView send taps to onExchange.
         */
        public void showExchangeAction(String title) {
            setTitle(title);
            actionImageView.setTag(2);
            actionImageView.setImageResource(R.drawable.exchange);
        }

        /**
         * Reads the tag that showClearAction or showExchangeAction set. Other tag values are
         * ignored, and nothing is called when listener is null.
         */
        @OnClick(R.id.img_action)
        public void onClickedView(View view) {
            if (listener != null) {
                int tag = (int) view.getTag();
                if (tag == 1) {
                    ((OnItemActionListener) listener).onClear(view);
                } else if (tag == 2) {
                    ((OnItemActionListener) listener).onExchange(view);
                }
            }
        }
    }

    /**
     * Holds the search box row and passes events both ways between the widget and the listener.
     */
    public static class SearchRecyclerViewHolder extends BaseViewHolder {
        public interface OnSearchListener extends ViewHolderListener {
            void onReset();

            void onSubmit(String text);
        }

        @BindView(R.id.widget_search)
        SearchWidget searchWidget;

        @Override
        public void bindData(Object data) {
            onSearchText((String) data);
        }

        /**
         * The listener has to be a SearchFragment for the reset registration and an
         * OnSearchListener for the widget callbacks, because both casts are unchecked.
         */
        public SearchRecyclerViewHolder(Context context, View itemView, ViewHolderListener viewHolderListener) {
            super(context, itemView, viewHolderListener);
            if(viewHolderListener != null){
                ((SearchFragment)viewHolderListener).setSearchFragmentListener(new SearchFragment.SearchFragmentListener() {
                    @Override
                    public void onReset() {
                        searchWidget.reset();
                    }
                });
            }
            // Forwards the widget's reset and search events; a search submits the widget's current
            // text.
            searchWidget.setSearchWidgetListener(new SearchWidget.SearchWidgetListener() {
                @Override
                public void onReset() {
                    if (viewHolderListener != null) {
                        ((OnSearchListener) viewHolderListener).onReset();
                    }
                }

                @Override
                public void onSearch() {
                    if (viewHolderListener != null) {
                        ((OnSearchListener) viewHolderListener).onSubmit(searchWidget.getText());
                    }
                }
            });
        }

        public void onSearchText(String text) {

        }

    }

    /**
     * Shows the whole hot keyword list as a four-column grid backed by a nested KeyWordAdapter.
     */
    public static class HotWordsRecyclerViewHolder extends BaseViewHolder {
        @BindView(R.id.recycler_key_words)
        RecyclerView recyclerKeyWords;

        @Override
        public void bindData(Object data) {
            setKeyWords((ArrayList<KeyWord>) data);
        }

        public HotWordsRecyclerViewHolder(Context context, View itemView, ViewHolderListener viewHolderListener) {
            super(context, itemView, viewHolderListener);
            // The span count 4 here must match the value passed to computeSpacing and
            // GridSpacingDecoration, or the gaps are computed for the wrong column count.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            recyclerKeyWords.setLayoutManager(layoutManager);
            recyclerKeyWords.setHasFixedSize(true);
            int[] spacing = computeSpacing(4);
            recyclerKeyWords.addItemDecoration(new GridSpacingDecoration(4, spacing[0], spacing[1]));
            // The nested adapter is given the same listener as this holder.
            keyWordAdapter = new KeyWordAdapter(context, viewHolderListener);
            recyclerKeyWords.setAdapter(keyWordAdapter);
        }

        /**
         * Assigned once in the constructor; setKeyWords depends on it being set.
         */
        KeyWordAdapter keyWordAdapter;

        public void setKeyWords(ArrayList<KeyWord> keyWords) {
            keyWordAdapter.setKeyWords(keyWords);
        }

        /**
         * Returns the horizontal and vertical gaps in pixels. The horizontal gap spreads the
         * screen width left after both side margins and spanCount cards over spanCount - 1 gaps,
         * and integer division drops the remainder. Example: width 1080, margin 60, card 200 and 4
         * spans give (1080 - 120 - 800) / 3 = 53. spanCount must be greater than 1 to avoid
         * dividing by zero.
         */
        private int[] computeSpacing(int spanCount) {
            int[] spacing = new int[2];
            int cardWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen63);
            LogUtil.error("SearchAdapter", " itemWidth " + cardWidth);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int keywordsMarginLeft = context.getResources().getDimensionPixelSize(R.dimen.dimen50);
            LogUtil.error("SearchAdapter", " ScreenWidth " + metrics.widthPixels);
            LogUtil.error("SearchAdapter", " margin " + keywordsMarginLeft);
            spacing[0] = (metrics.widthPixels - 2 * keywordsMarginLeft - cardWidth * spanCount) / (spanCount - 1);
            LogUtil.error("SearchAdapter", " horizontalSpacing " + spacing[0]);
            // The vertical gap is a fixed dimension and does not depend on the screen.
            spacing[1] = context.getResources().getDimensionPixelSize(R.dimen.dimen15);
            return spacing;
        }
    }

    /**
     * Holds one history keyword row; a tap on its card goes to the listener as a skip.
     */
    public static class SearchHistoryKeyWordRecyclerViewHolder extends BaseViewHolder {
        @BindView(R.id.text_key_word)
        TextView keyWordTextView;

        @Override
        public void bindData(Object data) {
            setKeyWord((String) data);
        }

        public SearchHistoryKeyWordRecyclerViewHolder(Context context, View itemView, ViewHolderListener viewHolderListener) {
            super(context, itemView, viewHolderListener);
        }

        /**
         * Also stores the keyword as the text view's tag.
         */
        public void setKeyWord(String keyWord) {
            keyWordTextView.setText(keyWord);
            keyWordTextView.setTag(keyWord);
        }

        /**
         * listener must implement SkipListener; nothing happens when it is null.
         */
        @OnClick(R.id.card_root_view)
        public void onClickedView(View view) {
            if (listener != null) {
                ((SkipListener) listener).onSkip(view);
            }
        }
    }
}
