/*
 * Row with a title on the left and a SwitchView, configured from attributes of the
 * SwitchStyleSettingView styleable. The constructor inflates and binds the layout, then applies
 * the title, text size, text color and the switch's initial state. The public methods pass
 * straight through to the switch.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brasatra.app.R;

public class FollowSwitchView extends FrameLayout {

    @BindView(R.id.text_left_title)
    TextView textLeftTitle;

    @BindView(R.id.switch_button)
    SwitchView switchButton;

    public FollowSwitchView(Context context) {
        this(context, null);
    }

    public FollowSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FollowSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_follow_switch_view, this);
        ButterKnife.bind(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchStyleSettingView,
                defStyleAttr, 0);
        String title = array.getString(R.styleable.SwitchStyleSettingView_switchLeftTitle);
        // A missing or empty title leaves the layout's text in place.
        if (!TextUtils.isEmpty(title)) {
            textLeftTitle.setText(title);
        }
        //left text size
        float textSize = array.getDimension(R.styleable.SwitchStyleSettingView_switchTextSize, 15.0f);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX; with the attribute unset the size is
        // 15 pixels, not 15 sp.
        textLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        //left text color
        ColorStateList textColor = array.getColorStateList(R.styleable.SwitchStyleSettingView_switchTextColor);
        // Without the attribute, the title falls back to plain black.
        if (textColor == null) {
            textColor = ColorStateList.valueOf(Color.BLACK);
        }
        textLeftTitle.setTextColor(textColor);

        // Defaults to off when the attribute is absent.
        boolean state = array.getBoolean(R.styleable.SwitchStyleSettingView_switchState, false);
        switchButton.setState(state);

        // The TypedArray must be recycled after the last read above.
        array.recycle();
    }

    public void setSwitchListener(SwitchView.OnStateChangeListener listener) {
        switchButton.setListener(listener);
    }

    public void setState(boolean state) {
        switchButton.setState(state);
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }
}
