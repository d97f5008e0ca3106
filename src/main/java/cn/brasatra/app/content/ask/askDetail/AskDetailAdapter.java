/*
 * Feeds a RecyclerView for one ask's detail screen from a single list of typed rows. setHeader
 * resets the list to one header row, and setDetail appends everything else without clearing, so it
 * relies on setHeader having run first. setDetail also fixes addMessagePos and lastMessagePos,
 * which addMoreMessages, showMessageLoading, hideMessageLoading and approveMessage all use as
 * indexes. getItemViewType hands each row's page value to onCreateViewHolder, which picks a holder
 * class by it. onBindViewHolder casts a row's data only after checking both the type and the
 * holder class. Clicks reach the shared ViewHolderListener, which the header and image holders
 * cast to AskDetailListener.
 */
package cn.brasatra.app.content.ask.askDetail;

import android.content.Context;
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
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.MoreViewHolder;
import cn.brasatra.app.base.viewholder.RelationVideoGroupViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.ask.model.AskDesc;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.ask.model.AskRelationDetail;
import cn.brasatra.app.content.leaveMessage.AddLeaveMessageViewHolder;
import cn.brasatra.app.content.leaveMessage.LeaveMessageState;
import cn.brasatra.app.content.leaveMessage.LeaveMessageViewHolder;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageDetail;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.content.video.bean.PlayInfo;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.bean.PageBean;
import cn.brasatra.app.ui.view.FavoriteImageView;
import cn.brasatra.app.ui.view.HorizontalOverlayView;
import cn.brasatra.app.ui.viewholder.RelationVideoListItemHolderRecycler;
import cn.brasatra.app.ui.viewholder.TagResultItemRecyclerViewHolder;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.ScreenUtil;
import cn.brasatra.app.util.SortComparators;
import cn.brasatra.app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds a flat list of PageBean rows, and each row's page value is its view type. setDetail lays
 * them out as: header, description rows, add-message entry, messages, an optional MORE entry, a
 * relation group with up to five videos, and a BRASATRA footer.
 */
public class AskDetailAdapter extends BaseRecyclerAdapter {
    /**
     * Row view-type ids, stored in each PageBean's page field and only ever compared; a new type
     * needs a case in both onCreateViewHolder and onBindViewHolder.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_IMAGE = 3;
    private static final int TYPE_TAG = 4;
    private static final int TYPE_RELATION_GROUP = 5;
    private static final int TYPE_RELATION_VIDEO = 6;
    private static final int TYPE_MORE = 7;
    private static final int TYPE_BRASATRA = 8;
    private static final int TYPE_ADD_MESSAGE = 9;
    private static final int TYPE_MESSAGE = 10;

    /**
     * Rows in display order, indexed by adapter position, so every structural change here is
     * paired with the matching notify call.
     */
    private ArrayList<PageBean> items;
    /**
     * Index of the add-message row, equal to the row count just before setDetail appends that row;
     * -1 until setDetail runs.
     */
    private int addMessagePos;
    /**
     * Index of the last row of the message block: the MORE row when one is shown, otherwise the
     * last message, otherwise the add-message row itself when there are no messages.
     */
    private int lastMessagePos;

    public AskDetailAdapter(Context context, ViewHolderListener holderListener) {
        super(context, holderListener);
        items = new ArrayList<>();
        addMessagePos = -1;
        lastMessagePos = -1;
    }

