/*
 * Draws, in order, a horizontal line across the vertical middle, a filled band 70 pixels wide
 * centred horizontally over the full height, and a 3-pixel dot at the centre, so each shape covers
 * the one before it. The three-argument constructor loads the colours from resources, and the
 * other two constructors delegate to it.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.brasatra.app.R;

public class PointInMiddleView extends View {
    /**
     * One Paint is reused for all three shapes, so its colour is set again before each draw.
     */
    private Paint paint = new Paint();
    /**
     * These white values are replaced in the constructor.
     */
    private int lineColor = Color.WHITE;
    private int rectColor = Color.WHITE;
    private int dotColor = Color.WHITE;

    public PointInMiddleView(Context context) {
        this(context, null);
    }

    public PointInMiddleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointInMiddleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lineColor = getResources().getColor(R.color.color_gray9);
        dotColor = getResources().getColor(R.color.color_gray9);
        rectColor = getResources().getColor(R.color.color_gray12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int middleX = getWidth() / 2;
        int middleY = getHeight() / 2;

        // horizontal line, a centred band over it, and a dot in the middle
        paint.setColor(lineColor);
        canvas.drawLine(0, middleY, getWidth(), middleY, paint);
        paint.setColor(rectColor);
        paint.setStyle(Paint.Style.FILL);
        // The band spans middleX ±35 raw pixels and is not scaled for density. For a width of 200
        // it covers x from 65 to 135 and hides the middle of the line.
        canvas.drawRect(middleX - 35, 0, middleX + 35, getHeight(), paint);
        paint.setColor(dotColor);
        paint.setStyle(Paint.Style.FILL);
        // The dot is drawn last, so it stays visible on top of the band.
        canvas.drawCircle(middleX, middleY, 3, paint);
    }
}
