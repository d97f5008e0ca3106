/*
 * Image view that, while running, draws a progress ring over its image: a full circle in the
 * black_percent_fifth color and a red arc starting at the top that sweeps the progress percentage
 * of 360 degrees. start() turns drawing on and resets progress to 0, setProgress stores a value
 * and redraws only while running, and stop() only clears the flag. The ring geometry is computed
 * on first draw from the view's size and the screen density.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.brasatra.app.R;

public class ProgressImageView extends AppCompatImageView {

    private static final String TAG = "ProgressImageView";
    public final static int DEFAULT_SIZE = 50;
    public final static int DEFAULT_STROKE_WIDTH = 1;
    private Paint paint;
    private int progress;
    private int size;
    private int strokeWidth;
    private int radius;
    private int centerX;
    private int centerY;
    private static final int MAX_PROGRESS = 100;
    private Context context;
    private RectF arcBounds;
    private boolean running;

    public ProgressImageView(Context context) {
        super(context);
        this.context = context;
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initDrawingState() {
        float density = context.getResources().getDisplayMetrics().density;
        // 50 dp and 1 dp become pixels; e.g. density 2 gives a 100 px diameter, a 50 px radius and
        // a 2 px stroke.
        size = (int) (DEFAULT_SIZE * density);
        strokeWidth = (int) (DEFAULT_STROKE_WIDTH * density);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Reads the current size, so the result is only meaningful after layout has given the view
        // a width and height.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        radius = size / 2;
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius,
                centerY + radius);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            // Geometry is computed while either center coordinate is 0; once both are nonzero it
            // is kept as is.
            if (centerX == 0 || centerY == 0) {
                initDrawingState();
            }
            paint.setColor(getResources().getColor(R.color.black_percent_fifth));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(centerX, centerY, radius, paint);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.RED);
            // -90 degrees starts at the top, and integer math sets the sweep; e.g. progress 25
            // gives 25 * 360 / 100 = 90 degrees.
            canvas.drawArc(arcBounds, -90, progress * 360 / MAX_PROGRESS, false, paint);
        }
    }

    public void start() {
        running = true;
        // running is set before setProgress so its check passes and the ring redraws from 0.
        setProgress(0);
    }

    public void setProgress(int progress) {
        if (running) {
            this.progress = progress;
            invalidate();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        // Clearing the flag does not invalidate, so a drawn ring stays until the view next
        // redraws.
        running = false;
    }

}
