/*
 * Row with a left title, a right title and a right image, inflated from layout_single_item and
 * bound with ButterKnife. The titles come from SingleItemView attributes at construction and can
 * be replaced through the setters. An empty or absent attribute leaves the layout's text
 * unchanged.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brasatra.app.R;

public class SingleItemView extends FrameLayout {
    @BindView(R.id.text_left_title)
    TextView textLeftTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.text_right_title)
    TextView textRightTitle;

    public SingleItemView(Context context) {
        this(context, null);
    }

    public SingleItemView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr, which reaches both super and obtainStyledAttributes below.
        this(context, attrs, -1);
    }

    public SingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_single_item, this);
        ButterKnife.bind(this);
        // Bound views are already set here because binding ran right after inflation.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SingleItemView,
                defStyleAttr, 0);

        String leftTitle = ta.getString(R.styleable.SingleItemView_singleLeftTitle);
        // An empty title keeps the text from the layout instead of clearing it.
        if (!TextUtils.isEmpty(leftTitle)) {
            textLeftTitle.setText(leftTitle);
        }
        String rightTitle = ta.getString(R.styleable.SingleItemView_singleRightTitle);
        if (!TextUtils.isEmpty(rightTitle)) {
            textRightTitle.setText(rightTitle);
        }
        ta.recycle();
    }

    public void setLeftTitleText(String title) {
        textLeftTitle.setText(title);
    }

    public void setRightTitleText(String title) {
        textRightTitle.setText(title);
    }

}
