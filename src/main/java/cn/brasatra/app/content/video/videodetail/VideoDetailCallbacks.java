/*
 * Gathers the cover, base-info, express-and-favorite, click, add-message, message and
 * follow-switch listener interfaces into one type. A single object can then be handed to every one
 * of those holders.
 */
package cn.brasatra.app.content.video.videodetail;

import cn.brasatra.app.content.leaveMessage.AddLeaveMessageViewHolder;
import cn.brasatra.app.content.leaveMessage.LeaveMessageViewHolder;

public interface VideoDetailCallbacks extends VideoDetailAdapter.CoverViewHolder.CoverListener, VideoDetailAdapter.DetailBaseInfoViewHolder.DetailBaseInfoListener,
        VideoDetailAdapter.ExpressAndFavoriteViewHolder.ExpressAndFavoriteListener, VideoDetailClickCallback
        , AddLeaveMessageViewHolder.AddLeaveMessageListener, LeaveMessageViewHolder.LeaveMessageListener,
        VideoDetailAdapter.MakeStepGroupViewHolder.FollowSwitchListener {
}
