/*
 * Feeds the home recommend RecyclerView with a search row, an optional banner carousel and video
 * rows. getItemViewType picks each row's type from its position and from whether banners is empty,
 * and onCreateViewHolder inflates the layout for that type. onBindViewHolder then maps the
 * position back into videos by subtracting the rows in front of it. setVideos and appendVideos
 * refresh the list, while setBanners and clearVideos leave the refresh to the caller. Banner taps
 * go through the holder's listener, which must implement BannerClickListener.
 */
package cn.brasatra.app.content.home.recommendlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.content.home.recommendlist.model.RecommendBanner;
import cn.brasatra.app.content.home.viewholder.SearchRecyclerViewHolder;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.content.video.viewholder.RecommendVideoRecyclerViewHolder;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.ui.view.SquareImageView;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.ScreenUtil;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;

public class RecommendListAdapter extends BaseRecyclerAdapter {

    public RecommendListAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_SEARCH = 3;
    /**
     * The adapter's own list; appendVideos copies elements in, so later changes to the caller's
     * list do not show here.
     */
    private ArrayList<VideoDetail> videos = new ArrayList<>();
    private ArrayList<RecommendBanner> banners = new ArrayList<>();

    /**
     * Null or empty input adds nothing, but notifyDataSetChanged() still runs either way.
     */
    public void appendVideos(ArrayList<VideoDetail> videos) {
        if (null != videos && videos.size() > 0) {
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears without a refresh, then appends, so exactly one notifyDataSetChanged() runs.
     */
    public void setVideos(ArrayList<VideoDetail> videos) {
        clearVideos();
        appendVideos(videos);
    }

    /**
     * Unlike appendVideos, this does not call notifyDataSetChanged().
     */
    public void clearVideos() {
        videos.clear();
    }

    /**
     * Does not call notifyDataSetChanged(), yet the item count and row types depend on whether banners is empty.
     */
    public void setBanners(ArrayList<RecommendBanner> banners) {
        this.banners.clear();
        if (banners != null && banners.size() > 0) {
            this.banners.addAll(banners);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other viewType returns null, but getItemViewType only produces these three.
        if (viewType == TYPE_BANNER) {
            return new RecommendBannerRecyclerViewHolder(context, inflater.inflate(R.layout.list_header_recommend_banner, parent, false), viewHolder);
        } else if (viewType == TYPE_VIDEO) {
            return new RecommendVideoRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_recommend_video, parent, false), viewHolder);
        } else if (viewType == TYPE_SEARCH) {
            return new SearchRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_search, parent, false), viewHolder);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, not the view type; the search row is bound with no data.
        if (holder instanceof RecommendBannerRecyclerViewHolder) {
            ((RecommendBannerRecyclerViewHolder) holder).setBanners(banners);
        } else if (holder instanceof RecommendVideoRecyclerViewHolder) {
            // With banners, rows 0 and 1 are search and banner, so position 2 maps to videos index
            // 0. Without banners, position 1 maps to index 0.
            int valuePosition = banners.size() > 0 ? (position - 2) : (position - 1);
            ((RecommendVideoRecyclerViewHolder) holder).setVideo(videos.get(valuePosition));
        } else if (holder instanceof SearchRecyclerViewHolder) {
            ((SearchRecyclerViewHolder) holder).setData(null);
        }
    }

    @Override
    public int getItemCount() {
        // One row for search, plus one for the banner when banners exist. For example, 3 banners
        // and 10 videos give 12 rows.
        return banners.size() > 0 ? 2 + videos.size() : 1 + videos.size();
    }

    // 第一项为搜索栏，有轮播图时第二项为轮播图，其余为视频
    @Override
    public int getItemViewType(int position) {
        // Starts as banner; only position 1 with a non-empty banners list keeps it. With empty
        // banners, position 1 becomes TYPE_VIDEO.
        int viewType = TYPE_BANNER;
        if (position == 0) {
            viewType = TYPE_SEARCH;
        } else if (position != 1 || banners.size() <= 0) {
            viewType = TYPE_VIDEO;
        }
        return viewType;
    }

    public static class RecommendBannerRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        /**
         * The holder's own copy, read by the click listener, where the tapped page position
         * indexes into it.
         */
        private ArrayList<RecommendBanner> banners = new ArrayList<>();

        /**
         * Takes the same value as setBanners; the object must be an ArrayList of RecommendBanner,
         * or the cast throws.
         */
        @Override
        public void bindData(Object o) {
            setBanners((ArrayList<RecommendBanner>) o);
        }

        public RecommendBannerRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
            // Makes the banner square: width and height both use the first element of
            // ScreenUtil.getScreenSize.
            FrameLayout.LayoutParams layoutParamBanner = new FrameLayout.LayoutParams(ScreenUtil.getScreenSize(context)[0], ScreenUtil.getScreenSize(context)[0]);
            convenientBanner.setLayoutParams(layoutParamBanner);
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position matches the pages given to setPages, since both come from the
                    // same setBanners call.
                    RecommendBanner banner = banners.get(position);
                    // The constructor's listener must implement BannerClickListener, otherwise
                    // this cast throws ClassCastException.
                    if (null != listener)
                        ((BannerClickListener) listener).onBannerClick(banner);
                }
            });
        }

        public void setBanners(final ArrayList<RecommendBanner> listBanners) {
            // A null or empty list leaves the previous copy in banners and only hides the
            // carousel.
            if (listBanners != null && listBanners.size() > 0) {
                banners.clear();
                banners.addAll(listBanners);
                convenientBanner.setVisibility(View.VISIBLE);
                // Each page gets a new BannerImageHolder; the indicator uses the normal and
                // focused drawables and is centred horizontally.
                convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, listBanners)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                                R.drawable.ic_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setVisibility(View.GONE);
            }
        }

        /**
         * Callback for a tapped banner, implemented by whoever supplies the ViewHolderListener.
         */
        public interface BannerClickListener {
            public void onBannerClick(RecommendBanner banner);
        }
    }

    /**
     * One carousel page. createView builds the SquareImageView that UpdateUI later fills with the
     * banner image, so createView must run first.
     */
    public static class BannerImageHolder implements Holder<RecommendBanner> {
        private SquareImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new SquareImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, RecommendBanner data) {
            // imageView is the view made in createView; before that call it is null.
            ImageLoaderUtil.loadImage(context, data.image, imageView);
        }
    }
}
