/*
 * Shows a user's scan records as one flat list in which group headers and detail rows are
 * interleaved, grouped by how old createTime is: within a week, within a month, or earlier. Each
 * row is a PageBean whose page is the view type and whose data is a ScanRecordTag for a header or
 * a UserOptDetail for a detail row. setItems rebuilds the list with headers. addItems appends a
 * page and uses headerState, the group that got the last header, so that a group already on screen
 * gets no second header. Header actions and detail clicks go to the adapter's listener, cast to
 * the interface each action needs.
 */
package cn.brasatra.app.content.user.userScanList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.user.model.UserOptDetail;
import cn.brasatra.app.content.user.widget.ClearWidget;
import cn.brasatra.app.ui.bean.PageBean;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

import java.util.ArrayList;

public class UserScanListAdapter extends BaseRecyclerAdapter {

    /**
     * These are the view types, stored in each PageBean's page field and returned by
     * getItemViewType.
     */
    private static final int TYPE_GROUP = 1;
    private static final int TYPE_DETAIL = 2;
    /**
     * These three are headerState values, on a scale separate from the view types; a headerState
     * of 0 means no header has been emitted yet.
     */
    private static final int TYPE_GROUP_WITHIN_WEEK = 1;//一周内
    private static final int TYPE_GROUP_WITHIN_MONTH = 2;//一个月内
    private static final int TYPE_GROUP_EARLIER = 3;//一个月以前
    /**
     * The backing list of header and detail rows in display order; its indexes are the adapter
     * positions.
     */
    private ArrayList<PageBean> items = new ArrayList<>();
    /**
     * The group whose header was emitted last; it carries over between addItems calls and is reset
     * by setItems and clearItems.
     */
    private int headerState;

    public UserScanListAdapter(Context context, ViewHolderListener viewHolder) {
        super(context, viewHolder);
    }

    public void addItems(ArrayList<UserOptDetail> items) {
        // Appended rows continue from headerState. Example: with headerState at
        // TYPE_GROUP_WITHIN_MONTH, a page of two month records and one earlier record appends the
        // two month rows, then an earlier header and its row, and leaves headerState at
        // TYPE_GROUP_EARLIER.
        this.items.addAll(buildGroupedItems(items, true));
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<UserOptDetail> items) {
        this.items.clear();
        // Full rebuild with headers. If data is null or empty, headerState stays at 0.
        headerState = 0;
        // Passing false gives every non-empty group its own header.
        this.items.addAll(buildGroupedItems(items, false));
        notifyDataSetChanged();
    }

