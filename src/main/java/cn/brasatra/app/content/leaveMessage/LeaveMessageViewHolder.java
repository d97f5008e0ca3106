/*
 * List row for one left message. Binding fills the avatar, nickname, approve count, decoded
 * content and relative time from a LeaveMessageDetail. A tap on the approve icon is passed to the
 * listener. The detail is stored as the icon's tag, so the view handed to onApproveClicked carries
 * its own message.
 */
package cn.brasatra.app.content.leaveMessage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageDetail;
import cn.brasatra.app.util.Base64Util;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.StringUtil;
import cn.brasatra.app.util.TimeUtils;

public class LeaveMessageViewHolder extends BaseViewHolder {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;

    @BindView(R.id.text_nickname)
    TextView textNickname;

    @BindView(R.id.img_approve)
    ImageView imgApprove;

    @BindView(R.id.text_approve_count)
    TextView textApproveCount;

    @BindView(R.id.text_content)
    TextView textContent;

    @BindView(R.id.text_time)
    TextView textTime;

    public LeaveMessageViewHolder(View itemView, ViewHolderListener listener) {
        super(itemView, listener);
    }

    @Override
    public void bindData(Object object) {
        bindDetail((LeaveMessageDetail) object);
    }

    public void bindDetail(LeaveMessageDetail detail) {
        imgApprove.setTag(detail);
        ImageLoaderUtil.loadImageAuto(detail.avatar, imgAvatar);
        textNickname.setText(detail.nickname);
        textApproveCount.setText(detail.approveCount);
        // Content arrives Base64-encoded, matching how LeaveMessageApiImpl.postMessage encodes it
        // before sending.
        textContent.setText(StringUtil.toDisplayText(Base64Util.decode(detail.content)));
        // The icon is shown selected only when isClickable is false, for example when the response
        // has click_liked false; it defaults to true.
        if (detail.isClickable) {
            imgApprove.setSelected(false);
        } else {
            imgApprove.setSelected(true);
        }
        // createTime must hold a numeric timestamp: a non-numeric value makes Long.valueOf throw
        // NumberFormatException, while null or empty just clears the text.
        if (!TextUtils.isEmpty(detail.createTime)) {
            textTime.setText(TimeUtils.formatRelativeTime(Long.valueOf(detail.createTime).longValue()));
        } else {
            textTime.setText("");
        }
    }

    @OnClick({R.id.img_approve})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.img_approve:
                if (listener != null) {
                    ((LeaveMessageListener) listener).onApproveClicked(view);
                }
                break;
        }
    }

    public interface LeaveMessageListener extends SkipListener {
        void onApproveClicked(View view);
    }
}
