/*
 * Jackson model for a message-list page: the count as text plus the messages, with unknown fields
 * ignored.
 */
package cn.brasatra.app.content.leaveMessage.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LeaveMessageList {
    public String count;
    public ArrayList<LeaveMessageDetail> list;
}
