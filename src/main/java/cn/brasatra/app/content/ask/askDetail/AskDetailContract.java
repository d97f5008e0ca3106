/*
 * Declares the two sides of the ask-detail screen. The fragment drives the presenter with an ask
 * id and user actions. The presenter hands results back through the View callbacks: loaded
 * details, leave-message pages, loading state, and add or approve outcomes.
 */
package cn.brasatra.app.content.ask.askDetail;

import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageDetail;

import java.util.ArrayList;

/**
 * Pairs the presenter with the view callbacks it reports to; View methods are called from request
 * callbacks.
 */
public interface AskDetailContract {

    interface Presenter {

        /**
         * Call this before any load or action, because every presenter request uses the stored id.
         */
        void setAskId(String askId);

        void loadAskDetail();

        boolean isFavorite();

        void favoriteAsk();

        void shareAsk();

        void loadLeaveMessages();

        void addLeaveMessage(String content);

        void approveLeaveMessage(String messageId, String key);
    }

    interface View {

        void onAskDetailLoaded(AskDetail detail);

        void showAskDetail(AskDetail detail);

        void onLoadMessagesFailed();

        void onLeaveMessagesLoaded(ArrayList<LeaveMessageDetail> list);

        /**
         * Called when a leave-message page request completes, with the pager's last-page state.
         */
        void onLoadingChanged(boolean ended);

        void onLeaveMessageAdded();

        void onLeaveMessageApproved();
    }

}
