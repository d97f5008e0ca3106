/*
 * Image view showing the video_sound animation, which playSound and stopSound start and stop.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.brasatra.app.R;

/**
 * 视频声音标示视图
 */

public class VideoSoundImageView extends AppCompatImageView {

    private final AnimationDrawable animation;

    public VideoSoundImageView(Context context) {
        this(context, null);
    }

    public VideoSoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(R.drawable.video_sound);
        // The cast requires video_sound to be an animation drawable; the reference is kept once,
        // so a later setImageResource does not change what playSound and stopSound control.
        animation = (AnimationDrawable) getDrawable();
    }

    public void playSound() {
        animation.start();
    }

    public void stopSound() {
        animation.stop();
    }
}