    /**
     * Drops every row, including an earlier detail, and keeps only the header; the two position
     * fields keep their old values and may point past the list until setDetail runs, which
     * hideMessageLoading checks for.
     */
    public void setHeader(AskDetail data) {
        items.clear();
        PageBean bean = new PageBean<AskDetail>();
        bean.page = TYPE_HEADER;
        bean.data = data;
        items.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Appends to the rows already present, normally just the header, so description rows start at
     * position 1; noMore decides whether a MORE row follows the messages.
     */
    public void setDetail(AskDetail data, boolean noMore) {
        lastMessagePos = -1;
        if (data.descList != null && data.descList.size() > 0) {
            // Sorts descList in place with AskDescComparator, so the caller's list is reordered
            // too.
            Collections.sort(data.descList, new SortComparators.AskDescComparator());
            AskDesc bean;
            for (int i = 0, N = data.descList.size(); i < N; i++) {
                bean = data.descList.get(i);
                // Types are matched exactly; any other type, or a null one, adds no row.
                if (TextUtils.equals("image", bean.type)) {
                    PageBean<AskDesc> pageBean = new PageBean<AskDesc>();
                    pageBean.page = TYPE_IMAGE;
                    pageBean.data = bean;
                    items.add(pageBean);

                } else if (TextUtils.equals("text", bean.type)) {
                    PageBean<AskDesc> pageBean = new PageBean<AskDesc>();
                    pageBean.page = TYPE_TEXT;
                    pageBean.data = bean;
                    items.add(pageBean);

                } else if (TextUtils.equals("video", bean.type)) {
                    // A video description becomes a TYPE_TAG row whose VideoDetail is filled from
                    // the description's video_id, title, image, view, play and favourite entries.
                    PageBean<VideoDetail> pageBean = new PageBean<VideoDetail>();
                    pageBean.page = TYPE_TAG;

                    VideoDetail relationDetail = new VideoDetail();
                    relationDetail.id = bean.data.get("video_id");
                    relationDetail.title = bean.data.get("title");
                    relationDetail.image = bean.data.get("image");
                    relationDetail.view = bean.data.get("view");
                    relationDetail.play = bean.data.get("play");
                    relationDetail.favourite = bean.data.get("favourite");

                    pageBean.data = relationDetail;
                    items.add(pageBean);
                }
            }
        }

        // The add-message row goes at the current end, so its index is the row count before it is
        // added; e.g. a header plus three description rows gives addMessagePos 4.
        addMessagePos = items.size();
        final LeaveMessageState state = new LeaveMessageState();
        if (data.leaveMessageList != null) {
            // totalCount is set only when a message list exists; otherwise it keeps whatever value
            // the new state starts with.
            state.totalCount = Integer.valueOf(data.leaveMessageList.count);
        }
        // noMore comes from the caller, not from the message list, and is stored in the state as
        // well as deciding the MORE row below.
        state.noMore = noMore;
        // The state gets its own new list holding the messages, so later additions to it leave
        // data.leaveMessageList.list alone.
        state.list = new ArrayList<LeaveMessageDetail>();
        if (data.leaveMessageList != null && data.leaveMessageList.list != null) {
            state.list.addAll(data.leaveMessageList.list);
        }

        //添加留言入口
        PageBean<LeaveMessageState> pageBean = new PageBean<LeaveMessageState>();
        // The add-message row is added even when there are no messages or no message list at all.
        pageBean.page = TYPE_ADD_MESSAGE;
        pageBean.data = state;
        items.add(pageBean);

        // With no messages, no MORE row is added even if noMore is false, and lastMessagePos ends
        // up equal to addMessagePos.
        if (state.list != null && state.list.size() > 0) {
            //添加留言列表
            LeaveMessageDetail leaveMessageDetail;
            PageBean<LeaveMessageDetail> msgPageBean;
            int listMsgSize = state.list.size();
            for (int i = 0; i < listMsgSize; i++) {
                msgPageBean = new PageBean<LeaveMessageDetail>();
                msgPageBean.page = TYPE_MESSAGE;
                leaveMessageDetail = state.list.get(i);
                msgPageBean.data = leaveMessageDetail;
                items.add(msgPageBean);
            }

            if (!state.noMore) {
                PageBean<String> moreItem = new PageBean<String>();
                moreItem.page = TYPE_MORE;
                moreItem.data = "-MORE-";
                items.add(moreItem);
            }
        }

        //最后一条留言位置
        lastMessagePos = items.size() - 1;

        // The relation group and its videos appear only when askFlowList has a non-empty list.
        if (data.askFlowList != null && data.askFlowList.list != null && data.askFlowList.list.size() > 0) {
            AskRelationDetail relationDetail;
            int listSize = data.askFlowList.list.size();
            PlayInfo playInfo = new PlayInfo();
            // The group row reuses PlayInfo: url carries the group's title text instead of an
            // address.
            playInfo.url = "相关视频";

            // autoPlay is true only with more than five related videos, exactly the case in which
            // the loop below drops some; exactly five gives false.
            if (listSize <= 5) {
                playInfo.autoPlay = false;
            } else {
                playInfo.autoPlay = true;
            }

            PageBean<PlayInfo> playPageBean = new PageBean<PlayInfo>();
            playPageBean.page = TYPE_RELATION_GROUP;
            playPageBean.data = playInfo;
            items.add(playPageBean);

            // At most five video rows follow the group row; e.g. eight related items give five
            // rows with autoPlay true, four give four rows with autoPlay false.
            if (listSize >= 5) {
                listSize = 5;
            }
            PageBean<VideoDetail> relationPageBean;
            for (int i = 0; i < listSize; i++) {
                relationPageBean = new PageBean<VideoDetail>();
                relationPageBean.page = TYPE_RELATION_VIDEO;
                relationDetail = data.askFlowList.list.get(i);
                relationPageBean.data = new VideoDetail(relationDetail);
                items.add(relationPageBean);
            }
        }

        // The footer is always the last row, which is why onBindViewHolder treats position
        // getItemCount() - 2 as the relation video just above it.
        PageBean<String> brasatraBeen = new PageBean<String>();
        brasatraBeen.page = TYPE_BRASATRA;
        brasatraBeen.data = " BRASATRA ";
        items.add(brasatraBeen);
        notifyDataSetChanged();
    }

    /**
     * Expects the row at lastMessagePos to be a MORE row left by setDetail or an earlier call;
     * that row is replaced by the new messages and, unless data.noMore, by a fresh MORE row after
     * them.
     */
    public void addMoreMessages(LeaveMessageState data) {
        // Removing first lets the new rows go in from the same index, pushing the relation group
        // and footer down.
        items.remove(lastMessagePos);
        notifyItemRemoved(lastMessagePos);
        PageBean<LeaveMessageDetail> pageBeen;
        LeaveMessageDetail leaveMessageDetail;
        int addPos = lastMessagePos;
        int msgSize = 0;
        if (data.list != null && data.list.size() > 0) {
            msgSize = data.list.size();
            for (int i = 0; i < msgSize; i++) {
                pageBeen = new PageBean<LeaveMessageDetail>();
                pageBeen.page = TYPE_MESSAGE;
                leaveMessageDetail = data.list.get(i);
                pageBeen.data = leaveMessageDetail;
                // Inserting at addPos and then advancing it keeps the batch in its original order.
                items.add(addPos, pageBeen);
                addPos++;
            }
        }
        if (data.noMore) {
            // e.g. lastMessagePos 10 and three new messages: rows 10 to 12 are inserted and
            // lastMessagePos becomes 12, the last new message; with zero messages it moves back to
            // the row before the removed MORE row.
            notifyItemRangeInserted(lastMessagePos, msgSize);
            lastMessagePos += msgSize - 1;
        } else {
            PageBean<String> moreItem = new PageBean<String>();
            moreItem.page = TYPE_MORE;
            moreItem.data = "- MORE -";
            // The new MORE row follows the batch, so msgSize + 1 rows are inserted; e.g. from 10
            // with three messages, MORE lands at 13 and lastMessagePos becomes 13.
            items.add(addPos, moreItem);
            notifyItemRangeInserted(lastMessagePos, msgSize + 1);
            lastMessagePos = lastMessagePos + msgSize;
        }
    }

    /**
     * Switches the add-message row to loading and rebinds it. It needs a current add-message row:
     * with addMessagePos -1 or past the end, items.get throws IndexOutOfBoundsException. The
     * unchecked cast assumes the row at that index holds a LeaveMessageState.
     */
    @SuppressWarnings("unchecked")
    public void showMessageLoading() {
        @SuppressWarnings("unchecked")
        PageBean<LeaveMessageState> pageBean = items.get(addMessagePos);
        pageBean.data.showEmpty = false;
        // The flags live on the state object setDetail built, so they persist across rebinds until
        // hideMessageLoading or a new setDetail replaces them; the set call puts back the same
        // bean.
        pageBean.data.showLoading = true;
        items.set(addMessagePos, pageBean);
        notifyItemChanged(addMessagePos);
    }

    /**
     * Reverses showMessageLoading: loading goes off, the empty flag goes on, and the row is
     * rebound.
     */
    @SuppressWarnings("unchecked")
    public void hideMessageLoading() {
        // Between setHeader and setDetail the list holds the header alone, so there is no
        // add-message row to hide; setDetail builds it afresh with a new state.
        if (addMessagePos < 0 || addMessagePos >= items.size()) {
            return;
        }
        PageBean<LeaveMessageState> pageBean = items.get(addMessagePos);
        pageBean.data.showLoading = false;
        pageBean.data.showEmpty = true;
        items.set(addMessagePos, pageBean);
        notifyItemChanged(addMessagePos);
    }

    /**
     * Scans only the message block, from the row after add-message up to lastMessagePos, for a row
     * whose id matches, updates the first match and stops; with no match nothing changes.
     */
    public void approveMessage(LeaveMessageDetail leaveMessageDetail) {
        PageBean<LeaveMessageDetail> pageBean;
        int startPos = addMessagePos + 1;
        for (int i = startPos; i <= lastMessagePos; i++) {
            pageBean = items.get(i);
            if (TextUtils.equals(leaveMessageDetail.id, pageBean.data.id)) {
                // The passed object replaces the row's data, so the caller's instance is the one
                // marked non-clickable and incremented; e.g. approveCount "7" becomes "8", while a
                // null or empty count is left as is.
                leaveMessageDetail.isClickable = false;
                if (!TextUtils.isEmpty(leaveMessageDetail.approveCount)) {
                    leaveMessageDetail.approveCount = String.valueOf(Integer.valueOf(leaveMessageDetail.approveCount) + 1);
                }
                pageBean.data = leaveMessageDetail;
                items.set(i, pageBean);
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).page;
    }

    /**
     * Returns the raw PageBean; callers pick the data's type from its page value.
     */
    public PageBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Each holder receives the adapter's ViewHolderListener field viewHolder; a type with no case
     * leaves holder null, and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup col, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeaderRecyclerViewHolder(inflater.inflate(R.layout.list_item_header_ask, col, false), viewHolder);
                break;
            case TYPE_TEXT:
                holder = new AskTextRecyclerViewHolder(inflater.inflate(R.layout.list_item_ask_text, col, false), viewHolder);
                break;
            case TYPE_IMAGE:
                holder = new AskImageRecyclerViewHolder(inflater.inflate(R.layout.list_item_ask_image, col, false), viewHolder);
                break;
            case TYPE_TAG:
                holder = new TagResultItemRecyclerViewHolder(inflater.inflate(R.layout.list_item_tag_result, col, false), viewHolder);
                break;
            case TYPE_RELATION_GROUP:
                holder = new RelationVideoGroupViewHolder(inflater.inflate(R.layout.list_item_group_relation_video, col, false), viewHolder);
                break;
            case TYPE_RELATION_VIDEO:
                holder = new RelationVideoListItemHolderRecycler(inflater.inflate(R.layout.list_item_relation_video, col, false), viewHolder);
                break;
            case TYPE_MORE:
                holder = new MoreViewHolder(inflater.inflate(R.layout.list_item_more, col, false), viewHolder);
                break;
            case TYPE_BRASATRA:
                holder = new BrasaTraViewHolder(inflater.inflate(R.layout.list_item_we_cook, col, false), viewHolder);
                break;
            case TYPE_ADD_MESSAGE:
                holder = new AddLeaveMessageViewHolder(inflater.inflate(R.layout.list_item_add_leave_message, col, false), viewHolder);
                break;
            case TYPE_MESSAGE:
                holder = new LeaveMessageViewHolder(inflater.inflate(R.layout.list_item_leave_message, col, false), viewHolder);
                break;
        }
        return holder;
    }

