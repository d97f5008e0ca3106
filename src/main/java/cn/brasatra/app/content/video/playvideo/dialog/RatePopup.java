/*
 * Lists the operations common to both rate popups, so callers can show, restyle, select, dismiss
 * and release either one through a single type.
 */
package cn.brasatra.app.content.video.playvideo.dialog;

import android.view.View;

import cn.brasatra.app.content.video.bean.VideoRate;

public interface RatePopup {
    void show(View anchor);
    void applyTextSize();
    void selectRate(VideoRate videoRate);
    void selectRate(String videoRateLevel);
    boolean isShowing2();
    void dismiss2();
    void release();
}
