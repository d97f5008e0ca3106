/*
 * Image view that switches between a gray and a red favorite background, with a pop animation when
 * set to favorite. setCurrentState always animates on favorite, applyState lets the caller skip
 * the animation, and isFavorite reads the stored state.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.brasatra.app.R;

public class FavoriteImageView extends AppCompatImageView {

    public static final int STATE_NORMAL = 0;

    public static final int STATE_FAVORITE = 1;

    private int state = STATE_NORMAL;

    public FavoriteImageView(Context context) {
        this(context, null);
    }

    public FavoriteImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts gray, so any background set from XML is replaced.
        setCurrentState(STATE_NORMAL);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurrentState(int state) {
        this.state = state;
        applyState(state, true);
    }

    public void applyState(int state, boolean hasAnmi) {
        this.state = state;
        // A value other than the two constants is stored but leaves the background unchanged, and
        // isFavorite then returns false.
        if (this.state == STATE_NORMAL) {
            setBackgroundResource(R.drawable.favorite_small_gray);
        } else if (this.state == STATE_FAVORITE) {
            setBackgroundResource(R.drawable.favorite_small_red);
            if (hasAnmi) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.favorite);
                startAnimation(anim);
            }
        }
    }

    public boolean isFavorite() {
        return state == STATE_FAVORITE;
    }
}
