/*
 * Tag attached to an unread notice row. It holds the notice, its id and utype for the read
 * request, and its flat and in-group positions as they were at bind time.
 */
package cn.brasatra.app.content.notice;

import cn.brasatra.app.content.notice.model.NoticeDetail;

public class NoticeReadTag {
    public NoticeDetail detail;
    public String id;
    public String utype;
    public int flatPosition;
    public int childPosition;

    public NoticeReadTag() {
    }

    public NoticeReadTag(String id, String utype, int flatPosition, int childPosition) {
        this.id = id;
        this.utype = utype;
        this.flatPosition = flatPosition;
        this.childPosition = childPosition;
    }
}
