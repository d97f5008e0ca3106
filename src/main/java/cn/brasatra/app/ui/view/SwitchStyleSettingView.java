/*
 * A settings row made of a title and a SwitchView, configured from XML attributes for title text,
 * text size, text color and initial switch state. The public methods forward the listener, state
 * changes and checked queries straight to the inner SwitchView.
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

/**
 * 开关控件
 */

public class SwitchStyleSettingView extends FrameLayout{

    @BindView(R.id.text_left_title)
    TextView textLeftTitle;
    @BindView(R.id.switch_button)
    SwitchView switchButton;

    public SwitchStyleSettingView(Context context) {
        this(context, null);
    }

    public SwitchStyleSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SwitchStyleSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_switch_style, this);
        // Binding needs the inflated children, so it follows inflate and precedes any use of
        // textLeftTitle or switchButton.
        ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchStyleSettingView, defStyleAttr, 0);
        String leftTitle = typedArray.getString(R.styleable.SwitchStyleSettingView_switchLeftTitle);
        if (!TextUtils.isEmpty(leftTitle)) {
            textLeftTitle.setText(leftTitle);
        }

        // getDimension returns pixels, so the size goes in as COMPLEX_UNIT_PX; the 15 default is
        // likewise taken as 15 px, not sp.
        float textSize = typedArray.getDimension(R.styleable.SwitchStyleSettingView_switchTextSize, 15);
        textLeftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        ColorStateList colorStateList = typedArray.getColorStateList(R.styleable.SwitchStyleSettingView_switchTextColor);
        if (null == colorStateList) {
            colorStateList = ColorStateList.valueOf(Color.BLACK);
        }
        textLeftTitle.setTextColor(colorStateList);

        boolean status = typedArray.getBoolean(R.styleable.SwitchStyleSettingView_switchState, false);
        // No listener can be attached yet, so this initial state change notifies nobody.
        switchButton.setState(status);

        typedArray.recycle();
    }

    /**
     * The listener fires on every setState, including calls made through setState here, not only
     * on taps.
     */
    public void setSwitchListener(SwitchView.OnStateChangeListener listener) {
        switchButton.setListener(listener);
    }


    public void setState(boolean state){
        switchButton.setState(state);
    }

    public boolean isChecked() {
        return switchButton.isChecked();
    }
}