    /**
     * Nothing is bound when the page value and holder class disagree. Only a relation video at
     * getItemCount() - 2, the row directly above the footer, is bound with the divider flag true;
     * e.g. with 20 rows, position 18.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PageBean item = getItem(position);
        if (item.page == TYPE_HEADER && viewHolder instanceof HeaderRecyclerViewHolder) {
            ((HeaderRecyclerViewHolder) viewHolder).showDetail((AskDetail) item.data);
        } else if (item.page == TYPE_TEXT && viewHolder instanceof AskTextRecyclerViewHolder) {
            ((AskTextRecyclerViewHolder) viewHolder).showText((AskDesc) item.data);
        } else if (item.page == TYPE_TAG && viewHolder instanceof TagResultItemRecyclerViewHolder) {
            ((TagResultItemRecyclerViewHolder) viewHolder).bindItemWithStyle(item, -1);
        } else if (item.page == TYPE_IMAGE && viewHolder instanceof AskImageRecyclerViewHolder) {
            ((AskImageRecyclerViewHolder) viewHolder).showImage((AskDesc) item.data);
        } else if (item.page == TYPE_RELATION_GROUP && viewHolder instanceof RelationVideoGroupViewHolder) {
            ((RelationVideoGroupViewHolder) viewHolder).bindVideoGroup((PlayInfo) item.data);
        } else if (item.page == TYPE_RELATION_VIDEO && viewHolder instanceof RelationVideoListItemHolderRecycler) {
            ((RelationVideoListItemHolderRecycler) viewHolder).bindDetailCardWithDivider((VideoDetail) item.data, position == getItemCount() - 2);
        } else if (item.page == TYPE_MORE && viewHolder instanceof MoreViewHolder) {
            ((MoreViewHolder) viewHolder).setMessage((String) item.data);
        } else if (item.page == TYPE_BRASATRA && viewHolder instanceof BrasaTraViewHolder) {
            ((BrasaTraViewHolder) viewHolder).setText((String) item.data);
        } else if (item.page == TYPE_ADD_MESSAGE && viewHolder instanceof AddLeaveMessageViewHolder) {
            ((AddLeaveMessageViewHolder) viewHolder).bindState((LeaveMessageState) item.data);
        } else if (item.page == TYPE_MESSAGE && viewHolder instanceof LeaveMessageViewHolder) {
            ((LeaveMessageViewHolder) viewHolder).bindDetail((LeaveMessageDetail) item.data);
        }
    }

    /**
     * Binds the header row: a square ask picture, read and related-video counts, title, HTML
     * content, follower avatars with a caption, and the favorite icon's state.
     */
    public static class HeaderRecyclerViewHolder extends BaseViewHolder {
        /**
         * Caps both the number of avatars drawn and the count used to pick the caption form.
         */
        public static final int MAX_FOLLOW_AVATARS = 10;
        @BindView(R.id.img_ask_picture)
        ImageView imgPicture;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_read_and_video_count)
        TextView textReadAndVideoCount;
        @BindView(R.id.text_favorite)
        TextView textFavourite;
        @BindView(R.id.view_follows)
        HorizontalOverlayView followsView;
        @BindView(R.id.img_favorite)
        FavoriteImageView imgFavourite;

