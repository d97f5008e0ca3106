/*
 * Shows a guide bar that slides down into view and can slide back up out of view. The constructor
 * inflates the layout into the widget and binds its text, close icon and divider. showGuide sets
 * the text, hides the divider and close icon, then runs slideIn. slideIn does nothing once the
 * service config records the guide as closed, and only a tap on the close icon sets that flag, so
 * a closed guide stays hidden on later calls. Taps are passed to an optional GuideCallback.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.config.ConfigAccess;

public class FondTagGuideWidget extends LinearLayout {

    @BindView(R.id.text_guide)
    TextView guideTextView;
    @BindView(R.id.img_close)
    ImageView closeImageView;
    @BindView(R.id.view_dividing_line)
    View viewDividingLine;

    /**
     * Optional receiver for taps; each use checks for null, so the widget works without one.
     */
    private GuideCallback callback;

    public FondTagGuideWidget(Context context) {
        this(context, null);
    }

    public FondTagGuideWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FondTagGuideWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_set_fond_tag, this);
        // Binding has to come after inflate, because the bound views are looked up among the
        // children that inflate just added.
        ButterKnife.bind(this);
    }

    public void setCallback(GuideCallback callback) {
        this.callback = callback;
    }

    @OnClick({R.id.text_guide, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_guide:
                if (callback != null) {
                    callback.onTextClicked(view);
                }
                break;
            case R.id.img_close:
                // The closed flag is saved before the view hides, so any later slideIn call
                // returns without showing the guide again.
                ConfigAccess.getServiceConfig().setFondTagGuideClosed(true);
                setVisibility(GONE);
                if (callback != null) {
                    callback.onCloseClicked(view);
                }
                break;
        }
    }

    public void slideOut() {
        if (getVisibility() == VISIBLE) {
            // Moves the view from its place to 200 pixels above it over 5000 ms, and sets it to
            // GONE only when the animation ends.
            TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, -200f);
            animation.setDuration(5000);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            setAnimation(animation);
            animation.start();
        }
    }

    public void slideIn() {
        if (!ConfigAccess.getServiceConfig().isFondTagGuideClosed()) {
            // Starts 200 pixels above the resting place and moves down to it in 500 ms, which
            // reverses slideOut's path.
            TranslateAnimation animation = new TranslateAnimation(0f, 0f, -200f, 0f);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Visibility is set when the animation starts so the view is drawn while it
                    // slides, even if slideOut or a close left it GONE.
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            setAnimation(animation);
            animation.start();
        }
    }

    public interface GuideCallback {
        void onCloseClicked(View v);

        void onTextClicked(View v);
    }

    public void showGuide(String showText) {
        setGuideText(showText);
        // Hiding the close icon means a guide shown this way offers no close tap, so this path
        // never sets the closed flag.
        if (viewDividingLine.getVisibility() == VISIBLE) {
            viewDividingLine.setVisibility(GONE);
        }
        if (closeImageView.getVisibility() == VISIBLE) {
            closeImageView.setVisibility(GONE);
        }
        slideIn();
    }

    public void setGuideText(String guideText) {
        guideTextView.setText(guideText);
    }
}
