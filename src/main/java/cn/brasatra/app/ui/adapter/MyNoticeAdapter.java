/*
 * Lists NoticeDetail notices with an unread badge, content and creation time. The item list comes
 * from BaseListRecyclerAdapter, and every view type gets the same NoticeDetailRecyclerViewHolder.
 * markAsRead changes one notice's status and redraws the whole list. Clicks on the row and on the
 * detail link go to a NoticeDetailListener.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.model.notice.NoticeDetail;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;

public class MyNoticeAdapter extends BaseListRecyclerAdapter {

    public MyNoticeAdapter(Context context, ViewHolderListener l) {
        super(context, l);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Finds the notice with indexOf, which uses equals, sets its status to the string "2", writes
     * the same object back at that index, and refreshes every row.
     */
    public void markAsRead(NoticeDetail noticeDetail) {
        int index = items.indexOf(noticeDetail);
        noticeDetail.status = String.valueOf(2);
        items.set(index, noticeDetail);
        notifyDataSetChanged();
    }

    public NoticeDetailRecyclerViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. The holder receives the base class's viewHolder field as its
        // listener.
        return new NoticeDetailRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_notice_detail, parent, false), viewHolder);
    }

    public static class NoticeDetailRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.text_unread)
        TextView textUnread;

        @BindView(R.id.text_create_time)
        TextView textCreateTime;

        @BindView(R.id.text_content)
        TextView textContent;

        @BindView(R.id.text_notice_detail)
        TextView textNoticeDetail;

        @BindView(R.id.root_view)
        LinearLayout rootView;

        public NoticeDetailRecyclerViewHolder(Context context, View itemView, ViewHolderListener l) {
            super(context, itemView, l);
        }


        @Override
        public void bindData(Object data) {
            bindDetail((NoticeDetail) data);
        }

        /**
         * The badge shows only for unread notices. Both branches set visibility because holders
         * are recycled.
         */
        public void bindDetail(NoticeDetail noticeDetail) {
            if (noticeDetail.isRead()) {
                textUnread.setVisibility(View.GONE);
            } else {
                textUnread.setVisibility(View.VISIBLE);
                textUnread.setText("未读");
            }
            textContent.setText(noticeDetail.content);
            textCreateTime.setText(noticeDetail.createTime);
            // Both clickable views carry the notice, so each callback can read it from the view it
            // receives.
            textNoticeDetail.setTag(noticeDetail);
            rootView.setTag(noticeDetail);
        }

        @OnClick({R.id.root_view, R.id.text_notice_detail})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.root_view:
                    if (listener != null) {
                        ((NoticeDetailListener) listener).onRootClick(rootView);
                    }
                    break;
                case R.id.text_notice_detail:
                    if (listener != null) {
                        ((NoticeDetailListener) listener).onSkip(textNoticeDetail);
                    }
                    break;
            }
        }

        /**
         * Adds onRootClick to the onSkip that SkipListener supplies.
         */
        public interface NoticeDetailListener extends SkipListener {
            void onRootClick(View v);
        }
    }
}
