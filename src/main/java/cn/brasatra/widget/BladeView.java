/*
 * Draws a vertical strip of letter labels and turns touches on it into letter selections. Each
 * label gets an equal slice of the view's height. A touch's Y position is mapped to a slice index,
 * and the listener is told the letter whenever that index changes. The highlight is cleared when
 * the finger lifts or the gesture is cancelled. selectedIndex and touching are shared between the
 * touch handler and onDraw, and setItems replaces the labels and redraws.
 */
package cn.brasatra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.brasatra.util.AppInitializer;

import java.util.Arrays;
import java.util.Locale;

/**
 * ListView中用于做IndexBar的控件
 */
public class BladeView extends View {

    private OnLetterChangedListener listener;

    /**
     * Default labels until setItems replaces them; onDraw and the touch mapping both divide the
     * height by this array's length.
     */
    String[] letters = new String[] { "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z" };

    /**
     * Index of the highlighted label, or -1 when none is highlighted; set on down or move, reset
     * on up or cancel.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    boolean touching = false;

    public BladeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BladeView(Context context) {
        super(context);
        initPaint();
    }
    
    /**
     * Null entries are skipped and later ones packed to the front, and the array is trimmed to
     * the non-null entries. Upper-casing uses Locale.US so the result does not depend on the device
     * locale.
     */
    public final void setItems(Object[] words) {
    	letters = new String[words.length];
    	int index = 0;
    	for (Object word : words) {
    		if (word == null) {
    			continue;
    		}
    		letters[index] = word.toString().toUpperCase(Locale.US);
    		index ++;
    	}
    	letters = Arrays.copyOf(letters, index);
    	
    	invalidate();
    }

    private void initPaint() {
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);

        // Text size is 11dp converted to pixels through the view's context, which each constructor
        // has by the time it calls this.
        paint.setTextSize(AppInitializer.dpToPx(getContext(),11));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (touching) {
            canvas.drawColor(Color.parseColor("#00000000"));
        }

        int height = getHeight();
        int width = getWidth();
        if (letters.length == 0) {
            return;
        }
        // Integer division: a height of 530 with 26 labels gives 20px slices, and the 10px
        // remainder stays empty at the bottom.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
            } else {
                paint.setColor(Color.parseColor("#ff000000"));
            }
            
            // Centres each label by subtracting half its measured width from the middle of the
            // view.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of slice i, so with 20px slices label 0 is drawn at
            // y=20 and label 1 at y=40.
            float yPos = singleHeight * i + singleHeight ;
            canvas.drawText(letters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touching = true;
            // Maps Y to a slice: y=250, height 520 and 26 labels give 250/520*26=12.5, truncated
            // to 12. A Y past the bottom gives an index of at least the length, which the bounds
            // check below ignores.
            int newSelIndex = (int) (event.getY() / getHeight() * letters.length);
            // The listener fires only when the index changes, so dragging within one slice reports
            // the letter once.
            if (selectedIndex != newSelIndex) {
                if (newSelIndex >= 0 && newSelIndex < letters.length) {
                	dispatchLetter(newSelIndex);
                    selectedIndex = newSelIndex;
                    invalidate();
                }
            }
            break;

        case MotionEvent.ACTION_MOVE:
            newSelIndex = (int) (event.getY() / getHeight() * letters.length);
            if (selectedIndex != newSelIndex) {
                if (newSelIndex >= 0 && newSelIndex < letters.length) {
                	dispatchLetter(newSelIndex);
                    selectedIndex = newSelIndex;
                    invalidate();
                }
            }
            break;

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            touching = false;
            selectedIndex = -1;
            invalidate();
            break;
        }
        // Returning true without calling super consumes the whole gesture here, so onTouchEvent
        // and any touch listener are not reached.
        return true;
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

    public final void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }
    
    /**
     * position must be a valid index into letters; both callers check the bounds first.
     */
    private void dispatchLetter(int position) {
    	if (listener != null) {
    		listener.onLetterSelected(letters[position]);
    	}
    }
    
    public interface OnLetterChangedListener {
    	void onLetterSelected(String letter);
    }

}
