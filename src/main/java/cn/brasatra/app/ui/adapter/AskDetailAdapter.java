/*
 * Turns an AskDetail into a flat list of typed ListItem rows and shows them in a RecyclerView.
 * buildItems makes a header row, then one row per description entry (image, text, or a video shown
 * as a tag row). When related items exist it adds a title row, one row per related video and a
 * closing "more" or we-cook row. appendAskDetail adds these rows to the shared items list and
 * refreshes, and replaceAskDetail clears the list first. getItemViewType returns each row's type
 * so that onCreateViewHolder picks the matching holder and layout, and onBindViewHolder casts the
 * row data to what that holder expects.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.model.ask.AskDesc;
import cn.brasatra.app.model.ask.AskDetail;
import cn.brasatra.app.model.ask.AskRelationDetail;
import cn.brasatra.app.ui.activity.BaseFMActivity;
import cn.brasatra.app.ui.bean.ListItem;
import cn.brasatra.app.ui.view.LinearOverlayView;
import cn.brasatra.app.ui.viewholder.BaseViewHolder;
import cn.brasatra.app.ui.viewholder.RelationVideoListItemHolderRecycler;
import cn.brasatra.app.ui.viewholder.TagResultItemRecyclerViewHolder;
import cn.brasatra.app.ui.viewholder.TitleViewHolder;
import cn.brasatra.app.ui.viewholder.ViewHolderListener;
import cn.brasatra.app.util.ImageLoader;
import cn.brasatra.app.util.SortUtil.AskDescComparator;

import java.util.ArrayList;
import java.util.Collections;

public class AskDetailAdapter extends BaseRecyclerAdapter {


    /**
     * View-type codes stored in ListItem.type and returned by getItemViewType. buildItems,
     * onCreateViewHolder and onBindViewHolder all switch on these same values, so a new kind of
     * row needs a constant, a builder branch and a case in each of the other two methods.
     */
    private static final int TYPE_HEADER = 0x01;
    private static final int TYPE_ASK_TEXT = 0x02;
    private static final int TYPE_ASK_IMAGE = 0x03;
    private static final int TYPE_TAG = 0x04;
    private static final int TYPE_ONLY_TITLE = 0x05;
    private static final int TYPE_RELATION_VIDEO = 0x06;
    private static final int TYPE_MORE = 0x07;
    private static final int TYPE_WE_COOK = 0x08;

    /**
     * Rows for every AskDetail added so far, in display order. This list alone drives
     * getItemCount, getItemViewType and onBindViewHolder.
     */
    private ArrayList<ListItem> items = new ArrayList<>();
    
    public AskDetailAdapter(Context context, ViewHolderListener viewHolderListener) {
        super(context, viewHolderListener);
    }

    /**
     * Adds the rows of another detail after the existing ones, including that detail's own header,
     * then redraws. Passing the same detail twice shows its rows twice.
     */
    public void appendAskDetail(AskDetail ask) {
        items.addAll(buildItems(ask));
        notifyDataChanged();
    }

    /**
     * Clearing first means the list afterwards shows only this detail's rows.
     */
    public void replaceAskDetail(AskDetail ask) {
        items.clear();
        appendAskDetail(ask);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type without a case below; every type that buildItems
        // produces has a case.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                viewHolder = new HeaderRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_header_ask, parent, false), listener);
                break;
            case TYPE_ASK_TEXT:
                viewHolder = new AskTextRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_ask_text, parent, false), listener);
                break;
            case TYPE_ASK_IMAGE:
                viewHolder = new AskImageRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_ask_image, parent, false), listener);
                break;
            case TYPE_TAG:
                viewHolder = new TagResultItemRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_tag_result, parent, false), listener);
                break;
            case TYPE_ONLY_TITLE:
                viewHolder = new TitleViewHolder(context, inflater.inflate(R.layout.list_item_only_title, parent, false), listener);
                break;
            case TYPE_RELATION_VIDEO:
                viewHolder = new RelationVideoListItemHolderRecycler(context, inflater.inflate(R.layout.list_item_relation_video, parent, false), listener);
                break;
            case TYPE_MORE:
                viewHolder = new MoreRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_more, parent, false), listener);
                break;
            case TYPE_WE_COOK:
                viewHolder = new BrasaTraRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_we_cook, parent, false), listener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch checks the row type and the holder class before casting. A holder that does
        // not match its row's type is therefore left unbound instead of throwing
        // ClassCastException.
        ListItem item = items.get(position);
        if (item.type == TYPE_HEADER && holder instanceof HeaderRecyclerViewHolder) {
            ((HeaderRecyclerViewHolder) holder).bindDetail((AskDetail) item.data);
        } else if (item.type == TYPE_ASK_TEXT && holder instanceof AskTextRecyclerViewHolder) {
            ((AskTextRecyclerViewHolder) holder).bindContent((AskDesc) item.data);
        } else if (item.type == TYPE_TAG && holder instanceof TagResultItemRecyclerViewHolder) {
            ((TagResultItemRecyclerViewHolder) holder).bindItem(item, -1);
        } else if (item.type == TYPE_ASK_IMAGE && holder instanceof AskImageRecyclerViewHolder) {
            ((AskImageRecyclerViewHolder) holder).bindImage((AskDesc) item.data);
        } else if (item.type == TYPE_ONLY_TITLE && holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).setTitle(item.data.toString());
        } else if (item.type == TYPE_RELATION_VIDEO && holder instanceof RelationVideoListItemHolderRecycler) {
            // Checking position + 1 < getItemCount() first keeps items.get inside the list.
            // Example rows: title at 4, videos at 5 and 6, more row at 7. Position 5 sees a video
            // next, so it is not last; position 6 sees the more row, so it is last.
            boolean isLastVideo;
            // In a non-empty relation section, buildItems always ends with exactly one more or
            // we-cook row after the videos. So the last video is the one not followed by another
            // relation video, in each appended set.
            if (position + 1 < getItemCount() && items.get(position + 1).type == TYPE_RELATION_VIDEO) {
                isLastVideo = false;
            } else {
                isLastVideo = true;
            }
            ((RelationVideoListItemHolderRecycler) holder).bindVideo((VideoDetail) item.data, isLastVideo);
        } else if (item.type == TYPE_MORE && holder instanceof MoreRecyclerViewHolder) {
            ((MoreRecyclerViewHolder) holder).showText((String) item.data);
        }else if(item.type == TYPE_MORE && holder instanceof BrasaTraRecyclerViewHolder){
            ((BrasaTraRecyclerViewHolder)holder).bindText((String)item.data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored row type becomes the view type, so onCreateViewHolder always receives one of
        // the TYPE_ constants that buildItems wrote.
        return items.get(position).type;
    }

    /**
     * Builds the rows for one detail into a fresh local list, which shadows the field, without
     * touching the adapter. Rows come out in this order: the header, then descriptions in sorted
     * order, then the related-video section.
     */
    private ArrayList<ListItem> buildItems(AskDetail askDetail) {
        ArrayList<ListItem> items = new ArrayList<>();
        ListItem headerItem = new ListItem();
        headerItem.type = TYPE_HEADER;
        headerItem.data = askDetail;
        items.add(headerItem);

        // The sort reorders askDetail.descList in place, so the caller's object changes too. An
        // entry whose type is not image, text or video adds no row.
        if (askDetail.descList != null && askDetail.descList.size() > 0) {
            Collections.sort(askDetail.descList, new AskDescComparator());
            int descCount = askDetail.descList.size();
            for (int i = 0; i < descCount; i++) {
                AskDesc desc = askDetail.descList.get(i);
                if (TextUtils.equals("image", desc.type)) {
                    ListItem listItem = new ListItem<>();
                    listItem.type = TYPE_ASK_IMAGE;
                    listItem.data = desc;
                    items.add(listItem);
                } else if (TextUtils.equals("text", desc.type)) {
                    ListItem listItem = new ListItem<>();
                    listItem.type = TYPE_ASK_TEXT;
                    listItem.data = desc;
                    items.add(listItem);
                } else if (TextUtils.equals("video", desc.type)) {
                    // A video entry becomes a tag row. A VideoDetail is filled from the entry's
                    // data map, with each value cast to String, and
                    // TagResultItemRecyclerViewHolder receives the whole ListItem.
                    ListItem listItem = new ListItem<>();
                    listItem.type = TYPE_TAG;
                    VideoDetail videoDetail = new VideoDetail();
                    videoDetail.id = (String) desc.data.get("video_id");
                    videoDetail.title = (String) desc.data.get("title");
                    videoDetail.image = (String) desc.data.get("image");
                    videoDetail.view = (String) desc.data.get("view");
                    videoDetail.favourite = (String) desc.data.get("favourite");
                    listItem.data = videoDetail;
                    items.add(listItem);
                }
            }
        }

        // The related section appears only when askFlowList and its list are non-null and
        // non-empty. Otherwise nothing is added, not even the title row.
        if (askDetail.askFlowList != null && askDetail.askFlowList.list != null && askDetail.askFlowList.list.size() > 0) {
            // Title row whose data is a fixed string; onBindViewHolder shows it through toString.
            ListItem titleItem = new ListItem<>();
            titleItem.type = TYPE_ONLY_TITLE;
            titleItem.data = "相关视频";
            items.add(titleItem);

            int relationCount = askDetail.askFlowList.list.size();
            for (int i = 0; i < relationCount; i++) {
                ListItem listItem = new ListItem();
                listItem.type = TYPE_RELATION_VIDEO;
                AskRelationDetail relationDetail = askDetail.askFlowList.list.get(i);
                // Each AskRelationDetail is converted into a VideoDetail, because the
                // relation-video holder binds VideoDetail objects.
                listItem.data = new VideoDetail(relationDetail);
                items.add(listItem);
            }
            // count is a String parsed with Integer.valueOf, so a null or non-numeric count throws
            // NumberFormatException. A count of "12" adds the "more" row with fixed text; a count
            // of "10" or less adds a we-cook row instead.
            if (Integer.valueOf(askDetail.askFlowList.count) > 10) {
                ListItem moreItem = new ListItem();
                moreItem.type = TYPE_MORE;
                moreItem.data = "查看全部";
                items.add(moreItem);
            }else{
                // The we-cook row carries no data; its data stays null.
                ListItem brasatraItem = new ListItem();
                brasatraItem.type = TYPE_WE_COOK;
                items.add(brasatraItem);
            }
        }

        return items;
    }

    /**
     * Binds the header card: a square cover image, the read and video counts, the title and
     * content, up to four follower avatars and the favourite state. Share and favourite clicks go
     * to the listener.
     */
    public static class HeaderRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.img_ask_picture)
        ImageView imgPicture;

        @BindView(R.id.text_read_and_video_count)
        TextView textReadAndVideoCount;

        @BindView(R.id.text_title)
        TextView textTitle;

        @BindView(R.id.text_content)
        TextView textContent;

        @BindView(R.id.view_follows)
        LinearOverlayView follwsView;

        @BindView(R.id.text_share)
        TextView textShare;

        @BindView(R.id.img_favorite)
        ImageView imgFavourite;

        @BindView(R.id.text_favorite)
        TextView textFavourite;

        @BindView(R.id.layout_favorite)
        LinearLayout layoutFavorite;

        public HeaderRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        /**
         * BaseViewHolder entry point. It casts the data and defers to bindDetail, which
         * onBindViewHolder also calls directly.
         */
        @Override
        public void bind(Object data) {
            bindDetail((AskDetail) data);
        }

        public void bindDetail(AskDetail askDetail) {
            // Requires the context to be a BaseFMActivity, and the image's parent to accept
            // FrameLayout params. Setting both sides to screenWidth makes the image square, e.g.
            // 1080×1080 on a screen 1080 pixels wide.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(((BaseFMActivity) context).screenWidth, ((BaseFMActivity) context).screenWidth);
            imgPicture.setLayoutParams(params);
            ImageLoader.display(context, askDetail.image, imgPicture);
            // view and flow fill the two arguments of the ask_read_and_relative_video_count format
            // string, in that order.
            textReadAndVideoCount.setText(context.getResources().getString(R.string.ask_read_and_relative_video_count, askDetail.view, askDetail.flow));
            textTitle.setText(askDetail.title);
            textContent.setText(askDetail.content);

            // Holders are recycled, so the avatars from an earlier bind must be removed before new
            // ones are added.
            follwsView.removeAllViews();
            // Shows at most four followers: 7 followers give the first 4, and 3 give all 3.
            // follows and follows.list must be non-null.
            int displayCount = askDetail.follows.list.size() > 4 ? 4 : askDetail.follows.list.size();
            ArrayList<User> tempList = new ArrayList<>();
            if (askDetail.follows.list.size() <= 4) {
                tempList.addAll(askDetail.follows.list);
            } else {
                for (int i = 0; i < displayCount; i++) {
                    tempList.add(askDetail.follows.list.get(i));
                }
            }

            int size = tempList.size();
            if (size > 0) {
                int leftMargin = context.getResources().getDimensionPixelSize(R.dimen.left_margin);
                // Shifts the favourite icon by half of left_margin for each avatar after the
                // first, using integer division. With 3 avatars and a 10 px margin the shift is
                // 10×2/2 = 10 px; with 2 avatars and a 15 px margin it is 15×1/2 = 7 px.
                imgFavourite.setTranslationX(leftMargin * (size - 1) / 2);
                // 设置头像
                for (int i = 0; i < size; i++) {
                    // All the avatar views are added before any image is loaded, so the reverse
                    // loop below finds every child in place.
                    View userView = View.inflate(context, R.layout.imge_view_user_avatar, null);
                    follwsView.addView(userView);
                }

                // User i goes into child size−i−1, so the on-screen order is reversed; with 3
                // users, user 2 fills child 0. Each inflated avatar must be a FrameLayout holding
                // img_user_avatar.
                for (int i = size - 1; i >= 0; i--) {
                    User user = tempList.get(i);
                    FrameLayout frameLayout = (FrameLayout) follwsView.getChildAt(size - i - 1);
                    ImageView avatarImageView = (ImageView) frameLayout.findViewById(R.id.img_user_avatar);
                    ImageLoader.displayAvatar(user.avatar, avatarImageView);
                }
            } else {
                // Resets any shift that a recycled holder kept from an earlier bind that had
                // followers.
                imgFavourite.setTranslationX(0);
            }

            // Shows the follower count unless it is empty or "0", in which case the fixed
            // favourite label is shown.
            if (!TextUtils.isEmpty(askDetail.follows.count) && !TextUtils.equals("0", askDetail.follows.count)) {
                textFavourite.setText(askDetail.follows.count);
            } else {
                textFavourite.setText("收藏");
            }

            imgFavourite.setSelected(askDetail.isFavorite());
            // The detail is stored as the tag so that whoever handles onFavoriteClick can read it
            // from the clicked view.
            layoutFavorite.setTag(askDetail);
        }

        /**
         * A null listener ignores the click. A non-null listener must implement
         * OnAskActionListener, or the cast throws.
         */
        @OnClick({R.id.text_share, R.id.layout_favorite})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.text_share:
                    if (listener != null) {
                        ((OnAskActionListener) listener).onShareClick(view);
                    }
                    break;
                case R.id.layout_favorite:
                    if (listener != null) {
                        ((OnAskActionListener) listener).onFavoriteClick(view);
                    }
                    break;
            }
        }

    }


    /**
     * Shows a text description entry: an optional title formatted with group_name and optional
     * content, each hidden when it is empty. desc.data must be non-null.
     */
    public static class AskTextRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.text_title)
        TextView textTitle;

        @BindView(R.id.text_content)
        TextView textContent;

        public AskTextRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bind(Object data) {
            bindContent((AskDesc) data);
        }


        public void bindContent(AskDesc desc) {
            String title = (String) desc.data.get("title");
            // Both branches set visibility because holders are reused, and a view hidden for one
            // entry must reappear for the next.
            if (TextUtils.isEmpty(title)) {
                textTitle.setVisibility(View.GONE);
            } else {
                textTitle.setVisibility(View.VISIBLE);
                textTitle.setText(context.getResources().getString(R.string.group_name, title));
            }

            String content = (String) desc.data.get("content");
            if (TextUtils.isEmpty(content)) {
                textContent.setVisibility(View.GONE);
            } else {
                textContent.setVisibility(View.VISIBLE);
                textContent.setText(content);
            }
        }
    }

    /**
     * Shows an image description entry by loading the "url" value from the entry's data map.
     */
    public static class AskImageRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.img_picture)
        ImageView imgPicture;

        public AskImageRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bind(Object data) {
            bindImage((AskDesc) data);
        }

        public void bindImage(AskDesc desc) {
            String url = (String) desc.data.get("url");
            ImageLoader.display(context, url, imgPicture);
        }
    }

    /**
     * Shows the "more" row's text. A click on layout_more is passed to the listener's onSkip.
     */
    public static class MoreRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.text_more)
        TextView textMore;

        public MoreRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bind(Object data) {
            showText((String)data);
        }

        public void showText(String text){
            textMore.setText(text);
            textMore.setTag(text);
        }

        /**
         * The listener here must be non-null and an OnAskActionListener, because the click is
         * passed on with no null check.
         */
        @OnClick(R.id.layout_more)
        public void onClick(View v) {
            ((OnAskActionListener) listener).onSkip(v);
        }
    }

    /**
     * Holder for the we-cook row. bindText ignores its argument, so the row shows only what
     * list_item_we_cook itself contains.
     */
    public static class BrasaTraRecyclerViewHolder extends BaseViewHolder{

        @Override
        public void bind(Object data) {
            bindText((String)data);
        }

        public void bindText(String text){

        }

        public BrasaTraRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }
    }

    /**
     * Contract the adapter's listener must meet. It adds share and favourite clicks from the
     * header to the tag-result listener, which also supplies the onSkip used by the "more" row.
     */
    public interface OnAskActionListener extends TagResultItemRecyclerViewHolder.TagResultItemListener {

        void onShareClick(View v);

        void onFavoriteClick(View view);
    }
}
