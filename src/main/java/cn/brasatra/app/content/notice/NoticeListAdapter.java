/*
 * Adapter for an expandable list of notice groups, built on the thoughtbot expandable RecyclerView
 * library. The library's create and bind hooks delegate to typed methods that inflate group and
 * child rows and fill them from NoticeGroup and NoticeDetail. Child rows of unread notices carry a
 * NoticeReadTag. When one is read, onChildRead finds the notice, marks it read, lowers its group's
 * updateCount and refreshes the affected rows. All holders share the adapter's listener, which
 * must implement NoticeDetailListener for child clicks to work.
 */
package cn.brasatra.app.content.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.notice.model.NoticeDetail;
import cn.brasatra.app.util.LogUtil;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter {

    /**
     * inflater and listener are set only by the context constructor; with the one-argument
     * constructor both stay null, and creating any row throws NullPointerException.
     */
    private LayoutInflater inflater;
    private ViewHolderListener listener;

    public NoticeListAdapter(List groups) {
        super(groups);
    }

    public NoticeListAdapter(Context context, List<? extends ExpandableGroup> groups, ViewHolderListener listener) {
        this(groups);
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindChildViewHolder(com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder holder, int flatPosition, ExpandableGroup group,
                  int childIndex) {
        bindChildViewHolder((NoticeDetailViewHolder) holder, flatPosition, group, childIndex);
    }

    @Override
    public void onBindGroupViewHolder(com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        bindGroupViewHolder((NoticeGroupViewHolder) holder, flatPosition, group);
    }

    @Override
    public com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    public NoticeGroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_notice_group, parent, false);
        return new NoticeGroupViewHolder(view, listener);
    }

    public NoticeDetailViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_notice_child, parent, false);
        return new NoticeDetailViewHolder(view, listener);
    }


    public void bindChildViewHolder(NoticeDetailViewHolder holder, int flatPosition, ExpandableGroup group,
                                    int childIndex) {
        // childIndex is the notice's index inside group, and flatPosition is its row in the whole
        // list; both are stored in the read tag at bind time.
        holder.bindDetailWithPosition((NoticeDetail) group.getItems().get(childIndex), flatPosition, childIndex);
    }

    public void bindGroupViewHolder(NoticeGroupViewHolder holder, int flatPosition,
                                    ExpandableGroup group) {
        holder.bindGroup((NoticeGroup) group);
    }

    public void onChildRead(NoticeReadTag noticeReadTag) {
        // The detail's current flat position is resolved into group and child indices before the
        // list is changed, and those indices are reused below.
        com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition ppc = expandableList.getUnflattenedPosition(findFlatPosition(noticeReadTag));
        LogUtil.error("NoticeListAdapter", "flatPosition =" + noticeReadTag.flatPosition + " childPosition=" + noticeReadTag.childPosition);
        LogUtil.error("NoticeListAdapter", "Group groupPos =" + ppc.groupPos + " childPos=" + ppc.childPos);

        // groupItem is the same object held in groups, so the updateCount change below is seen by
        // later binds of the header.
        NoticeGroup groupItem = (NoticeGroup) expandableList.groups.get(ppc.groupPos);

        int updateCount = groupItem.updateCount;
        // Example: a group at 2 drops to 1 and keeps its update prompt; one more read takes it to
        // 0, and its header is refreshed so that bindGroup hides the prompt. A count already at 0
        // becomes negative, which bindGroup also treats as no update.
        groupItem.updateCount = --updateCount;
        // The status is changed in place on the detail, so the rebind triggered by
        // notifyItemChanged reads the updated notice.
        noticeReadTag.detail.setStatus(String.valueOf(1));
        expandableList.groups.get(ppc.groupPos).getItems().set(ppc.childPos, noticeReadTag.detail);

        // Only a group whose count has just reached zero needs its header redrawn; the set call
        // stores the same object back.
        if (groupItem.updateCount == 0) {
            ((ArrayList) expandableList.groups).set(ppc.groupPos, groupItem);

            int flatGroupIndex = expandableList.getFlattenedGroupIndex(ppc);
            LogUtil.error("NoticeListAdapter", " flatGroupIndex = " + flatGroupIndex);
            notifyItemChanged(flatGroupIndex);
        }
        // The child row is refreshed in every case, so its read status and row tag are bound
        // again.
        int flatChildIndex = expandableList.getFlattenedChildIndex(ppc);
        LogUtil.error("NoticeListAdapter", " flatChildIndex = " + flatChildIndex);

        notifyItemChanged(flatChildIndex);
    }

    /**
     * Finds the notice's current row by scanning every group for the tag's detail by reference. A
     * scan is needed because the flatPosition stored at bind time shifts when groups above expand
     * or collapse. Example: with the first group's three children expanded, the second group's
     * first child is row 5; collapsing the first group moves it to row 2. If the detail is in no
     * group, the stored flatPosition is returned unchanged.
     */
    private int findFlatPosition(NoticeReadTag noticeReadTag) {
        for (int g = 0; g < expandableList.groups.size(); g++) {
            List items = expandableList.groups.get(g).getItems();
            for (int c = 0; c < items.size(); c++) {
                if (items.get(c) == noticeReadTag.detail) {
                    return expandableList.getFlattenedChildIndex(new com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition(g, c));
                }
            }
        }
        return noticeReadTag.flatPosition;
    }

    /**
     * Group header row. expand and collapse, which the library calls when the group is toggled,
     * drive its arrow and divider.
     */
    public class NoticeGroupViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder {

        @BindView(R.id.text_group_name)
        TextView groupNameText;

        @BindView(R.id.img_expand_prompt)
        ImageView expandPromptImageView;

        @BindView(R.id.img_update_prompt)
        ImageView updatePromptImageView;

        @BindView(R.id.view_dividing_line)
        View lineView;

        ViewHolderListener listener;

        public NoticeGroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public NoticeGroupViewHolder(View itemView, ViewHolderListener listener) {
            this(itemView);
            this.listener = listener;
        }

        /**
         * The update prompt shows only while updateCount is above zero: 3 shows it, while 0 or a
         * negative count hides it.
         */
        public void bindGroup(NoticeGroup noticeGroup) {
            groupNameText.setText(noticeGroup.getTitle());

            int updateCount = noticeGroup.updateCount;
            if (updateCount > 0) {
                updatePromptImageView.setVisibility(View.VISIBLE);
            } else {
                updatePromptImageView.setVisibility(View.GONE);
            }
        }

        /**
         * An expanded group turns the arrow 90 degrees and hides the divider; collapse restores 0
         * degrees and shows the divider.
         */
        @Override
        public void expand() {
            expandPromptImageView.setRotation(90.0f);
            lineView.setVisibility(View.GONE);
        }

        @Override
        public void collapse() {
            expandPromptImageView.setRotation(0.0f);
            lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Child row for one notice. Taps on the whole row and on the link text both go through onClick
     * to the shared listener.
     */
    public static class NoticeDetailViewHolder extends com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder {

        @BindView(R.id.root_view)
        LinearLayout rootView;

        @BindView(R.id.text_read_status)
        TextView textReadStatus;

        @BindView(R.id.text_notice_content)
        TextView textNoticeContent;

        @BindView(R.id.text_create_time)
        TextView textCreateTime;

        @BindView(R.id.text_skip_detail)
        TextView textSkipDetail;

        @BindView(R.id.view_dividing_line)
        View viewDividingLine;

        ViewHolderListener listener;

        public NoticeDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public NoticeDetailViewHolder(View itemView, ViewHolderListener listener) {
            this(itemView);
            this.listener = listener;
        }

        /**
         * The detail becomes the link text's tag only when it has a link, and onSkip reads that
         * tag; a row without a link hides the text.
         */
        public void bindDetail(NoticeDetail detail) {
            textReadStatus.setText(detail.statusType);
            textNoticeContent.setText(detail.content);
            textCreateTime.setText(detail.time);

            if (TextUtils.isEmpty(detail.link)) {
                textSkipDetail.setVisibility(View.GONE);
            } else {
                textSkipDetail.setVisibility(View.VISIBLE);
                textSkipDetail.setTag(detail);
            }
        }

        /**
         * Unread notices get a NoticeReadTag on the row root and read ones get null, so a row tap
         * starts read handling only for unread notices. The tag is reset on every bind because a
         * recycled holder would otherwise keep the previous notice's tag.
         */
        public void bindDetailWithPosition(NoticeDetail detail, int position, int index) {
            bindDetail(detail);
            if (!detail.isRead()) {
                NoticeReadTag noticeReadTag = new NoticeReadTag(detail.id, detail.utype, position, index);
                noticeReadTag.detail = detail;
                rootView.setTag(noticeReadTag);
            } else {
                rootView.setTag(null);
            }
        }

        /**
         * Both branches cast the listener to NoticeDetailListener; with a null listener, clicks
         * are ignored.
         */
        @OnClick({R.id.root_view, R.id.text_skip_detail})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.root_view:
                    if (listener != null) {
                        ((NoticeDetailListener) listener).onRootClicked(v);
                    }
                    break;
                case R.id.text_skip_detail:
                    if (listener != null) {
                        ((NoticeDetailListener) listener).onSkip(v);
                    }
                    break;
            }
        }

        /**
         * Adds a callback for taps on the whole row; onSkip, used for the link text, comes from
         * SkipListener.
         */
        public interface NoticeDetailListener extends SkipListener {
            void onRootClicked(View v);
        }
    }
}
