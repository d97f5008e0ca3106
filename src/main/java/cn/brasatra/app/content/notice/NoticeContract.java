/*
 * Defines the contract between the notice centre screen and its presenter. The presenter loads
 * groups and marks notices read, and the view shows the groups, an empty state, or a failure.
 */
package cn.brasatra.app.content.notice;

import cn.brasatra.app.content.notice.model.NoticeGroupDetail;

import java.util.ArrayList;

/**
 *
 * 1. 消息中心
 */
public interface NoticeContract {
    interface View {

        void showNoticeGroups(ArrayList<NoticeGroupDetail> groups);

        void showEmpty();

        void showLoadFailed();
    }

    interface Presenter {

        void readNotice(String id, String utype);

        void loadData();

        void markAllRead();
    }
}
