/*
 * Serves as the RecyclerView adapter for the rate popups, kept as a static singleton so both
 * popups share one selection state. It wraps a VideoRateList and shows only the visible,
 * unselected rates in sorted order. Each row is bound at a compact or a normal text size.
 * Selecting a rate updates the list and redraws every row; row clicks go to the listener supplied
 * when the singleton was created.
 */
package cn.brasatra.app.content.video.playvideo.dialog;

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
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.bean.VideoRate;
import cn.brasatra.app.util.ViewUtils;

public class VideoRateAdapter extends BaseRecyclerAdapter {
    /**
     * Lives until clearInstance runs; while set, this static reference also holds the Context
     * passed at creation.
     */
    private static VideoRateAdapter instance;

    private VideoRateList rates;
    /**
     * Starts compact; the popups switch it through applyTextSize.
     */
    private boolean compact = true;

    private VideoRateAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
        rates = new VideoRateList();
    }

    /**
     * Not synchronized; context and listener are used only on the first call after creation or
     * after clearInstance.
     */
    public static VideoRateAdapter getInstance(Context context, ViewHolderListener listener) {
        if (instance == null) {
            instance = new VideoRateAdapter(context, listener);
        }
        return instance;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void selectRate(VideoRate videoRate) {
        rates.select(videoRate);

        // A full refresh is used because a selection hides one row and shows another, so positions
        // shift.
        notifyDataSetChanged();
    }

    public void selectRate(String videoRateLevel) {
        rates.selectByName(videoRateLevel);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RateRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RateRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_video_rate, parent, false);
        return new RateRecyclerViewHolder(context, view, viewHolder);
    }

    public void bindHolder(RateRecyclerViewHolder holder, int position) {
        if (compact) {
            // getVisibleRates builds and sorts a new list on every call, so each bind and each
            // getItemCount recomputes it.
            holder.bindCompact(rates.getVisibleRates().get(position));
        } else {
            holder.bindNormal(rates.getVisibleRates().get(position));
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return rates.getVisibleRates().size();
    }

    /**
     * An instance method that resets the static field; references callers already hold stay
     * usable.
     */
    public void clearInstance() {
        instance = null;
    }

    public static class RateRecyclerViewHolder extends BaseViewHolder {
        @BindView(R.id.text_name)
        TextView textName;

        @Override
        public void bindData(Object o) {
            bindRate((VideoRate) o);
        }

        public RateRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void bindRate(VideoRate videoRate) {
            textName.setText(videoRate.name);
            // The VideoRate is stored as the view's tag, so a click listener can read which rate
            // the clicked row shows.
            textName.setTag(videoRate);
        }

        public void bindNormal(VideoRate videoRate) {
            bindRate(videoRate);

            ViewUtils.setTextSizeRes(context, textName, R.dimen.text_size17);
        }

        public void bindCompact(VideoRate videoRate) {
            bindRate(videoRate);

            ViewUtils.setTextSizeRes(context, textName, R.dimen.text_size12);
        }

        @OnClick(R.id.text_name)
        public void onClickedView(View view) {
            // The listener from BaseViewHolder is cast to ItemClickListener; both popups supply an
            // ItemClickListener, so the cast holds for them.
            if (listener != null) {
                ((ItemClickListener)listener).onClickItem(view);
            }
        }
    }
}
