/*
 * Watches a password EditText, trims input beyond maxLength and reports validity through a
 * PhoneInputCallback. onTextChanged saves the new text, and afterTextChanged uses it to decide
 * whether to delete the character before the cursor. It then checks the length range and
 * Validator.isValidPassword. A failed Validator check also shows a toast.
 */
package cn.brasatra.app.content.user.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.brasatra.app.R;
import cn.brasatra.app.util.ToastUtil;
import cn.brasatra.app.util.Validator;

public class PasswordTextWatcher implements TextWatcher {
    private EditText editText;

    /**
     * Used both for trimming input and as the upper bound of the valid length range.
     */
    int maxLength = 16;
    private PhoneInputCallback callback;

    public PasswordTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private CharSequence lastText;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Saved here so that afterTextChanged can compare its length with maxLength.
        this.lastText = s;
    }


    private int selectionStart;
    private int selectionEnd;

    @Override
    public void afterTextChanged(Editable s) {
        if (editText != null) {
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            // For example, if 16 characters are present and a 17th is typed at the end, the cursor
            // is at 17, so delete(16, 17) removes the typed character.
            if (lastText.length() > maxLength) {
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                editText.setText(s);
                editText.setSelection(tempSelection);
            }
            // Text that begins with a space skips every check below, so no callback fires for it.
            if (!s.toString().startsWith(" ")) {
                int length = s.length();
                // Lengths from 6 to maxLength go on to Validator; a length of 5, for instance,
                // reports invalid with no toast.
                if (length < 6 || length > maxLength) {
                    if (callback != null) {
                        callback.onInvalidPhone();
                    }
                } else {
                    if (!Validator.isValidPassword(s.toString())) {
                        ToastUtil.showToast(editText.getContext(), editText.getContext().getString(R.string.password_err_prompt));
                        if (callback != null) {
                            callback.onInvalidPhone();
                        }
                    } else {
                        if (callback != null) {
                            callback.onValidPhone();
                        }
                    }
                }
            }
        }
    }

    public void setCallback(PhoneInputCallback callback) {
        this.callback = callback;
    }
}
