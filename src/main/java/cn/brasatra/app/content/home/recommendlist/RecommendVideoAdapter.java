/*
 * Keeps a flat list of RecommendItem rows and renders each with CardRecommendVideoViewHolder or
 * FooterViewHolder according to the row's viewType. The rows are video cards built from
 * RecommendDetail plus an optional footer appended last. Row-level notifications keep RecyclerView
 * in step with inserts, appends and footer changes. A single playingPosition index tracks which
 * row has its playing flag set.
 */
package cn.brasatra.app.content.home.recommendlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.home.recommendlist.model.RecommendDetail;
import cn.brasatra.app.content.video.viewholder.CardRecommendVideoViewHolder;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

public class RecommendVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_FOOTER = 2;

    private ArrayList<RecommendItem> items = new ArrayList<>();
    private ViewHolderListener clickListener;
    private LayoutInflater inflater;

    /**
     * Index of the row whose playing flag is set, -1 for none; shifted when rows are inserted
     * above it.
     */
    private int playingPosition = -1;
    private boolean footerShown = false;

    public RecommendVideoAdapter(Context context, ViewHolderListener clickListener) {
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * An empty list gets a full refresh. Otherwise rows go in at index 0 and playingPosition
     * shifts by their count: playing row 2 plus 3 new rows becomes 5.
     */
    public void insertVideosAtTop(ArrayList<RecommendDetail> videos) {
        if (videos != null && videos.size() > 0) {
            if (items.size() == 0) {
                items.addAll(buildItems(videos));
                notifyDataSetChanged();
            } else {
                items.addAll(0, buildItems(videos));
                if (playingPosition != -1) {
                    playingPosition += videos.size();
                }
                notifyItemRangeInserted(0, videos.size());
            }
        }
    }

    /**
     * The inserted range starts at the new size minus the count: 10 rows plus 4 notifies positions
     * 10 to 13.
     */
    public void appendVideos(ArrayList<RecommendDetail> videos) {
        if (videos != null && videos.size() > 0) {
            items.addAll(buildItems(videos));
            notifyItemRangeInserted(items.size() - videos.size(), videos.size());
        }
    }

    /**
     * The footer row has no detail; only its viewType marks it.
     */
    public void addFooter() {
        footerShown = true;
        RecommendItem item = new RecommendItem();
        item.playing = false;
        item.viewType = TYPE_FOOTER;
        items.add(item);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Removes the last row whatever it is, so it expects the footer to be last; on an empty list
     * remove(-1) throws.
     */
    public void removeFooter() {
        footerShown = false;
        int footerPosition = getItemCount() - 1;
        items.remove(footerPosition);
        notifyItemRemoved(footerPosition);
    }
    public boolean isFooterShown() {
        return footerShown;
    }

    /**
     * Resets the playing and footer state with the rows, and sends no change notification.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        playingPosition = -1;
        footerShown = false;
    }

    /**
     * Clears the old row's flag and notifies it, then flags the new row; passing the current
     * position notifies that row twice. Both indices must be in range.
     */
    public void setPlayingPosition(int playPosition) {
        if (playingPosition != -1) {
            LogUtil.error("RecommendListFragment", "prePlayPosition=" + playingPosition);
            RecommendItem preRecommendItem = items.get(playingPosition);
            preRecommendItem.playing = false;
            items.set(playingPosition, preRecommendItem);
            notifyItemChanged(playingPosition);
        }
        this.playingPosition = playPosition;
        RecommendItem recommendItem = items.get(playPosition);
        recommendItem.playing = true;
        notifyItemChanged(playPosition);
    }

    /**
     * An unknown view type yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_VIDEO) {
            View view = inflater.inflate(R.layout.card_recommend_video, parent, false);
            return new CardRecommendVideoViewHolder(view, clickListener);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.card_recommend_footer, parent, false);
            return new FooterViewHolder(view, clickListener);
        }
        return null;
    }

    /**
     * Binds only when the row's type and the holder's class agree.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        if (type == TYPE_VIDEO && holder instanceof CardRecommendVideoViewHolder) {
            ((CardRecommendVideoViewHolder) holder).bindVideoAtPosition(items.get(position),position);
        } else if (type == TYPE_FOOTER && holder instanceof FooterViewHolder) {
            ((FooterViewHolder)holder).bindFooter("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    /**
     * Every row starts not playing and of TYPE_VIDEO; position is left unset.
     */
    private ArrayList<RecommendItem> buildItems(ArrayList<RecommendDetail> videos) {
        ArrayList<RecommendItem> results = new ArrayList<>();
        if (videos != null && videos.size() > 0) {
            for (RecommendDetail video : videos) {
                RecommendItem item = new RecommendItem();
                item.playing = false;
                item.detail = video;
                item.viewType = TYPE_VIDEO;
                results.add(item);
            }
        }
        return results;
    }

    /**
     * Writes the row back at item.position without notifying.
     */
    public void updateItem(RecommendItem item) {
        items.set(item.position, item);
    }

    /**
     * Sets isFavorite to 1 and redraws that single row.
     */
    public void markFavorite(RecommendItem item) {
        if (item != null) {
            item.detail.isFavorite = 1;
            items.set(item.position, item);
            notifyItemChanged(item.position);
        }
    }

    /**
     * Footer holder whose binding does nothing; bindData casts its item to String.
     */
    public static class FooterViewHolder extends BaseViewHolder {

        public FooterViewHolder(View itemView, ViewHolderListener clickListener) {
            super(itemView, clickListener);
        }

        public void bindFooter(String footer) {

        }

        @Override
        public void bindData(Object item) {
            bindFooter((String)item);
        }
    }
}
