/*
 * Shows a topic as a RecyclerView list: an optional banner carousel header followed by one row per
 * video. A non-empty banner list adds one header at position 0 and shifts every video down by one.
 * getItemCount, getItemViewType and onBindViewHolder all apply that same shift. The header copies
 * the banners it binds so a carousel tap opens the matching link. Video rows tag their root with
 * the VideoDetail before handing the row view to a SkipListener.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.model.ask.AskRelationVideoDetail;
import cn.brasatra.app.model.topic.TopicBanner;
import cn.brasatra.app.model.video.VideoDetail;
import cn.brasatra.app.ui.view.SquareImageView;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.ScreenUtil;
import cn.brasatra.app.util.TimeUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;

public class TopicDetailAdapter extends BaseRecyclerAdapter {

    /**
     * Adapter-owned lists; callers' lists are copied in, so later changes to those lists don't
     * reach the adapter.
     */
    private ArrayList<VideoDetail> videos = new ArrayList<>();
    private ArrayList<TopicBanner> banners = new ArrayList<>();

    /**
     * Distinct values, 1 and 2, so the header and video rows are recycled separately.
     */
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_VIDEO = 1 << 1;

    public TopicDetailAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    public void addVideos(ArrayList<VideoDetail> videos) {
        // Null or empty input adds nothing but still refreshes the list.
        if (videos != null && videos.size() > 0) {
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    public void setVideos(ArrayList<VideoDetail> videos) {
        // Clears first, then adds, so the list refreshes once through addVideos.
        clearVideos();
        addVideos(videos);
    }

    public void clearVideos() {
        // Does not notify, so old rows stay on screen until the next notifyDataSetChanged, such as
        // the one in addVideos.
        this.videos.clear();
    }

    public void setBanners(ArrayList<TopicBanner> banners) {
        // Does not notify either. Because banners change getItemCount and every position, the
        // header appears or disappears only on the next refresh, such as the one in setVideos or
        // addVideos.
        this.banners.clear();
        if (banners != null && banners.size() > 0) {
            this.banners.addAll(banners);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_BANNER gets a video row.
        if (viewType == TYPE_BANNER) {
            return new TopicDetailBannerViewHolder(context, inflater.inflate(R.layout.list_header_topic_detail_banner, parent, false), viewHolder);
        } else {
            return new TopicFlowVideoViewHolder(context, inflater.inflate(R.layout.list_item_topic_flow_video, parent, false), viewHolder);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are told apart by class and bound through bindBanners or bindVideo directly, not
        // through bindData.
        if (holder instanceof TopicDetailBannerViewHolder) {
            ((TopicDetailBannerViewHolder) holder).bindBanners(banners);
        } else if (holder instanceof TopicFlowVideoViewHolder) {
            // The banner header takes position 0 when there are banners
            int index = position;
            // For example, with 2 banners and 3 videos, position 3 binds videos.get(2). With no
            // banners, position n binds videos.get(n).
            if (banners.size() > 0) {
                index -= 1;
            }
            ((TopicFlowVideoViewHolder) holder).bindVideo(videos.get(index));
        }
    }

    @Override
    public int getItemCount() {
        // All banners share a single header row, so 2 banners and 3 videos give 4 items.
        if (banners.size() > 0) {
            return videos.size() + 1;
        }
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Banners are checked too, so with no banners position 0 is a video row.
        if (position == 0 && banners.size() > 0) {
            return TYPE_BANNER;
        }
        return TYPE_VIDEO;
    }

    public static class TopicDetailBannerViewHolder extends BaseViewHolder {

        /**
         * The holder's own copy, refilled on each non-empty bind, so the click listener indexes
         * the banners currently shown.
         */
        private ArrayList<TopicBanner> banners = new ArrayList<>();

        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;

        public TopicDetailBannerViewHolder(final Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
            // Width and height both take the first value of ScreenUtil.getScreenSize, which makes
            // the carousel square.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtil.getScreenSize(context)[0], ScreenUtil.getScreenSize(context)[0]);
            convenientBanner.setLayoutParams(layoutParams);
            // Registered once per holder. It reads this.banners at click time, so it follows
            // whatever bindBanners last stored.
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the pages given to setPages, and those match this.banners
                    // after a non-empty bind.
                    Uri uri = Uri.parse(banners.get(position).link);
                    // Opens the link through an implicit intent with this action and the link as
                    // data. startActivity throws ActivityNotFoundException if no activity handles
                    // it.
                    Intent intent = new Intent("cn.brasatra.app.Activity");
                    intent.setData(uri);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public void bindData(Object data) {
            // Unchecked cast: data must be an ArrayList of TopicBanner.
            ArrayList<TopicBanner> banners = (ArrayList<TopicBanner>) data;
            bindBanners(banners);
        }

        public void bindBanners(final ArrayList<TopicBanner> banners) {
            // A null or empty list hides the carousel and leaves this.banners as it was.
            if (banners != null && banners.size() > 0) {
                this.banners.clear();
                this.banners.addAll(banners);
                convenientBanner.setVisibility(View.VISIBLE);
                // ConvenientBanner gets a new BannerImageHolder per page, a normal and a focused
                // indicator drawable, and a centered indicator.
                convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, banners)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setVisibility(View.GONE);
            }
        }

    }

    /**
     * One carousel page. createView makes and keeps a SquareImageView that UpdateUI fills, so
     * createView must run first on the same instance.
     */
    public static class BannerImageHolder implements Holder<TopicBanner> {
        private SquareImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new SquareImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, TopicBanner data) {
            // Loads the banner's image into the view kept by createView.
            ImageLoaderUtil.loadImage(context, data.image, imageView);
        }
    }

    public static class TopicFlowVideoViewHolder extends BaseViewHolder{

        @BindView(R.id.img_video_picture)
        ImageView pictureImageView;
        @BindView(R.id.text_video_title)
        TextView titleTextView;
        @BindView(R.id.text_video_info)
        TextView infoTextView;
        @BindView(R.id.root_view)
        RelativeLayout rootView;

        public TopicFlowVideoViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bindData(Object data) {
            // data must be a VideoDetail or a subclass; anything else throws ClassCastException.
            VideoDetail videoDetail = (VideoDetail) data;
            bindVideo(videoDetail);
        }

        public void bindVideo(VideoDetail videoDetail) {
            // The picture loads for every video; the two texts depend on the checks below.
            ImageLoaderUtil.loadImage(context, videoDetail.image, pictureImageView);
            // AskRelationVideoDetail is checked first, so its type field is ignored and isSkill
            // alone decides whether the title and info show.
            if (videoDetail instanceof AskRelationVideoDetail) {
                if (((AskRelationVideoDetail) videoDetail).isSkill) {
                    titleTextView.setVisibility(View.VISIBLE);
                    infoTextView.setVisibility(View.VISIBLE);
                    titleTextView.setText(videoDetail.title);
                    // The info line comes from the topic_video_info string resource, filled with
                    // the tags and TimeUtils.formatDuration of duration.
                    String infoText = context.getResources().getString(R.string.topic_video_info, videoDetail.tags, TimeUtils.formatDuration(videoDetail.duration));
                    infoTextView.setText(infoText);
                } else {
                    titleTextView.setVisibility(View.GONE);
                    infoTextView.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(videoDetail.type, "video")) {
                // Reached only for other details whose type is exactly "video".
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(videoDetail.title);
                infoTextView.setVisibility(View.VISIBLE);
                String infoText = context.getResources().getString(R.string.topic_video_info, videoDetail.tags, TimeUtils.formatDuration(videoDetail.duration));
                infoTextView.setText(infoText);
            } else {
                // Any other type, including null, hides both texts, and GONE also frees their
                // space in the layout.
                titleTextView.setVisibility(View.GONE);
                infoTextView.setVisibility(View.GONE);
            }
            // The tag lets the SkipListener recover the VideoDetail from the view it receives.
            rootView.setTag(videoDetail);
        }

        @OnClick(R.id.root_view)
        public void onClick() {
            // With no listener, taps are ignored; otherwise the listener must implement
            // SkipListener or the cast throws ClassCastException.
            if (listener != null) {
                ((SkipListener) listener).onSkip(rootView);
            }
        }
    }
}
