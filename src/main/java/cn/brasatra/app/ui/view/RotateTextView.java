/*
 * Draws ordinary TextView content rotated 45 degrees counter-clockwise about the view's centre;
 * only the XML-inflation constructor exists.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字绕中心斜向绘制的角标
 */
public class RotateTextView extends TextView {

    private static final float DEGREES = -45f;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the rotation from reaching anything drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
