/*
 * Supplies a hot-words list with one header row followed by one row per KeyWord. getItemCount adds
 * one for the header, getItemViewType assigns the header type to position 0, and onBindViewHolder
 * subtracts one from the position to index keyWords. setKeyWords replaces the whole list and
 * refreshes. Each holder receives the listener given to the constructor, so taps go back to that
 * listener.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.search.model.KeyWord;

import java.util.ArrayList;

public class HotWordAdapter extends BaseRecyclerAdapter{

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * The adapter owns this list; setKeyWords copies the caller's entries into it, so later
     * changes to the caller's list do not reach the adapter.
     */
    private ArrayList<KeyWord> keyWords = new ArrayList<>();

    public HotWordAdapter(Context context, ViewHolderListener viewHolderListener) {
        super(context, viewHolderListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER){
            View view = inflater.inflate(R.layout.list_item_hot_word_header, parent, false);
            return new HotWordHeaderViewHolder(view, viewHolder);
        }else if(viewType == TYPE_ITEM){
            return new HotWordRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_hot_word, parent, false), viewHolder);
        }
        // getItemViewType only produces the two types above, so this return is not reached for
        // rows of this adapter.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position 0 is the header, key words start at 1
        if(position>0 &&holder instanceof HotWordRecyclerViewHolder){
            HotWordRecyclerViewHolder viewHolder = (HotWordRecyclerViewHolder)holder;
            // Example: position 1 binds keyWords.get(0), the first word.
            viewHolder.bindKeyWord(keyWords.get(position-1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Three key words give four rows, and an empty list still gives one row, the header.
        return keyWords.size()+1;
    }

    public void setKeyWords(ArrayList<KeyWord> keyWords){
        this.keyWords.clear();
        // A null or empty argument leaves the list empty, so only the header row remains.
        if(keyWords!=null&&keyWords.size()>0){
            this.keyWords.addAll(keyWords);
        }
        notifyDataSetChanged();
    }

    public static class HotWordHeaderViewHolder extends BaseViewHolder{

        @Override
        public void bindData(Object data) {
            // The bound data must be a String, or the cast throws ClassCastException.
            bindTitle((String) data);
        }

        public HotWordHeaderViewHolder(View itemView, ViewHolderListener listener) {
            super(itemView, listener);
        }

        public void bindTitle(String title){

        }
    }
}
