/*
 * Holds a single title TextView that is inflated from a layout and found by id in the constructor;
 * setText and setTitleText both set its text.
 */
package cn.brasatra.app.content.user.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brasatra.app.R;

public class PersonalHomepageTitleWidget extends LinearLayout {

    private TextView titleView;

    public PersonalHomepageTitleWidget(Context context) {
        this(context, null);
    }

    public PersonalHomepageTitleWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalHomepageTitleWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_personal_homepage_title, PersonalHomepageTitleWidget.this);
        // The cast assumes the view with id text_title in the inflated layout is a TextView.
        titleView = (TextView) this.findViewById(R.id.text_title);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        Animation showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.widget_personal_homepage_title_show_anim);
        titleView.startAnimation(showAnim);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
