/*
 * Small replacement for ViewfinderView (com.mining.app.zxing.view, the app's copy of a zxing
 * scanner demo, not served by any registry): drawn over the camera preview, it dims everything
 * but a centred square frame and marks that frame's corners.
 */
package com.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a still frame, five eighths of the view's shorter side and worked out from the view alone;
 * the zxing viewfinder takes its frame from the camera manager and keeps redrawing itself to
 * animate a scan line.
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int size = Math.min(width, height) * 5 / 8;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        int right = left + size;
        int bottom = top + size;

        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        paint.setColor(Color.GREEN);
        int corner = size / 10;
        int thick = Math.max(2, size / 60);
        canvas.drawRect(left, top, left + corner, top + thick, paint);
        canvas.drawRect(left, top, left + thick, top + corner, paint);
        canvas.drawRect(right - corner, top, right, top + thick, paint);
        canvas.drawRect(right - thick, top, right, top + corner, paint);
        canvas.drawRect(left, bottom - thick, left + corner, bottom, paint);
        canvas.drawRect(left, bottom - corner, left + thick, bottom, paint);
        canvas.drawRect(right - corner, bottom - thick, right, bottom, paint);
        canvas.drawRect(right - thick, bottom - corner, right, bottom, paint);
    }
}
