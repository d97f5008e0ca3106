/*
 * Builds and shows the home topic list as one flat RecyclerView. buildItems turns a TopicList into
 * ListItems: a search row first, then at most one ad, then for each flow a header followed either
 * by one pager row of asks or by up to five videos and a footer. setItems or addItems loads those
 * into the single items list. getItemViewType reads each item's type, onCreateViewHolder picks
 * holder and layout from it, and onBindViewHolder hands the item's data to the holder by the
 * holder's class. addMoreTopicVideos later splices fetched videos in ahead of a topic's footer,
 * and hasAd, set by buildItems and read when headers bind, ties the build step to the binding
 * step.
 */
package cn.brasatra.app.content.home.topiclist.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.content.home.topiclist.model.Advertisement;
import cn.brasatra.app.content.home.topiclist.model.TopicFlow;
import cn.brasatra.app.content.home.topiclist.model.TopicList;
import cn.brasatra.app.content.home.viewholder.SearchRecyclerViewHolder;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.content.video.viewholder.RecommendVideoRecyclerViewHolder;
import cn.brasatra.app.model.ask.AskDetail;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.ui.bean.FooterItem;
import cn.brasatra.app.ui.bean.ListItem;
import cn.brasatra.app.ui.bean.MoreTopicFlowData;
import cn.brasatra.app.ui.view.MyViewPager;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.ui.widget.AlphaPageTransformer;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;
import java.util.Map;

public class TopicListAdapter extends BaseRecyclerAdapter {

    /**
     * 题目标题
     */
    public static final int TYPE_TOPIC_HEADER = 2;
    /**
     * 推荐视频
     */
    public static final int TYPE_RECOMMEND_VIDEO = 3;
    /**
     * 题目尾
     */
    public static final int TYPE_FOOTER = 4;
    /**
     * 期数标题
     */
    public static final int TYPE_PERIOD_HEADER = 5;
    /**
     * 期数内容区
     */
    public static final int TYPE_PERIOD_CONTENT = 6;

    /**
     * 广告宣传区
     */
    public static final int TYPE_AD = 1;

    /**
     * 搜索
     */
    public static final int TYPE_SEARCH = 7;

    /**
     * 预览视频数量
     */
    public static final int PREVIEW_VIDEO_COUNT = 5;
    /**
     * Backs both getItemCount and getItemViewType, so positions shift whenever items are inserted
     * ahead of others.
     */
    private ArrayList<ListItem> items = new ArrayList<>();

    /**
     * Set only by buildItems, and passed to every header bind to decide its top margin; a null
     * TopicList leaves it as it was.
     */
    private boolean hasAd = false;

