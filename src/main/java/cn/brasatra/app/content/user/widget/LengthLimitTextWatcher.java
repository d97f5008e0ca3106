/*
 * Keeps an EditText's content at or below maxLength characters. The three TextWatcher callbacks
 * log each edit, onTextChanged records the latest text, and afterTextChanged trims any excess and
 * writes the result back into the field. The EditText given to the constructor is the one
 * rewritten, so the watcher must be added to that same field.
 */
package cn.brasatra.app.content.user.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import cn.brasatra.app.util.LogUtil;

public class LengthLimitTextWatcher implements TextWatcher {

    private static final String TAG = LogUtil.tagFor(LengthLimitTextWatcher.class);

    /**
     * Upper bound on the field's length: an edit that leaves seven characters is trimmed, while
     * six are kept.
     */
    int maxLength = 6;
    private PhoneInputCallback listener;
    private EditText editText;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    private boolean changed;

    public LengthLimitTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.e(TAG, "beforeTextChanged: start" + start + " count = " + count + " after = " + after);

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e(TAG, "onTextChanged: start" + start + " count = " + count + " before = " + before);

        // Kept for afterTextChanged, which compares this length, not the Editable's, against
        // maxLength.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e(TAG, "afterTextChanged: s" + s.toString());
        if (editText != null) {
            if (lastText.length() > maxLength) {
                // The selection is read before the delete, because the deleted range is computed
                // from it.
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
                // Drop the character just typed past the limit
                s.delete(selectionStart - 1, selectionEnd);
                // The cursor end is saved before setText, because setText replaces the text and
                // with it the cursor position.
                int tempSelection = selectionEnd;
                editText.setText(s);
                editText.setSelection(tempSelection);
            }
        }
    }

    public void setListener(PhoneInputCallback listener) {
        this.listener = listener;
    }

}
