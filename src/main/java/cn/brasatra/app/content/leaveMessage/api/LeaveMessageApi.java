/*
 * Contract for the message board's three network calls: paged loading, liking a message and
 * posting one. Each call delivers its ResponseResult to the given RxJava Subscriber instead of
 * returning it.
 */
package cn.brasatra.app.content.leaveMessage.api;

import cn.brasatra.app.content.leaveMessage.model.LeaveMessageList;
import cn.brasatra.app.model.ResponseResult;

import rx.Subscriber;

public interface LeaveMessageApi {

    void loadMessages(String cid, String page, String offset, String type, Subscriber<ResponseResult<LeaveMessageList>> listener);

    void likeMessage(String lid, String key, String cid, String type, Subscriber<ResponseResult> listener);

    void postMessage(String cid, String content, String type, Subscriber<ResponseResult> listener);
}
