/*
 * Overlay shown when video playback cannot go on: showStatus makes it visible and fills the prompt
 * and action text for the mobile-data, load-failure or network-error case. Tapping the action
 * hides the overlay and hands the tapped view to the RefreshListener.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;

/**
 * 视频播放异常时显示视图
 */

public class VideoPlayExceptionView extends RelativeLayout {

    /**
     * STATUS_DEFAULT has no branch in showStatus, so passing it only makes the view visible and
     * keeps whatever text was shown before.
     */
    public static final int STATUS_DEFAULT = 0x01;
    public static final int STATUS_MOBILE = 0x02;
    public static final int STATUS_LOAD_FAILED = 0x03;
    public static final int STATUS_NET_ERROR = 0x04;

    @BindView(R.id.text_prompt_info)
    TextView promptInfoText;
    @BindView(R.id.text_refresh_opt)
    TextView refreshOptText;

    private RefreshListener listener;

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public VideoPlayExceptionView(Context context) {
        this(context, null);
    }

    public VideoPlayExceptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayExceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_play_exception, this);
        ButterKnife.bind(this);
    }


    public void showStatus(int status) {
        if(getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        if (status == STATUS_MOBILE) {
            promptInfoText.setText(getResources().getString(R.string.mobile_network_connection));
            refreshOptText.setText("用流量继续看");
            // The status is stored as the button's tag, so the listener can call getTag on the
            // clicked view to tell continuing on mobile data apart from a retry.
            refreshOptText.setTag(STATUS_MOBILE);
        } else if (status == STATUS_LOAD_FAILED) {
            promptInfoText.setText(getResources().getString(R.string.network_loading_failure));
            refreshOptText.setText("刷新重试");
            refreshOptText.setTag(STATUS_LOAD_FAILED);
        } else if (status == STATUS_NET_ERROR) {
            promptInfoText.setText(getResources().getString(R.string.net_error));
            refreshOptText.setText("刷新重试");
            refreshOptText.setTag(STATUS_NET_ERROR);
        }
    }

    @OnClick(R.id.text_refresh_opt)
    public void onClick(View view) {
        // The view hides itself before the listener runs, so the listener may call showStatus
        // again to bring it back.
        setVisibility(GONE);

        if (listener != null) {
            listener.onRefreshClick(view);
        }
    }

    public interface RefreshListener {
        void onRefreshClick(View v);
    }
}