        @Override
        public void bindData(Object data) {
            showDetail((AskDetail) data);
        }

        public HeaderRecyclerViewHolder(View itemView, ViewHolderListener viewHolder) {
            super(itemView, viewHolder);
        }

        /**
         * context must be a BaseFMActivity, since the picture is sized from its screenWidth.
         */
        public void showDetail(AskDetail data) {
            // Width and height are both screenWidth, so the picture is a full-width square.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(((BaseFMActivity) context).screenWidth, ((BaseFMActivity) context).screenWidth);
            imgPicture.setLayoutParams(lp);

            ImageLoaderUtil.loadEffectImage(data.image, imgPicture);
            textReadAndVideoCount.setText(context.getResources().getString(R.string.ask_read_and_relative_video_count, data.view, data.flow));
            textTitle.setText(data.title);
            ViewUtils.setHtmlText(context, textContent, data.content);

            //关注
            followsView.removeAllViews();
            // The avatar container was cleared just above so that rebinding a recycled holder does
            // not stack avatars. With followers the favorite icon moves left of the avatar row;
            // otherwise it is aligned to the parent's right edge.
            RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) imgFavourite.getLayoutParams();
            if (data.follows != null && data.follows.list != null && data.follows.list.size() > 0) {
                rLp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rLp.addRule(RelativeLayout.LEFT_OF, followsView.getId());
                // The caption form follows the capped count: one name, two names, or the first two
                // names plus follows.count, the total rather than the list size; e.g. 12 followers
                // give Num 10 and the third form.
                int Num = data.follows.list.size();
                if (Num > MAX_FOLLOW_AVATARS) {
                    Num = MAX_FOLLOW_AVATARS;
                }
                if (Num == 1) {
                    textFavourite.setText(String.format("%s收藏", data.follows.list.get(0).nickname));
                } else if (Num == 2) {
                    textFavourite.setText(String.format("%s和%s收藏", data.follows.list.get(0).nickname,
                            data.follows.list.get(1).nickname));
                } else if (Num > 2) {
                    textFavourite.setText(String.format("%s、%s等%s人收藏", data.follows.list.get(0).nickname,
                            data.follows.list.get(1).nickname, data.follows.count));
                }
                // aFollowers gets the first Num followers; both branches give the same result,
                // since Num equals the list size whenever that size is within the cap.
                ArrayList<User> aFollowers = new ArrayList<User>();
                if (data.follows.list.size() <= MAX_FOLLOW_AVATARS) {
                    aFollowers.addAll(data.follows.list);
                } else {
                    for (int i = 0; i < Num; i++) {
                        aFollowers.add(data.follows.list.get(i));
                    }
                }

                Num = aFollowers.size();
                if (Num > 0) {
                    View followItemView;
                    // Empty avatar views go in first, each 55 by 55 pixels, and are filled by the
                    // loop below.
                    for (int i = 0; i < Num; i++) {
                        followItemView = View.inflate(context, R.layout.imge_view_user_avatar, null);
                        FrameLayout.LayoutParams c_lp = new FrameLayout.LayoutParams(55, 55);
                        followsView.addView(followItemView, c_lp);
                    }
                    User user;
                    FrameLayout group;
                    ImageView img;
                    // Children are filled in reverse: follower i goes to child Num - i - 1, so
                    // with three followers the third lands in child 0 and the first in child 2.
                    // The cast needs the avatar layout's root to be a FrameLayout, and each avatar
                    // is rotated by -180 degrees.
                    for (int i = Num - 1; i >= 0; i--) {
                        user = aFollowers.get(i);
                        group = (FrameLayout) followsView.getChildAt(Num - i - 1);
                        img = (ImageView) group.findViewById(R.id.img_user_avatar);
                        img.setRotation(-180);
                        ImageLoaderUtil.loadImageAuto(user.avatar, img);
                    }
                }
            } else {
                rLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            imgFavourite.setLayoutParams(rLp);

            // A favorited ask gets applyState(1, false), any other setCurrentState(0); the
            // AskDetail is stored as the icon's tag, so whoever receives the clicked view can
            // reach the ask.
            if (data.isFavorite()) {
                imgFavourite.applyState(1, false);
            } else {
                imgFavourite.setCurrentState(0);
            }

            imgFavourite.setTag(data);
        }