    public TopicListAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    /**
     * Appends to the current list; null or empty input adds nothing but still triggers a full
     * refresh.
     */
    public void addItems(ArrayList<ListItem> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list; null or empty input leaves the list empty.
     */
    public void setItems(ArrayList<ListItem> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes whatever sits at position 0, which after buildItems is the search row, and only
     * animates that one removal.
     */
    public void removeFirstItem() {
        this.items.remove(0);
        notifyItemRemoved(0);
    }

    /**
     * Inserts a page of videos in front of the footer of the topic whose id matches. When more
     * videos remain, it replaces that footer with a new one; else the footer shows END.
     */
    public void addMoreTopicVideos(MoreTopicFlowData moreTopicVideoList) {
        if (moreTopicVideoList.videos != null
                && moreTopicVideoList.videos.size() > 0) {
            // Stays -1 if no footer matches, for example after a refresh, and then the page is
            // dropped. If several footers match, the last one wins.
            int updateIndex = -1;
            // Scans every position, since footers of several topics can be on screen at once.
            for (int i = 0; i < getItemCount(); i++) {
                if (getItemViewType(i) == TYPE_FOOTER) {
                    // The cast holds because every TYPE_FOOTER item, whether built in buildItems
                    // or below, carries a TopicFlow.
                    TopicFlow topicFlow = (TopicFlow) items.get(i).data;
                    if (TextUtils.equals(topicFlow.id, moreTopicVideoList.topicId)) {
                        updateIndex = i;
                    }
                }
            }
            if (updateIndex == -1) {
                return;
            }

            int endIndex = moreTopicVideoList.videos.size();
            for (int i = 0; i < endIndex; i++) {
                ListItem listItem = new ListItem<VideoDetail>();
                listItem.type = TYPE_RECOMMEND_VIDEO;
                listItem.data = moreTopicVideoList.videos.get(i);
                // Inserting at updateIndex + i keeps the page in order and pushes the footer down
                // one slot per video. Example: footer at 8 and three videos gives videos at 8, 9,
                // 10 and the footer at 11.
                items.add(i + updateIndex, listItem);
            }

            LogUtil.error("addMoreTopicVideoList", " size :" + endIndex);
            // The insert is announced before the footer change, so the index given to
            // notifyItemChanged below is already the shifted one.
            notifyItemRangeInserted(updateIndex, endIndex);

            if (moreTopicVideoList.hasMore) {
                FooterItem<TopicFlow> footerItem = new FooterItem<>();
                footerItem.type = TYPE_FOOTER;
                footerItem.data = new TopicFlow(moreTopicVideoList);
                footerItem.text = "- MORE -";
                // updateIndex + endIndex is where the old footer ended up, so set overwrites it,
                // and the new footer goes on with the old one's page info.
                footerItem.pageInfo = ((FooterItem<TopicFlow>) items.get(updateIndex + endIndex)).pageInfo;
                items.set(updateIndex + endIndex, footerItem);
                notifyItemChanged(updateIndex + endIndex);
            } else {
                // Without hasMore the old footer stays, and says that the topic has ended.
                ((FooterItem<TopicFlow>) items.get(updateIndex + endIndex)).text = "- END -";
                notifyItemChanged(updateIndex + endIndex);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type without a branch below.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_AD) {
            // Every holder gets the same listener, viewHolder, taken from the base adapter, and
            // each holder casts it to the interface it needs.
            holder = new TopicAdRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_topic_ad, parent, false), viewHolder);
        } else if (viewType == TYPE_TOPIC_HEADER) { //题目
            holder = new TopicHeaderRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_topic_header, parent, false), viewHolder);
        } else if (viewType == TYPE_RECOMMEND_VIDEO) { //视频
            holder = new RecommendVideoRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_recommend_video, parent, false), viewHolder);
        } else if (viewType == TYPE_FOOTER) {//足
            holder = new TopicFooterRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_topic_footer, parent, false), viewHolder);
        } else if (viewType == TYPE_PERIOD_HEADER) { //期数题目
            // Uses the same layout as the topic header; the two differ only in how many
            // description lines their holders allow.
            holder = new PeriodHeaderRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_topic_header, parent, false), viewHolder);
        } else if (viewType == TYPE_PERIOD_CONTENT) { //期数内容区
            holder = new PeriodContentRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_topic_period, parent, false), viewHolder);
        } else if(viewType == TYPE_SEARCH){
            holder = new SearchRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_search, parent, false), viewHolder);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes items directly, so the holder and item must agree; both come from the
        // same list through getItemViewType.
        ListItem listItem = items.get(position);
        // Dispatches on the holder's class, not the view type, so each cast below relies on
        // onCreateViewHolder having paired type and holder correctly.
        if (holder instanceof TopicAdRecyclerViewHolder) {
            ((TopicAdRecyclerViewHolder) holder).bindAd((Advertisement) listItem.data);
        } else if (holder instanceof TopicHeaderRecyclerViewHolder) {
            ((TopicHeaderRecyclerViewHolder) holder).bindFlowWithPosition((TopicFlow) listItem.data, hasAd, position);
        } else if (holder instanceof RecommendVideoRecyclerViewHolder) {
            ((RecommendVideoRecyclerViewHolder) holder).bindVideo((VideoDetail) listItem.data);
        } else if (holder instanceof TopicFooterRecyclerViewHolder) {
            ((TopicFooterRecyclerViewHolder) holder).bindFooter((FooterItem<TopicFlow>) listItem);
        } else if (holder instanceof PeriodHeaderRecyclerViewHolder) {
            ((PeriodHeaderRecyclerViewHolder) holder).bindFlowWithPosition((TopicFlow) listItem.data, hasAd, position);
        } else if (holder instanceof PeriodContentRecyclerViewHolder) {
            ((PeriodContentRecyclerViewHolder) holder).bindItems((ArrayList<AskDetail>) listItem.data);
        } else if(holder instanceof SearchRecyclerViewHolder){
            ((SearchRecyclerViewHolder)holder).bindSearch(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Builds a new list without touching items; the caller passes it to setItems or addItems. Its
     * side effect on hasAd means this must run before the returned items are bound. A null
     * TopicList returns just the search row.
     */
    public ArrayList<ListItem> buildItems(TopicList topicList) {
        ArrayList<ListItem> listItems = new ArrayList<>();

        //search
        ListItem searchListItem = new ListItem();
        // The search row always comes first, even when nothing else follows.
        searchListItem.type = TYPE_SEARCH;
        listItems.add(searchListItem);

        if (topicList == null) {
            return listItems;
        }

        ListItem listItem;
        //1. advertisement
        if (topicList.ad != null && topicList.ad.size() > 0) {
            hasAd = true;
            listItem = new ListItem();
            listItem.type = TYPE_AD;
            // Only the first ad is shown; any others in the list are dropped.
            listItem.data = topicList.ad.get(0);
            listItems.add(listItem);
        } else {
            hasAd = false;
        }

        if (topicList.topicFlow != null && topicList.topicFlow.size() > 0) {
            int topicCount = topicList.topicFlow.size();
            for (int i = 0; i < topicCount; i++) {
                TopicFlow topicFlow = topicList.topicFlow.get(i);
                //2. topic/period header
                listItem = new ListItem();
                // The header type follows the flow's type string, "period" or "topic".
                if (TextUtils.equals("period", topicFlow.type)) {
                    listItem.type = TYPE_PERIOD_HEADER;
                } else if (TextUtils.equals("topic", topicFlow.type)) {
                    listItem.type = TYPE_TOPIC_HEADER;
                }
                listItem.data = topicFlow;
                listItems.add(listItem);

                if (TextUtils.equals("period", topicFlow.type)) {
                    //3. period content
                    listItem = new ListItem();
                    listItem.type = TYPE_PERIOD_CONTENT;
                    listItem.data = new ArrayList<AskDetail>();
                    // A period puts all its asks into one ArrayList inside a single row, with no
                    // cap, and its pager holder pages through them.
                    int askCount = topicFlow.list.size();
                    for (int j = 0; j < askCount; j++) {
                        // Each entry is a raw map, so each field is read by key and cast to
                        // String.
                        Map map = topicFlow.list.get(j);
                        AskDetail askDetail = new AskDetail();
                        askDetail.id = (String) map.get("id");
                        askDetail.title = (String) map.get("title");
                        askDetail.image = (String) map.get("image");
                        askDetail.view = (String) map.get("view");
                        askDetail.video = (String) map.get("video");
                        ((ArrayList<AskDetail>) listItem.data).add(askDetail);

                    }
                    listItems.add(listItem);
                } else if (TextUtils.equals("topic", topicFlow.type)) {
                    //3. video
                    if (topicFlow.list != null && topicFlow.list.size() > 0) {
                        int videoCount = topicFlow.list.size();
                        // Caps the preview at five. Example: a list of 8 shows positions 0 to 4; a
                        // list of 3 shows all three.
                        if (videoCount >= PREVIEW_VIDEO_COUNT) {
                            videoCount = PREVIEW_VIDEO_COUNT;
                        }
                        for (int j = 0; j < videoCount; j++) {
                            listItem = new ListItem();
                            listItem.type = TYPE_RECOMMEND_VIDEO;
                            Map map = topicFlow.list.get(j);
                            VideoDetail videoDetail = new VideoDetail();
                            videoDetail.id = (String) map.get("id");
                            videoDetail.title = (String) map.get("title");
                            videoDetail.image = (String) map.get("image");
                            videoDetail.play = (String) map.get("play");
                            videoDetail.favourite = (String) map.get("favourite");
                            listItem.data = videoDetail;
                            listItems.add(listItem);
                        }

                        //4. footer
                        int videoFullCount = Integer.valueOf(topicFlow.count);
                        // Example: count "12" gives a MORE footer with page size 5 and total 12;
                        // count "5" or "4" gives an END footer.
                        if (videoFullCount > PREVIEW_VIDEO_COUNT) { //more
                            FooterItem<TopicFlow> footerItem = new FooterItem<>();
                            footerItem.type = TYPE_FOOTER;
                            footerItem.data = topicFlow;
                            footerItem.text = "- MORE -";
                            footerItem.pageInfo.pageSize = PREVIEW_VIDEO_COUNT;
                            // This pageInfo is what addMoreTopicVideos carries forward onto each
                            // new footer.
                            footerItem.pageInfo.setTotalCount(videoFullCount);
                            listItems.add(footerItem);
                        } else {
                            // An END footer sets no page info, so it keeps whatever FooterItem
                            // starts with.
                            FooterItem<TopicFlow> footerItem = new FooterItem<>();
                            footerItem.type = TYPE_FOOTER;
                            footerItem.data = topicFlow;
                            footerItem.text = "- END -";
                            listItems.add(footerItem);
                        }
                    }
                }
            }
        }
        return listItems;
    }

    /**
     * Shows one ad: its picture, a prompt shown only for outer ads, and a control that opens a "no
     * interest" popup. Its listener must implement OnNoInterestClickListener.
     */
    public static class TopicAdRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.text_ad_action_more)
        TextView adActionMoreTextView;
        @BindView(R.id.text_ad_prompt)
        TextView adPromptTextView;
        @BindView(R.id.img_ad_picture)
        ImageView adPicImageView;
        @BindView(R.id.root_view)
        FrameLayout rootView;

        @Override
        public void bindData(Object data) {
            bindAd((Advertisement) data);
        }

        public TopicAdRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void bindAd(Advertisement ad) {
            ImageLoaderUtil.loadImage(context, ad.image, this.adPicImageView);
            if (ad.isOuterAd()) {
                this.adPromptTextView.setVisibility(View.VISIBLE);
            } else {
                this.adPromptTextView.setVisibility(View.GONE);
            }
            // The ad rides on the more control's tag so the popup's click can copy it onto the
            // view it reports.
            this.adActionMoreTextView.setTag(ad);
        }

        @OnClick({R.id.text_ad_action_more, R.id.root_view})
        public void onClickedView(final View clickedView) {
            switch (clickedView.getId()) {
                case R.id.text_ad_action_more:
                    // The popup is inflated again on each tap, and focusable is true so a tap
                    // outside dismisses it.
                    View popView = LayoutInflater.from(context).inflate(R.layout.layout_topic_no_interest_ad, null);
                    final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT, true);
                    View noInterestTextView = popView.findViewById(R.id.text_ad_action);
                    noInterestTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            // Copies the ad from the tapped control onto the popup's view, since
                            // the listener only gets that view.
                            view.setTag(clickedView.getTag());
                            if (listener != null) {
                                ((OnNoInterestClickListener) listener).onNoInterestClick(view);
                            }
                        }
                    });
                    // The popup is anchored just below the tapped control.
                    popupWindow.showAsDropDown(clickedView);
                    break;
                case R.id.root_view:
                    // Tapping anywhere else on the ad goes to onSkip of the same listener.
                    if (listener != null) {
                        ((OnNoInterestClickListener) listener).onSkip(clickedView);
                    }
            }
        }

        /**
         * One listener handles both the popup's no-interest action and the plain tap, because it
         * extends SkipListener.
         */
        public interface OnNoInterestClickListener extends SkipListener {
            void onNoInterestClick(View clickedView);
        }
    }

    /**
     * Shows a topic's title and an optional description of at most two lines, and sets the card's
     * top margin from where it sits in the list.
     */
    public static class TopicHeaderRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.root_card_view)
        LinearLayout roodCardView;
        @BindView(R.id.text_title)
        TextView titleTextView;
        @BindView(R.id.text_desc)
        TextView descTextView;

        @Override
        public void bindData(Object data) {
            bindFlow((TopicFlow) data);
        }

        public TopicHeaderRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void bindFlow(TopicFlow topicFlow) {
            this.titleTextView.setText(topicFlow.title);
            // An empty or null description hides the view, so it takes no space.
            if (!TextUtils.isEmpty(topicFlow.desc)) {
                this.descTextView.setVisibility(View.VISIBLE);
                this.descTextView.setMaxLines(2);
                this.descTextView.setText(topicFlow.desc);
            } else {
                this.descTextView.setVisibility(View.GONE);
            }
        }

        /**
         * Adds the margin rule on top of bindFlow, because the header's spacing depends on what
         * comes before it.
         */
        public void bindFlowWithPosition(TopicFlow topicFlow, boolean hasAd, int position) {
            bindFlow(topicFlow);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) roodCardView.getLayoutParams();
            // Only a header right after the search row with no ad gets no gap. Example: no ad,
            // header at 1 gives margin 0; with an ad at 1 the header is at 2 and gets the padding.
            if (hasAd || position != 1) {
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.padding);

            } else {
                layoutParams.topMargin = 0;
            }
            // Setting the params back is what makes the changed margin take effect.
            roodCardView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows a footer's text and tags its view with the FooterItem, so a tap tells the listener
     * which topic to load more for.
     */
    public static class TopicFooterRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.text_more)
        TextView moreTextView;

        @Override
        public void bindData(Object data) {
            bindFooter((FooterItem) data);
        }

        public TopicFooterRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void bindFooter(FooterItem<TopicFlow> listItem) {

            moreTextView.setText(listItem.text);
            // The tag is the whole FooterItem, which holds the topic in data and its paging state
            // in pageInfo.
            moreTextView.setTag(listItem);
        }

        @OnClick(R.id.text_more)
        public void onClickedView(View clickedView) {
            // The listener must implement OnMoreClickListener, or this cast fails at tap time.
            if (listener != null) {
                ((OnMoreClickListener) listener).onMoreClick(clickedView);
            }
        }

        public interface OnMoreClickListener extends ViewHolderListener {
            void onMoreClick(View clickedView);
        }
    }

    /**
     * Same as the topic header, but allows three description lines instead of two.
     */
    public static class PeriodHeaderRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.root_card_view)
        LinearLayout roodCardView;
        @BindView(R.id.text_title)
        TextView titleTextView;
        @BindView(R.id.text_desc)
        TextView descTextView;

        @Override
        public void bindData(Object data) {
            bindFlow((TopicFlow) data);
        }

        public PeriodHeaderRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void bindFlow(TopicFlow topicFlow) {
            this.titleTextView.setText(topicFlow.title);
            if (!TextUtils.isEmpty(topicFlow.desc)) {
                this.descTextView.setVisibility(View.VISIBLE);
                this.descTextView.setMaxLines(3);
                this.descTextView.setText(topicFlow.desc);
            } else {
                this.descTextView.setVisibility(View.GONE);
            }

        }

        public void bindFlowWithPosition(TopicFlow topicFlow, boolean hasAd, int position) {
            bindFlow(topicFlow);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) roodCardView.getLayoutParams();
            // Same margin rule as the topic header: zero only right after the search row when
            // there is no ad.
            if (hasAd || position != 1) {
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.padding);

            } else {
                layoutParams.topMargin = 0;
            }
            roodCardView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shows a period's asks as pages in a ViewPager that fades pages as they slide. The pager and
     * its adapter are set up once per holder, and each bind only swaps the adapter's items.
     */
    public static class PeriodContentRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.root_view)
        LinearLayout mRootView;
        @BindView(R.id.pager_ask_list)
        MyViewPager mViewPager;
        PeriodPagerAdapter pagerAdapter;

        @Override
        public void bindData(Object data) {
            bindItems((ArrayList) data);
        }

        public PeriodContentRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
            // Uses mViewPager right after super, so the bound views must already be set when the
            // base constructor returns.
            mViewPager.setPageTransformer(false, new AlphaPageTransformer());
            // Keeps three pages on each side of the current one loaded.
            mViewPager.setOffscreenPageLimit(3);

            // Touches on the root go to the pager, so a swipe anywhere on the row moves it, not
            // only inside the pager's bounds.
            mRootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mViewPager.dispatchTouchEvent(event);
                }
            });

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Redraws the root on each scroll step, so what the root draws around the
                    // pager keeps up with the moving pages.
                    if (mRootView != null)
                        mRootView.invalidate();
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mViewPager.setPageMargin(context.getResources().getDimensionPixelSize(R.dimen.page_margin));
            // The adapter gets this holder's listener, so taps on an ask page reach the same
            // listener as the rest of the list.
            pagerAdapter = new PeriodPagerAdapter(context, listener);
            mViewPager.setAdapter(pagerAdapter);

        }

        /**
         * Only the data changes on rebind; the adapter and page settings made in the constructor
         * are reused.
         */
        public void bindItems(ArrayList<AskDetail> list) {
            pagerAdapter.setItems(list);
        }
    }
}
