/*
 * Custom bottom bar with a round action button that opens and closes a row holding favourite and
 * share actions, and forwards taps on those actions to a BottomNavListener. The show flag records
 * whether the row is open, and onClick picks showNav or hideNav from it. Each of those turns the
 * button icon and animates the row: it becomes visible when the show animation starts and is set
 * GONE when the hide animation ends.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brasatra.app.R;

public class BottomNavView extends FrameLayout implements View.OnClickListener {
    private LinearLayout navActionLayout;
    private FrameLayout actionLayout;
    /**
     * True while the action row is open; showNav and hideNav keep it in step, but setShow changes
     * it without animating anything.
     */
    private boolean show = false;
    private ImageView actionImage;
    private TextView shareText;

    /**
     * Holds the latest show or hide animation loaded for the action row.
     */
    private Animation currentAnimation;
    private TextView favoriteText;

    private BottomNavListener listener;

    public BottomNavView(Context context) {
        this(context, null);
    }

    public BottomNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_bottom_nav, this);
        actionImage = (ImageView) findViewById(R.id.text_nav_action);
        shareText = (TextView) findViewById(R.id.text_share);
        favoriteText = (TextView) findViewById(R.id.text_favorite);
        navActionLayout = (LinearLayout) findViewById(R.id.layout_nav_action);
        actionLayout = (FrameLayout) findViewById(R.id.layout_action);
        navActionLayout.setVisibility(View.INVISIBLE);
        actionLayout.setOnClickListener(this);
        favoriteText.setOnClickListener(this);
        shareText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id: the action button toggles the row, and the two text actions are
        // forwarded only when a listener is set.
        int id = v.getId();
        if (id == R.id.layout_action) {
            if (show) {
                hideNav();
            } else {
                showNav();
            }
        } else if (id == R.id.text_favorite) {
            if (listener != null) {
                listener.onFavoriteClick(v);
            }
        } else if (id == R.id.text_share) {
            if (listener != null) {
                listener.onShareClick(v);
            }
        }
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Marks the favourite text as selected and switches its label between the favourited and the
     * plain wording.
     */
    public void setSelectFavoriteTextView(boolean isFavorite) {
        favoriteText.setSelected(isFavorite);
        if (isFavorite) {
            favoriteText.setText("已收藏");
        } else {
            favoriteText.setText("收藏");
        }
    }

    public void setListener(BottomNavListener listener) {
        this.listener = listener;
    }

    public void hideNav() {
        show = false;
        // Turns the icon from 45 back to 360 degrees around its centre over 500 ms; setFillAfter
        // keeps the final angle once the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(45f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        actionImage.startAnimation(rotateAnimation);

        currentAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.nav_hide_anim);
        currentAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Hidden only after the slide-out ends, so the row stays drawn while it animates.
                navActionLayout.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {

            }
        });
        navActionLayout.startAnimation(currentAnimation);

    }

    public void showNav() {
        show = true;

        // The reverse turn, from 360 to 45 degrees, leaves the icon at 45 degrees while the row is
        // open.
        RotateAnimation rotateAnimation = new RotateAnimation(360f, 45f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        actionImage.startAnimation(rotateAnimation);

        currentAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.nav_show_anim);
        currentAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // Made visible at the start so the show animation has something to draw, since the
                // row was INVISIBLE or GONE before.
                navActionLayout.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }
        });
        navActionLayout.startAnimation(currentAnimation);
    }

    public interface BottomNavListener {
        void onFavoriteClick(View view);
        void onShareClick(View view);
    }
}
