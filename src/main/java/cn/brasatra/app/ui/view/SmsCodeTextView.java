/*
 * Text view acting as an SMS-code button that counts down for 60 seconds once clicked. A click
 * starts the countdown and disables the view before the listener hears of it. Each one-second tick
 * shows the whole seconds left, and on finish stopCountDown restores the initial label and
 * re-enables clicks before onCountDownFinished fires. At most one timer is held: startCountDown
 * creates one only when none exists, and stopCountDown cancels and drops it.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class SmsCodeTextView extends AppCompatTextView implements View.OnClickListener {
    private Listener listener;
    /**
     * Non-null only while a countdown runs; stopCountDown sets it back to null.
     */
    private CountDown countDownTimer;

    private static final long TOTAL_MILLIS = 60000;
    private static final long TICK_INTERVAL_MILLIS = 1000;

    public SmsCodeTextView(Context context) {
        this(context, null);
    }

    public SmsCodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText("获取验证码");
        setOnClickListener(this);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The countdown starts before the listener runs, so the listener sees the view already
        // disabled.
        startCountDown();
        if (listener != null) {
            listener.onViewClick(v);
        }
    }

    public void startCountDown() {
        // A call while a countdown is running does not restart the timer; it only disables the
        // view again.
        if (countDownTimer == null) {
            countDownTimer = new CountDown(TOTAL_MILLIS, TICK_INTERVAL_MILLIS);
            countDownTimer.start();
        }
        setClickable(false);
        setEnabled(false);
    }

    public void stopCountDown() {
        // The label and clickability are restored even when no timer is running.
        resetText();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void resetText() {
        setText("获取验证码");
        setClickable(true);
        setEnabled(true);
    }

    private class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The view is reset before notifying, so the listener sees it clickable again.
            stopCountDown();
            if (listener != null) {
                listener.onCountDownFinished();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; e.g. 59990 ms left shows 59.
            final int sec = (int) (millisUntilFinished / 1000);
            setText(sec + "秒");
            if (listener != null) {
                listener.onCountDownTick(sec);
            }
        }
    }

    public interface Listener {

        void onViewClick(View v);

        void onCountDownTick(int sec);

        void onCountDownFinished();
    }
}
