/*
 * Jackson-bound page of notices, with the count kept as a string.
 */
package cn.brasatra.app.model.notice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeDetailList {
    public String count;
    public ArrayList<NoticeDetail> list;
}
