/*
 * Wraps a password EditText with a clear icon and a show/hide eye icon, and reports each text
 * change to an optional PasswordChangeCallback. The constructor inflates the layout, binds the
 * views, then attaches a PasswordTextWatcher subclass. Its afterTextChanged shows both icons once
 * text appears and hides both once the text is empty. Clicks on the icons clear the text or switch
 * how it is displayed. The public methods read the password or pass settings through to the inner
 * EditText and the watcher.
 */
package cn.brasatra.app.content.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;

public class InputPasswordWidget extends RelativeLayout {

    private PasswordChangeCallback callback;
    private PhoneInputCallback inputCallback;

    @BindView(R.id.edit_input_password)
    EditText inputEditText;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.img_eye)
    ImageView imgEye;

    private PasswordTextWatcher textWatcher;

    public InputPasswordWidget(Context context) {
        this(context, null);
    }

    public InputPasswordWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputPasswordWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_input_password, this);
        ButterKnife.bind(this);
        // Binding must happen first, because the watcher is built around the bound inputEditText.
        // The beforeTextChanged and onTextChanged overrides only defer to the parent watcher.
        textWatcher = new PasswordTextWatcher(inputEditText) {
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
                // Only the clear icon's visibility is tested and the eye is set to match, so the
                // two icons switch together. They switch only when the text crosses between empty
                // and non-empty.
                if (s.length() > 0 && imgClear.getVisibility() == GONE) {
                    imgClear.setVisibility(VISIBLE);
                    imgEye.setVisibility(VISIBLE);
                } else if (s.length() == 0 && imgClear.getVisibility() == VISIBLE) {
                    imgClear.setVisibility(GONE);
                    imgEye.setVisibility(GONE);
                }
                if (callback != null) {
                    callback.onPasswordChanged(s);
                }
            }
        };
        inputEditText.addTextChangedListener(textWatcher);
    }

    @OnClick(value = {R.id.img_clear, R.id.img_eye})
    public void onClickedView(View view) {
        switch (view.getId()) {
            // Clearing the text fires the watcher, which hides both icons and sends the callback
            // an empty Editable.
            case R.id.img_clear:
                if (!TextUtils.isEmpty(inputEditText.getText())) {
                    inputEditText.getText().clear();
                }
                break;
            case R.id.img_eye:
                // The eye's selected state records which mode is on: selected shows the characters
                // as typed, unselected masks them.
                imgEye.setSelected(!imgEye.isSelected());
                if (imgEye.isSelected()) {
                    inputEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                inputEditText.postInvalidate();
                // Moves the cursor after the last character so typing continues at the end after
                // the switch; skipped when there is no text.
                if (!TextUtils.isEmpty(inputEditText.getText())) {
                    inputEditText.setSelection(inputEditText.getText().length());
                }
                break;
        }
    }

    /*********************************************
     ************** 对外提供接口 *****************
     *********************************************/
    public String getPassword() {
        // Returns an empty string, not null, when there is no text.
        return !TextUtils.isEmpty(inputEditText.getText()) ? inputEditText.getText().toString() : "";
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        inputEditText.setOnFocusChangeListener(l);
    }

    public void setHintText(String hintText) {
        inputEditText.setHint(hintText);
    }

    public void setCallback(PasswordChangeCallback callback) {
        this.callback = callback;
    }

    public void setTextWatcherCallback(PhoneInputCallback callback) {
        textWatcher.setCallback(callback);
    }

    public void focusInput() {
        inputEditText.requestFocus();
    }

    /***********************************************
     ****************** 密码改变回调 ****************
     ***********************************************/
    public interface PasswordChangeCallback {
        void onPasswordChanged(Editable s);
    }
}
