/*
 * Pairs a code EditText with a SmsCodeTextView button for requesting an SMS code. The constructor
 * inflates and binds the layout, then attaches a LengthLimitTextWatcher subclass whose overrides
 * only defer to the parent. Any length rule therefore lives in that watcher. Public methods read
 * the code and forward focus listeners and watcher callbacks to the field. They also pass the
 * listener, the enable state and countdown stop requests to the button.
 */
package cn.brasatra.app.content.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.SmsCodeTextView;

/**
 * 输入短信验证码widget
 */
public class InputSmsCodeWidget extends RelativeLayout {

    @BindView(R.id.edit_input_code)
    EditText inputEditText;
    @BindView(R.id.btn_get_sms_code)
    SmsCodeTextView smsCodeWidget;

    private LengthLimitTextWatcher textWatcher;

    public InputSmsCodeWidget(Context context) {
        this(context, null);
    }

    public InputSmsCodeWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputSmsCodeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_input_sms_code, this);
        ButterKnife.bind(this);
        textWatcher = new LengthLimitTextWatcher(inputEditText) {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        };
        inputEditText.addTextChangedListener(textWatcher);
    }

    /*****************************
     * 对外提供接口
     *****************************/
    public String getSmsCode() {
        // Returns an empty string rather than null when nothing is typed.
        return !TextUtils.isEmpty(inputEditText.getText()) ? inputEditText.getText().toString() : "";
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        inputEditText.setOnFocusChangeListener(l);
    }

    public void resetSmsCode() {
        // Stops the button's countdown; does nothing if the button was not bound.
        if (smsCodeWidget != null)
            smsCodeWidget.stopCountDown();
    }

    public void setListener(SmsCodeTextView.Listener listener) {
        smsCodeWidget.setListener(listener);
    }

    /**
     * Enabling is set apart from the countdown here; isSmsCodeEnabled reads back whatever state
     * the button currently holds.
     */
    public void setSmsCodeWidgetEnable(boolean enable) {
        smsCodeWidget.setEnabled(enable);
    }

    public boolean isSmsCodeEnabled() {
        return smsCodeWidget.isEnabled();
    }

    public void setTextWatcherCallback(PhoneInputCallback callback) {
        // Sets the listener on the length watcher, so the watcher decides when it is called.
        textWatcher.setListener(callback);
    }

    public void requestInputFocus() {
        inputEditText.requestFocus();
    }
}
