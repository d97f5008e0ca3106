/*
 * Provides a message section header that expands into an input with a live character counter and a
 * submit button. For logged-in users the add icon toggles the input; for others it only notifies
 * the listener. Opening shows the keyboard, and closing clears the text and hides both the area
 * and the keyboard. A text watcher updates the counter and trims input past 200 characters, and
 * commit checks for empty and overlong text before passing the content to the listener.
 * openInput(true) shows a confirmation panel that closes the input by itself after a second.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.util.InputMethodUtil;
import cn.brasatra.app.util.ToastUtil;
import cn.brasatra.app.util.Validator;

public class LeaveMessageWidget extends LinearLayout {

    /**
     * Base for the input limit: the watcher allows maxLength / 5, that is 1000 / 5 = 200
     * characters.
     */
    private static final int maxLength = 1000;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.text_count)
    TextView textCount;
    @BindView(R.id.edit_input)
    EditText editInput;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.text_words_count)
    TextView textWordsCount;
    @BindView(R.id.layout_leave_msg_area)
    RelativeLayout leaveMsgAreaLayout;
    @BindView(R.id.layout_submit_success)
    RelativeLayout submitSuccessLayout;
    /**
     * True while the input area is hidden; the add icon uses it to choose between openInput and
     * closeInput.
     */
    private boolean collapsed = true;
    private int totalCount;
    private LeaveMessageListener listener;

    public LeaveMessageWidget(Context context) {
        this(context, null);
    }

    public LeaveMessageWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeaveMessageWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_leave_message, this);
        ButterKnife.bind(this);

        setOrientation(VERTICAL);

        // The 0 and 200 here match the watcher's maxWords of 200, so the first counter text agrees
        // with later updates.
        textWordsCount.setText(getResources().getString(R.string.leave_message_words_count, "0", "200"));
        editInput.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.edit_input)) {
                    // When the text can scroll, the parent is asked not to intercept, so a drag
                    // scrolls the text instead of the enclosing layout; the request is lifted on
                    // ACTION_UP.
                    if (canScroll((EditText) v)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false leaves the touch to the EditText's own handling.
                return false;
            }
        });

        editInput.addTextChangedListener(new TextWatcher() {
            //记录输入的字符
            private CharSequence lastText;
            //记录光标的开始位置,当做光标的位置
            private int selStart;
            //记录光标的结束位置
            private int selEnd;
            //允许输入的最大字符数
            int maxWords = maxLength/5;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                Integer current = s.length();

                String currentWords;

                // At exactly the limit the count is wrapped in a red font tag, which Html.fromHtml
                // renders as colored text; for example 200 shows in red and 199 shows plain.
                if (current == maxWords) {
                    currentWords = String.format("<font color='red'>%s</font>", current);
                } else {
                    currentWords = String.valueOf(current);
                }

                String fomattedCount = getResources().getString(R.string.leave_message_words_count, currentWords, String.valueOf(maxWords));
                textWordsCount.setText(Html.fromHtml(fomattedCount));

                selStart = editInput.getSelectionStart();
                selEnd = editInput.getSelectionEnd();
                // Past the limit, the character before the cursor is cut together with any
                // selection. For example, typing a 201st character at the end gives selStart =
                // selEnd = 201, so delete(200, 201) leaves 200 characters. The text is then set
                // back and the cursor placed at the saved selEnd.
                if (lastText.length() > maxWords) {

                    s.delete(selStart - 1, selEnd);
                    int tempSelection = selEnd;
                    editInput.setText(s);
                    editInput.setSelection(tempSelection);

                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        boolean handled = false;

        // Back hides the keyboard but still returns false, so the key is not consumed and other
        // handlers still receive it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            InputMethodUtil.hideKeyboard(getContext(), editInput);
        } else {
            handled = super.onKeyDown(keyCode, e);
        }

        return handled;

    }

    @OnClick({R.id.img_add, R.id.btn_commit})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.img_add: {
                //展开，收缩留言区
                if (ConfigAccess.getUserConfig().isLoggedIn()) {
                    if (collapsed) {
                        openInput(false);
                    } else {
                        closeInput();
                    }
                } else if (listener != null) {
                    // Without a login the input never expands; the tap only reaches onAddClicked.
                    listener.onAddClicked(view);
                }
                break;
            }

            case R.id.btn_commit: {
                //1.判断留言是否为空
                if (TextUtils.isEmpty(editInput.getText())) {
                    ToastUtil.showToast(getContext(), "留言不能为空");
                    break;
                }
                //2.判断留言字数是否超过200
                String content = editInput.getText().toString();
                if (Validator.isLengthGreaterThan(content, 200)) {
                    ToastUtil.showToast(getContext(), "描述最多只能输入200字");
                    break;
                }
                //提交内容
                if (listener != null) {
                    // Content is sent before the reset, and the field is cleared even with no
                    // listener; the input area stays open.
                    listener.onCommitted(content);
                }

                //重置输入框
                resetInput();
                break;
            }
        }
    }

    public void setTotalCount(int count) {
        totalCount = count;
        // A count of zero or less shows a fixed label instead of a number.
        if (count > 0) {
            textCount.setText(getResources().getString(R.string.leave_message_count, String.valueOf(count)));
        }
        else{
            textCount.setText("吃货说");
        }
    }

    /**
     * Collapses in order: flag, cleared text and counter, hidden area and keyboard, then
     * onCollapsedChanged(true).
     */
    public void closeInput() {
        collapsed = true;
        resetInput();
        setLeaveAreaVisible(false);
        InputMethodUtil.hideKeyboard(getContext(), editInput);
        if (listener != null) {
            listener.onCollapsedChanged(collapsed);
        }
    }

    public void openInput(boolean success) {
        collapsed = false;
        setLeaveAreaVisible(true);
        if (success) {
            showSubmitSuccess();
        } else {
            InputMethodUtil.showKeyboard(getContext(), editInput);
        }
        if (listener != null) {
            listener.onCollapsedChanged(collapsed);
        }
    }

    private void setLeaveAreaVisible(boolean visible) {
        leaveMsgAreaLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void resetInput() {
        editInput.getText().clear();
        textWordsCount.setText(getResources().getString(R.string.leave_message_words_count, "0", "200"));
    }

    public void showSubmitSuccess() {
        submitSuccessLayout.setVisibility(VISIBLE);

        // After 1000 ms the panel hides and closeInput runs, so the listener gets
        // onCollapsedChanged(true) before onSubmitSuccess.
        submitSuccessLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                submitSuccessLayout.setVisibility(GONE);
                closeInput();
                if (listener != null) {
                    listener.onSubmitSuccess();
                }
            }
        }, 1000);
    }

    public interface LeaveMessageListener {
        void onAddClicked(View v);

        void onCollapsedChanged(boolean collapsed);

        void onCommitted(String content);

        void onSubmitSuccess();
    }

    public void setListener(LeaveMessageListener listener) {
        this.listener = listener;
    }

    /**
     * 判断EditText能否滚动
     */
    private boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // The laid-out text height is the scroll range and the view height minus compound padding
        // is the visible extent; for a 500-pixel text in a 300-pixel extent, scrollDiff is 200,
        // and at scrollY 0 the check 0 < 199 returns true.
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDiff = scrollRange - scrollExtent;
        if (scrollDiff != 0) {
            return (scrollY > 0) || (scrollY < scrollDiff - 1);
        }
        // Equal heights mean there is nothing to scroll, so the parent keeps handling the drag.
        return false;
    }
}
