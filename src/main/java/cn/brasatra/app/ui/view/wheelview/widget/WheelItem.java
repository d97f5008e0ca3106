/*
 * A centred single-line text view with 24-pixel top and bottom padding and 15sp text.
 */
package cn.brasatra.app.ui.view.wheelview.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 滚轮中的一项：居中的一行文字
 */
public class WheelItem extends TextView {

    public WheelItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setPadding(0, 24, 0, 24);
        setTextSize(15);
    }
}