    public void updateGroup(ScanRecordTag tag) {
        // tag.index must be the current position of a header row, as written when that header was
        // bound; an index outside the list throws IndexOutOfBoundsException. Only that one row is
        // refreshed.
        PageBean pageBean = items.get(tag.index);
        pageBean.data = tag;
        items.set(tag.index, pageBean);
        notifyItemChanged(tag.index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Every PageBean built in buildGroupedItems has one of these two page values, so one case
        // always matches for those rows.
        switch (viewType) {
            case TYPE_GROUP:
                viewHolder = new UserScanGroupViewHolder(context, inflater.inflate(R.layout.list_item_group_user_scan, parent, false), this.viewHolder);
                break;
            case TYPE_DETAIL:
                viewHolder = new UserScanDetailViewHolder(context, inflater.inflate(R.layout.list_item_user_scan, parent, false), this.viewHolder);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageBean data = items.get(position);
        // Because both the page value and the holder class are checked, a mismatched holder is
        // left unbound instead of throwing ClassCastException.
        if (data.page == TYPE_GROUP && holder instanceof UserScanGroupViewHolder) {
            UserScanGroupViewHolder viewHolder = (UserScanGroupViewHolder) holder;
            // Binding writes this position into the tag, and updateGroup later uses it to find the
            // row.
            viewHolder.bindHeaderAtPosition((ScanRecordTag) data.data, position);
        } else if (data.page == TYPE_DETAIL && holder instanceof UserScanDetailViewHolder) {
            UserScanDetailViewHolder viewHolder = (UserScanDetailViewHolder) holder;
            viewHolder.bindDetail((UserOptDetail) data.data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).page;
    }

    private ArrayList<PageBean> buildGroupedItems(ArrayList<UserOptDetail> data, boolean isAdd) {
        // Records are split into three buckets by createTime, each kept in input order, then
        // emitted as week, month, earlier. Each non-empty bucket gets a header first, unless in
        // append mode it continues the group named by headerState.
        ArrayList<PageBean> datasWithinWeek = new ArrayList<>();
        ArrayList<PageBean> datasWithinMonth = new ArrayList<>();
        ArrayList<PageBean> datasEarlier = new ArrayList<>();
        ArrayList<PageBean> items = new ArrayList<>();
        // Null or empty input returns an empty list and leaves headerState as it was.
        if (data != null && data.size() > 0) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                UserOptDetail entity = data.get(i);
                PageBean bean = new PageBean();
                bean.page = TYPE_DETAIL;
                bean.data = entity;
                // The week test runs first, so a record that is within both a week and a month
                // goes into the week bucket only.
                if (TimeUtils.isWithinWeek(entity.createTime)) {
                    datasWithinWeek.add(bean);
                } else if (TimeUtils.isWithinMonth(entity.createTime)) {
                    datasWithinMonth.add(bean);
                } else {
                    datasEarlier.add(bean);
                }
            }
            // Appending while headerState is still 0, as after an empty setItems, takes the
            // full-header branch just like setItems.
            if (isAdd && headerState != 0) {
                if (headerState == TYPE_GROUP_WITHIN_WEEK) {
                    if (datasWithinWeek.size() > 0) {
                        // Week records continue the week group already on screen, so no header is
                        // added for them.
                        items.addAll(datasWithinWeek);
                        headerState = TYPE_GROUP_WITHIN_WEEK;
                    }
                    if (datasWithinMonth.size() > 0) {
                        PageBean bean = new PageBean();
                        bean.page = TYPE_GROUP;
                        bean.data = new ScanRecordTag("一个月内", 3);
                        items.add(bean);
                        items.addAll(datasWithinMonth);
                        headerState = TYPE_GROUP_WITHIN_MONTH;
                    }
                    if (datasEarlier.size() > 0) {
                        PageBean bean = new PageBean();
                        bean.page = TYPE_GROUP;
                        bean.data = new ScanRecordTag("一个月前", 4);
                        items.add(bean);
                        items.addAll(datasEarlier);
                        headerState = TYPE_GROUP_EARLIER;
                    }


                } else if (headerState == TYPE_GROUP_WITHIN_MONTH) {
                    // Month records join the open month group, and an earlier bucket gets a new
                    // header.
                    if (datasWithinMonth.size() > 0) {
                        items.addAll(datasWithinMonth);
                        headerState = TYPE_GROUP_WITHIN_MONTH;
                    }
                    if (datasEarlier.size() > 0) {
                        PageBean bean = new PageBean();
                        bean.page = TYPE_GROUP;
                        bean.data = new ScanRecordTag("一个月前", 4);
                        items.add(bean);
                        items.addAll(datasEarlier);
                        headerState = TYPE_GROUP_EARLIER;
                    }
                } else {

                    if (datasEarlier.size() > 0) {
                        // headerState is TYPE_GROUP_EARLIER here, so earlier records continue that
                        // group without a header.
                        items.addAll(datasEarlier);
                        headerState = TYPE_GROUP_EARLIER;
                    }
                }
            } else {
                // Example: one week record and two earlier records give header, row, header, row,
                // row, and headerState ends at TYPE_GROUP_EARLIER.
                if (datasWithinWeek.size() > 0) {
                    PageBean bean = new PageBean();
                    bean.page = TYPE_GROUP;
                    bean.data = new ScanRecordTag("7天内", 2);
                    items.add(bean);
                    items.addAll(datasWithinWeek);
                    headerState = TYPE_GROUP_WITHIN_WEEK;
                }
                if (datasWithinMonth.size() > 0) {
                    PageBean bean = new PageBean();
                    bean.page = TYPE_GROUP;
                    bean.data = new ScanRecordTag("一个月内", 3);
                    items.add(bean);
                    items.addAll(datasWithinMonth);
                    headerState = TYPE_GROUP_WITHIN_MONTH;
                }
                if (datasEarlier.size() > 0) {
                    PageBean bean = new PageBean();
                    bean.page = TYPE_GROUP;
                    bean.data = new ScanRecordTag("一个月前", 4);
                    items.add(bean);
                    items.addAll(datasEarlier);
                    headerState = TYPE_GROUP_EARLIER;
                }
            }
        }
        return items;
    }

    public void clearItems() {
        items.clear();
        // headerState goes back to 0, so the next page gets its own headers.
        headerState = 0;
        notifyDataSetChanged();
    }

    static public class UserScanDetailViewHolder extends BaseViewHolder {

        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_count_info)
        TextView textCountInfo;
        @BindView(R.id.text_create_time)
        TextView textCreateTime;
        @BindView(R.id.text_label)
        TextView textLabel;
        @BindView(R.id.view_dividing_line)
        View viewDividingLine;
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.img_play_flag)
        ImageView imgPlayFlag;


