/*
 * Declares the three notice calls: load groups, mark one notice read, and mark all read. Each
 * takes the sid and hands the server reply to the subscriber instead of returning it.
 */
package cn.brasatra.app.content.notice.api;

import cn.brasatra.app.content.notice.model.NoticeGroupDetail;
import cn.brasatra.app.model.ResponseResult;

import java.util.ArrayList;

import rx.Subscriber;

/**
 *
 *  消息中心
   1. 读取公告列表
   2. 标记为已读
   3.  全部已读
 */
public interface NoticeRepository {

    void loadNoticeGroups(String sid, Subscriber<ResponseResult<ArrayList<NoticeGroupDetail>>> subscriber);

    void readNotice(String sid, String id, String utype, Subscriber<ResponseResult> subscriber);

    void markAllRead(String sid, Subscriber<ResponseResult> subscriber);
}
