/*
 * Feeds a RecyclerView with an optional banner header at position 0, followed by the items list of
 * video cards and a loading-footer row. Adapter positions map to items indices by subtracting
 * bannerOffset. selectedIndex remembers the adapter position of the item marked playing, and
 * setItems shifts it when rows are prepended. showLoadingFooter appends the footer that
 * appendItems and hideLoadingFooter expect at the end of items.
 */
package cn.brasatra.app.content.home.recommendlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.home.recommendlist.model.RecommendBanner;
import cn.brasatra.app.content.home.recommendlist.model.RecommendDetail;
import cn.brasatra.app.content.video.viewholder.CardRecommendVideoViewHolder;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.ScreenUtil;

import com.bigkoo.convenientbanner.ConvenientBanner;

import java.util.ArrayList;

public class RecommendListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; TYPE_BANNER only appears at position 0.
     */
    public static final int TYPE_VIDEO = 1;

    public static final int TYPE_FOOTER = 2;

    public static final int TYPE_BANNER = 3;

    private ViewHolderListener listener;

    //banner item
    private ArrayList<RecommendBanner> banners = new ArrayList<>();

    //video item
    private ArrayList<RecommendItem> items = new ArrayList<>();

    /**
     * 1 while banners are present, else 0; subtracting it turns an adapter position into an items
     * index.
     */
    private int bannerOffset = 0;

    /**
     * Adapter position, not items index, of the playing item, or -1 when none is selected.
     */
    private int selectedIndex = -1;

    /**
     * Set by showLoadingFooter, cleared by hideLoadingFooter, reported by isLoadingMore.
     */
    private boolean loadingMore = false;

    /**
     * Does not notify the RecyclerView, so the caller must refresh after the banner appears or
     * goes, since every later position moves by one.
     */
    public void setBanners(ArrayList<RecommendBanner> banners) {
        this.banners.clear();
        if (banners != null && banners.size() > 0) {
            this.banners.addAll(banners);
            bannerOffset = 1;
        } else {
            bannerOffset = 0;
        }
    }

    public void setItems(ArrayList<RecommendDetail> details) {
        if (details != null && details.size() > 0) {
            // Shifted before insertion so the playing row keeps its index: with a banner,
            // selectedIndex 3 and two new details, it becomes 5.
            shiftSelectedIndex(details.size());
            // An empty list gets a full refresh; otherwise the new rows go in front of the old
            // ones, starting at adapter position bannerOffset, just after the banner.
            if (items.size() == 0) {
                this.items.addAll(toDetailItems(details));
                notifyDataSetChanged();
            } else {
                this.items.addAll(0, toDetailItems(details));
                notifyItemRangeInserted(bannerOffset, details.size());
            }
        }
    }

    public void appendItems(ArrayList<RecommendDetail> details) {
        if (details != null && details.size() > 0) {
            // Inserted before the loading footer, which stays last.
            this.items.addAll(items.size() - 1, toDetailItems(details));
            // The first new row sits at getItemCount minus one minus the count: with a banner,
            // four videos and the footer, appending three gives nine rows and notifies from 5.
            notifyItemRangeInserted(getItemCount() - 1 - details.size(), details.size());
        }
    }

    public void showLoadingFooter() {
        loadingMore = true;
        // The footer item carries no detail; its TYPE_FOOTER view type makes onCreateViewHolder
        // build the footer holder.
        RecommendItem recommendItem = new RecommendItem();
        recommendItem.playing = false;
        recommendItem.viewType = TYPE_FOOTER;
        this.items.add(recommendItem);
        notifyItemInserted(getItemCount() - 1);
    }

    public void hideLoadingFooter() {
        loadingMore = false;
        // getItemCount minus bannerOffset minus one is the last items index, where the footer
        // sits; after removal, getItemCount equals the footer's old adapter position, which is
        // what gets notified.
        items.remove(getItemCount() - bannerOffset - 1);
        notifyItemRemoved(getItemCount());
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Neither notifies the RecyclerView nor resets selectedIndex; the caller handles both.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void shiftSelectedIndex(int delta) {
        // -1 means nothing is selected and stays -1.
        if (selectedIndex != -1) {
            selectedIndex = selectedIndex + delta;
        }
    }

    /**
     * Takes an adapter position, clears playing on the previous selection, marks the new one and
     * notifies both rows; with a banner, position 3 marks items index 2.
     */
    public void selectItem(int position) {
        if (selectedIndex != -1) {
            RecommendItem formerItem = items.get(selectedIndex - bannerOffset);
            formerItem.playing = false;
            items.set(selectedIndex - bannerOffset, formerItem);
            notifyItemChanged(selectedIndex);
        }

        selectedIndex = position;
        RecommendItem item = items.get(position - bannerOffset);
        item.playing = true;
        items.set(position - bannerOffset, item);
        notifyItemChanged(position);
    }

    private LayoutInflater inflater;

    public RecommendListAdapter2(Context context, ViewHolderListener listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type has its own layout and holder, all sharing the adapter's listener; an
        // unknown type yields null.
        if (viewType == TYPE_VIDEO) {
            return new CardRecommendVideoViewHolder(inflater.inflate(R.layout.card_recommend_video, parent, false), listener);
        } else if (viewType == TYPE_FOOTER) {
            return new RecommendFooterViewHolder(inflater.inflate(R.layout.card_recommend_footer, parent, false), listener);
        } else if (viewType == TYPE_BANNER) {
            return new RecommendBannerViewHolder(inflater.inflate(R.layout.card_recommend_header, parent, false), listener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Both the view type and the holder class are checked, so a mismatched pair is left
        // unbound.
        if (viewType == TYPE_BANNER && holder instanceof RecommendBannerViewHolder) {
            RecommendBannerViewHolder headerHolder = (RecommendBannerViewHolder) holder;
            headerHolder.setBanners(banners);
        } else if (viewType == TYPE_VIDEO && holder instanceof CardRecommendVideoViewHolder) {
            CardRecommendVideoViewHolder cardHolder = (CardRecommendVideoViewHolder) holder;
            // The item is looked up by items index, while the adapter position is passed on to the
            // holder.
            cardHolder.bindVideoAtPosition(items.get(position - bannerOffset), position);
        } else if (viewType == TYPE_FOOTER && holder instanceof RecommendFooterViewHolder) {
            RecommendFooterViewHolder footerHolder = (RecommendFooterViewHolder) holder;
            footerHolder.setFooterText("");
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + bannerOffset;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty banners list matches bannerOffset being 1, since setBanners sets both
        // together.
        if (banners.size() > 0) {
            return position == 0 ? TYPE_BANNER : items.get(position - bannerOffset).viewType;
        } else {
            return items.get(position).viewType;
        }
    }

    /**
     * Every converted detail starts as not playing, with view type TYPE_VIDEO.
     */
    private ArrayList<RecommendItem> toDetailItems(ArrayList<RecommendDetail> details) {
        ArrayList<RecommendItem> recommendItems = new ArrayList<>();
        if (details != null && details.size() > 0) {
            for (RecommendDetail detail : details) {
                RecommendItem recommendItem = new RecommendItem();
                recommendItem.playing = false;
                recommendItem.detail = detail;
                recommendItem.viewType = TYPE_VIDEO;

                recommendItems.add(recommendItem);
            }
        }
        return recommendItems;
    }

    /**
     * video.position must hold the adapter position; the row is replaced without notifying the
     * RecyclerView.
     */
    public void updateItem(RecommendItem video) {
        this.items.set(video.position - bannerOffset, video);
    }

    /**
     * Null is ignored; otherwise the detail's isFavorite is set to 1 and its row, found through
     * position, is redrawn.
     */
    public void markFavorite(RecommendItem playingItem) {
        if (playingItem != null) {
            playingItem.detail.isFavorite = 1;
            items.set(playingItem.position - bannerOffset, playingItem);
            notifyItemChanged(playingItem.position);
        }
    }

    public static class RecommendFooterViewHolder extends BaseViewHolder<String> {

        @Override
        public void bindData(String data) {
            setFooterText(data);
        }

        public RecommendFooterViewHolder(View itemView, ViewHolderListener listener) {
            super(itemView, listener);
        }

        public void setFooterText(String footerText) {
        }
    }

    /**
     * Header row holder that shows RecommendBanner pages in a ConvenientBanner and reports taps
     * through the listener.
     */
    public static class RecommendBannerViewHolder extends BaseViewHolder<ArrayList<RecommendBanner>> {

        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;

        /**
         * The holder's own copy of the pages, used to turn a tapped page index into its banner.
         */
        private ArrayList<RecommendBanner> banners = new ArrayList<>();

        @Override
        public void bindData(ArrayList<RecommendBanner> recommendBanners) {
            setBanners(recommendBanners);
        }

        public interface OnBannerClickListener {
            void onBannerClick(RecommendBanner banner);
        }

        public RecommendBannerViewHolder(View itemView, ViewHolderListener listener) {
            super(itemView, listener);
            // The banner spans the screen width with a height of three quarters of it, so a 1080
            // pixel wide screen gives 810; the cast needs FrameLayout layout params.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) convenientBanner.getLayoutParams();
            lp.width = ScreenUtil.getScreenWidth();
            lp.height = (int) (0.75F * lp.width);
            convenientBanner.setLayoutParams(lp);
            convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    RecommendBanner banner = banners.get(position);
                    // The listener given to this holder must implement OnBannerClickListener, or
                    // the cast throws ClassCastException.
                    if (listener != null) {
                        ((OnBannerClickListener) listener).onBannerClick(banner);
                    }
                }
            });
        }

        public void setBanners(ArrayList<RecommendBanner> banners) {
            // Null or empty input hides the banner; otherwise the pages are copied and shown with
            // a new BannerImageHolder per page, two indicator drawables and a centered indicator.
            if (banners != null && banners.size() > 0) {
                this.banners.clear();
                this.banners.addAll(banners);
                convenientBanner.setVisibility(View.VISIBLE);
                convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, banners).setPageIndicator(new int[]{
                        R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused
                }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Page view for one banner: createView builds a center-cropped ImageView, and UpdateUI loads
     * the banner's image into it through ImageLoaderUtil.
     */
    public static class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<RecommendBanner> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, RecommendBanner data) {
            ImageLoaderUtil.loadImage(data.image, imageView);
        }
    }

}