        /**
         * Forwards only when a listener is set; the cast requires the adapter's ViewHolderListener
         * to be an AskDetailListener.
         */
        @OnClick(R.id.img_favorite)
        public void onClick(View v) {
            if (listener != null) {
                ((AskDetailListener) listener).onFavoriteClicked(v);
            }
        }
    }

    /**
     * Shows a text description row. Each of the title and content views is hidden when its map
     * entry is null or empty, so a row can show either, both or neither. The title is wrapped by
     * the group_name string, and the content is set as HTML.
     */
    public static class AskTextRecyclerViewHolder extends BaseViewHolder {
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_content)
        TextView textContent;

        @Override
        public void bindData(Object data) {
            showText((AskDesc) data);
        }

        public AskTextRecyclerViewHolder(View itemView, ViewHolderListener viewHolder) {
            super(itemView, viewHolder);
        }

        public void showText(AskDesc detail) {
            String title = detail.data.get("title");
            if (TextUtils.isEmpty(title)) {
                textTitle.setVisibility(View.GONE);
            } else {
                textTitle.setVisibility(View.VISIBLE);
                textTitle.setText(context.getResources().getString(R.string.group_name, title));
            }

            String content = detail.data.get("content");
            if (TextUtils.isEmpty(content)) {
                textContent.setVisibility(View.GONE);
            } else {
                textContent.setVisibility(View.VISIBLE);
                ViewUtils.setHtmlText(context, textContent, content);
            }
        }
    }

    public static class AskImageRecyclerViewHolder extends BaseViewHolder {
        @BindView(R.id.root_view)
        FrameLayout rootView;
        @BindView(R.id.img_picture)
        ImageView imgPicture;

        @Override
        public void bindData(Object data) {
            showImage((AskDesc) data);
        }

        public AskImageRecyclerViewHolder(View itemView, ViewHolderListener viewHolder) {
            super(itemView, viewHolder);
        }

        /**
         * With both width and height present, the picture spans the screen width minus twice
         * dimen20 and keeps the source aspect ratio; e.g. screen 1080, margin 20, width 800,
         * height 600 give 1040 by 600 / 800 * 1040 = 780. A non-numeric width or height throws
         * NumberFormatException.
         */
        public void showImage(AskDesc detail) {
            String image_url = detail.data.get("url");
            String width = detail.data.get("width");
            String height = detail.data.get("height");
            if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imgPicture.getLayoutParams();
                lp.width = ScreenUtil.getScreenWidth() - context.getResources().getDimensionPixelSize(R.dimen.dimen20) * 2;
                lp.height = (int) (Integer.valueOf(height) / Float.valueOf(width) * lp.width);
                imgPicture.setLayoutParams(lp);
            }
            ImageLoaderUtil.loadImage(image_url, imgPicture);
            // The row's AskDesc rides on the root view's tag, which onClick passes to onSkip.
            rootView.setTag(detail);
        }

        /**
         * Casts the listener to AskDetailListener and hands it the tapped root view.
         */
        @OnClick(R.id.root_view)
        public void onClick(View v) {
            ((AskDetailListener) listener).onSkip(v);
        }
    }

    /**
     * Holder for the footer row, created for TYPE_BRASATRA from the list_item_we_cook layout.
     */
    public static class BrasaTraViewHolder extends BaseViewHolder {

        @Override
        public void bindData(Object data) {
            setText((String) data);
        }

        public BrasaTraViewHolder(View itemView, ViewHolderListener viewHolder) {
            super(itemView, viewHolder);
        }

        public void setText(String str) {

        }
    }

    /**
     * onFavoriteClicked is fired by the header's favorite icon.
     */
    public interface AskDetailListener extends TagResultItemRecyclerViewHolder.TagResultItemListener {
        /**
         * Receives the clicked icon, whose tag holds the AskDetail shown in the header.
         */
        void onFavoriteClicked(View v);

    }
}
