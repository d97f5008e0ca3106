/*
 * Formats an 11-digit mobile number while it is typed, adding a space after the third and seventh
 * digits. It limits the field to 13 characters and reports validity through a PhoneInputCallback.
 * beforeTextChanged and onTextChanged classify each edit as a one-character insert or a pure
 * deletion. afterTextChanged reads those flags to add or remove a separator, trims overflow, then
 * validates the digits. The watcher rewrites the EditText passed to its constructor, so it must be
 * attached to that same field.
 */
package cn.brasatra.app.content.user.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.brasatra.app.util.ToastUtil;
import cn.brasatra.app.util.Validator;

public class PhoneNumberTextWatcher implements TextWatcher {

    /**
     * Eleven digits plus two separators: "138 1234 5678" is 13 characters.
     */
    int maxLength = 13;
    private PhoneInputCallback listener;
    private EditText editText;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    private boolean maxLengthExceeded = false;
    private boolean isInserting;
    private boolean isDeleting;

    public PhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only a change that brings in exactly one character counts as an insert; a paste of
        // several characters takes the other validation branch below.
        if(after == 1) {
            isInserting = true;
        } else {
            isInserting = false;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
        // A count of 0 means nothing new was inserted, so the edit only removed text.
        if (count == 0) {
            isDeleting = true;
        } else {
            isDeleting = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText != null) {
            if(isInserting) {
                String text = s.toString();
                if(!text.endsWith(" ")) {
                    int length = s.length();
                    // Lengths 3 and 8 fall right after the third and seventh digits: "138" becomes
                    // "138 " and "138 1234" becomes "138 1234 ", with the cursor moved to the end.
                    if(length == 3 || length == 8) {
                        text = text + " ";
                        // setText runs this watcher's callbacks again, which reset isInserting and
                        // isDeleting before this pass reaches its later checks.
                        editText.setText(text);
                        editText.setSelection(text.length());
                    }
                }
            }
            if (isDeleting) {
                String text = s.toString();
                if(!text.startsWith(" ")) {
                    int length = s.length();
                    // Backspacing the separator of "138 " leaves "138" (length 3), so the digit
                    // before it is dropped too, giving "13". The same happens with "138 1234 ".
                    if(length == 3 || length == 8) {
                        text = text.substring(0, length - 1);
                        editText.setText(text);
                        editText.setSelection(text.length());
                    }
                }
            }
            selectionStart = editText.getSelectionStart();
            selectionEnd = editText.getSelectionEnd();
            if (lastText.length() > maxLength) {
                maxLengthExceeded = true;
                // Drop the character just typed past the limit
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                editText.setText(s);
                editText.setSelection(tempSelection);
            }

            if (isInserting) {
                // Only a one-character insert that fills all 13 positions is validated here. A
                // failure shows the toast even when no listener is set.
                if (s.length() == maxLength) {
                    if (!Validator.isMobile(s.toString().replace(" ", ""))) {
                        ToastUtil.showToast(editText.getContext(), "手机号格式不正确");
                        if (listener != null) {
                            listener.onInvalidPhone();
                        }
                    } else {
                        if (listener != null) {
                            listener.onValidPhone();
                        }
                    }
                }
            } else {
                // Any other edit (such as a paste) that leaves all 11 digits is validated; one that
                // leaves the number short reports it as invalid.
                String digits = s.toString().replace(" ", "");
                // A 13-character text that does not hold exactly 11 digits matches neither branch,
                // so no callback fires for it.
                if (digits.length() == 11) {
                    if (listener != null) {
                        if (Validator.isMobile(digits)) {
                            listener.onValidPhone();
                        } else {
                            listener.onInvalidPhone();
                        }
                    }
                } else if (s.length() < maxLength) {
                    if (listener != null) {
                        listener.onInvalidPhone();
                    }
                }
            }
        }
    }

    public void setListener(PhoneInputCallback listener) {
        this.listener = listener;
    }

}
