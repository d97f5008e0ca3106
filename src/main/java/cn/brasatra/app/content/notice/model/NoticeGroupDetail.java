/*
 * One notice group as read from JSON: a title, a count kept as text, its notices, and update
 * details. Unknown fields are ignored.
 */
package cn.brasatra.app.content.notice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeGroupDetail {
    public String title;
    public String count;
    public ArrayList<NoticeDetail> list;
    public boolean update;
    public int updateNum;
}
