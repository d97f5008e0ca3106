/*
 * Shows search-history strings one per row, hiding the divider on the first row and showing it on
 * every other row. Each row stores its word as the text view's tag and forwards taps to the
 * listener through SkipListener. Clearing empties both this adapter and SearchHistoryManager.
 * SearchFragment supplies the items newest first from getRecentKeyWords.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;

public class SearchHistoryListAdapter extends BaseListRecyclerAdapter<String, SearchHistoryListAdapter.SearchHistoryKeyWordRecyclerViewHolder>{


    public SearchHistoryListAdapter(Context context, ViewHolderListener viewHolderListener) {
        super(context, viewHolderListener);
    }

    @Override
    public void clearItems() {
        super.clearItems();
        // Also wipes the manager's list and its stored string, so the cleared history does not
        // return on the next load.
        SearchHistoryManager.getInstance().clear();
        notifyDataSetChanged();
    }

    @Override
    public SearchHistoryKeyWordRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryKeyWordRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_child_search_history, parent, false), viewHolder);
    }

    @Override
    public void onBindViewHolder(SearchHistoryKeyWordRecyclerViewHolder viewHolder, int position) {
        // Only position 0 passes true, so only the first row hides its divider.
        viewHolder.bindKeyWordWithDivider(items.get(position), position == 0);
    }

    public static class SearchHistoryKeyWordRecyclerViewHolder extends BaseViewHolder{

        @BindView(R.id.text_key_word) TextView keyWordTextView;
        @BindView(R.id.view_dividing_line) View dividingLineView;

        @Override
        public void bindData(Object data) {
            bindKeyWord((String) data);
        }

        public SearchHistoryKeyWordRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void bindKeyWord(String keyWord){
            keyWordTextView.setText(keyWord);
            // SearchFragment.onSkip reads this tag as a String.
            keyWordTextView.setTag(keyWord);;
        }

        public void bindKeyWordWithDivider(String keyWord, boolean isFirst) {
            bindKeyWord(keyWord);
            if(isFirst){
                dividingLineView.setVisibility(View.GONE);
            }else {
                dividingLineView.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.text_key_word)
        public void onClickedView(View view){
            // The listener must implement SkipListener, or the cast throws ClassCastException.
            if (listener != null){
                ((SkipListener)listener).onSkip(view);
            }
        }
    }
}
