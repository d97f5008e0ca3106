/*
 * Mutable view state for the message-input row; the defaults show the empty state with no loading
 * indicator.
 */
package cn.brasatra.app.content.leaveMessage;

import cn.brasatra.app.content.leaveMessage.model.LeaveMessageDetail;

import java.util.ArrayList;

public class LeaveMessageState {

    public boolean showEmpty = true;
    public boolean showLoading = false;
    public ArrayList<LeaveMessageDetail> list;
    public int totalCount;
    public boolean noMore;
}
