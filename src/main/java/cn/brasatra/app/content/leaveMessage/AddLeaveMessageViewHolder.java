/*
 * List row holding the message-input widget. It forwards the widget's four callbacks to the
 * holder's listener. On bind, it shows the total message count and opens or closes the input from
 * a LeaveMessageState. Every callback casts the listener to AddLeaveMessageListener, so the
 * listener must implement it; a null listener makes the callbacks do nothing.
 */
package cn.brasatra.app.content.leaveMessage;

import android.view.View;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.ui.widget.LeaveMessageWidget;

public class AddLeaveMessageViewHolder extends BaseViewHolder {

    @BindView(R.id.widget_leave_message)
    LeaveMessageWidget leaveMessageWidget;

    public AddLeaveMessageViewHolder(View itemView, final ViewHolderListener listener) {
        super(itemView, listener);
        // The widget is used right after super, so the superclass constructor must already have
        // bound it. The anonymous listener captures the constructor's final listener argument, not
        // a later field value.
        leaveMessageWidget.setListener(new LeaveMessageWidget.LeaveMessageListener() {

            @Override
            public void onAddClicked(View view) {
                if (listener != null) {
                    ((AddLeaveMessageListener) listener).onViewClicked(view);
                }
            }

            @Override
            public void onCommitted(String s) {
                if (listener != null) {
                    ((AddLeaveMessageListener) listener).onTextSubmitted(s);
                }
            }

            @Override
            public void onCollapsedChanged(boolean isChecked) {
                if (listener != null) {
                    ((AddLeaveMessageListener) listener).onAnonymousChanged(isChecked);
                }
            }

            @Override
            public void onSubmitSuccess() {
                if (listener != null) {
                    ((AddLeaveMessageListener) listener).onInputFocused();
                }
            }
        });
    }

    @Override
    public void bindData(Object object) {
        bindState((LeaveMessageState)object);
    }

    /**
     * When showEmpty is true the input closes and showLoading is ignored; otherwise the input
     * opens with showLoading passed on. A fresh LeaveMessageState has showEmpty true, so it closes
     * the input.
     */
    public void bindState(LeaveMessageState state) {
        leaveMessageWidget.setTotalCount(state.totalCount);
        if (state.showEmpty) {
            leaveMessageWidget.closeInput();
        } else {
            leaveMessageWidget.openInput(state.showLoading);
        }
    }

    public interface AddLeaveMessageListener extends ViewHolderListener {
        void onViewClicked(View view);

        void onTextSubmitted(String s);

        void onAnonymousChanged(boolean isChecked);

        void onInputFocused();
    }
}
