/*
 * Wraps a phone-number EditText with a clear icon that is shown only while there is text. The
 * constructor inflates and binds the layout, asks InputMethodUtil to show the keyboard for the
 * field, and attaches a PhoneNumberTextWatcher subclass that toggles the icon after each change.
 * Callers read the number without spaces and can forward focus listeners and watcher callbacks to
 * the field. They can also reopen the keyboard or drop focus.
 */
package cn.brasatra.app.content.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.util.InputMethodUtil;

/**
 * 手机号输入框
 */
public class InputPhoneNumberWidget extends RelativeLayout {
    @BindView(R.id.img_clear)
    ImageView imgClearImageView;
    @BindView(R.id.edit_input_phone)
    EditText inputEditText;

    private PhoneNumberTextWatcher textWatcher;

    public InputPhoneNumberWidget(Context context) {
        this(context, null);
    }

    public InputPhoneNumberWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputPhoneNumberWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_input_phone_number, this);
        ButterKnife.bind(this);
        InputMethodUtil.showKeyboard(context, inputEditText);
        textWatcher = new PhoneNumberTextWatcher(inputEditText) {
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
                // The icon is touched only when the text crosses between empty and non-empty, so
                // repeated edits leave its visibility alone.
                if (s.length() > 0 && imgClearImageView.getVisibility() == GONE) {
                    imgClearImageView.setVisibility(VISIBLE);
                } else if (s.length() == 0 && imgClearImageView.getVisibility() == VISIBLE) {
                    imgClearImageView.setVisibility(GONE);
                }
            }
        };
        inputEditText.addTextChangedListener(textWatcher);
    }

    @OnClick(value = {R.id.img_clear})
    public void onClickedView(View view) {
        // Clearing empties the field, which fires the watcher and hides the icon again.
        if (!TextUtils.isEmpty(inputEditText.getText())) {
            inputEditText.getText().clear();
        }
    }

    /*********************************************
     ************** 对外提供接口 *****************
     *********************************************/
    public String getPhoneNumber() {
        // Every space is removed, so a field showing 123 4567 8901 returns 12345678901. An empty
        // field gives an empty string.
        return !TextUtils.isEmpty(inputEditText.getText()) ? inputEditText.getText().toString().replace(" ", "") : "";
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        inputEditText.setOnFocusChangeListener(l);
    }

    public void setTextWatcherCallback(PhoneInputCallback callback) {
        // The callback goes to the watcher's setListener, so the watcher, not this widget, decides
        // when it fires.
        textWatcher.setListener(callback);
    }

    public void showKeyboard() {
        InputMethodUtil.showKeyboard(getContext(), inputEditText);
    }

    public void clearInputFocus() {
        inputEditText.clearFocus();
    }
}