        public UserScanDetailViewHolder(Context context, View itemView, ViewHolderListener viewHolderListener) {
            super(context, itemView, viewHolderListener);
        }

        @Override
        public void bindData(Object object) {
            // The object must be a UserOptDetail; any other type throws ClassCastException.
            UserOptDetail entity = (UserOptDetail) object;

            bindDetail(entity);
        }

        public void bindDetail(UserOptDetail entity) {
            // The record is kept as the root view's tag, so the click handlers, which receive this
            // view, can read it back.
            rootView.setTag(entity);

            ImageLoaderUtil.loadImage(entity.image, imgThumbnail);
            textTitle.setText(entity.title);
            textCountInfo.setText(context.getString(R.string.video_play_and_favorite_count, entity.view, entity.play));
            if (!TextUtils.isEmpty(entity.createTime)) {
                // createTime must parse as a long. A non-numeric value throws
                // NumberFormatException. When it is empty, the text is cleared.
                textCreateTime.setText(TimeUtils.formatRelativeTime(Long.valueOf(entity.createTime)));
            } else {
                textCreateTime.setText("");
            }
            // Only scanType "1" or "2" sets the label. Any other value clears it.
            if (TextUtils.equals("1", entity.scanType)) {
                textLabel.setText("已播放");
            } else if (TextUtils.equals("2", entity.scanType)) {
                textLabel.setText("已分享");
            } else {
                textLabel.setText("");
            }

            // An empty or "0" video field shows the play flag and the
            // video_play_and_favorite_count text. Any other value hides the flag and uses
            // ask_read_and_favorite_count. Both texts are filled with view and play.
            if (TextUtils.isEmpty(entity.video) || TextUtils.equals("0", entity.video)) {
                imgPlayFlag.setVisibility(View.VISIBLE);
                textCountInfo.setText(context.getString(R.string.video_play_and_favorite_count, entity.view, entity.play));
            } else {
                imgPlayFlag.setVisibility(View.GONE);
                textCountInfo.setText(context.getString(R.string.ask_read_and_favorite_count, entity.view, entity.play));

            }
        }

        @OnClick(R.id.root_view)
        public void onViewClicked(View view) {
            // The listener is cast to SkipListener here and to ItemClickListener on long press, so
            // the listener for detail rows must implement both.
            if (listener != null) {
                (((SkipListener) listener)).onSkip(view);
            }
        }

        @OnLongClick(R.id.root_view)
        public boolean onLongClick(View view) {
            if (listener != null) {
                ((ItemClickListener) listener).onClickItem(view);
            }
            // Returning true consumes the long press, so the click handler does not also run for
            // it.
            return true;
        }

    }


    static public class UserScanGroupViewHolder extends BaseViewHolder {

        @BindView(R.id.text_group_name)
        TextView textGroupName;
        @BindView(R.id.widget_clear)
        ClearWidget widgetClear;

        public UserScanGroupViewHolder(Context context, View itemView, final ViewHolderListener viewHolderListener) {
            super(context, itemView, viewHolderListener);
            // Header actions cast the adapter's listener to OnGroupClickListener, so that listener
            // must implement this interface once header rows exist.
            widgetClear.setListener(new ClearWidget.ActionListener() {
                @Override
                public void onClear(View view) {
                    if (viewHolderListener != null) {
                        ((OnGroupClickListener) viewHolderListener).onSkip(view);
                    }
                }

                @Override
                public void onStatusClick(View view, int status) {
                    if (viewHolderListener != null) {
                        ((OnGroupClickListener) viewHolderListener).onItemClick(view, status);
                    }
                }
            });
        }

        @Override
        public void bindData(Object object) {
            // The object must be a ScanRecordTag; any other type throws ClassCastException.
            ScanRecordTag tag = (ScanRecordTag) object;
            bindHeader(tag);

        }

        public void bindHeader(ScanRecordTag tag) {
            textGroupName.setText(tag.key);
            // The tag's position field sets the widget status, and the tag itself is attached to
            // the widget so that code receiving the widget can read the group from it.
            widgetClear.setStatus(tag.position);
            widgetClear.setTag(tag);
        }

        public void bindHeaderAtPosition(ScanRecordTag tag, int position) {
            // This is recorded before binding so that updateGroup can find this header through
            // tag.index.
            tag.index = position;
            bindHeader(tag);
        }

        public interface OnGroupClickListener extends SkipListener {
            /**
             * Receives the status value from onStatusClick as its second argument.
             */
            void onItemClick(View view, int position);
        }

    }
}
