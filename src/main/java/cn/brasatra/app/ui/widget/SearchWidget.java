/*
 * Search box that inflates its layout, binds the edit field and clear icon, and asks for the soft
 * keyboard as soon as it is built. Typing toggles the clear icon. Focus changes and the keyboard's
 * search action are reported to an optional SearchWidgetListener, and both a search submit and a
 * clear tap empty the field. Callers read the query with getText, which has to happen inside
 * onSearchSubmitted because the text is cleared right after that callback returns.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.util.InputMethodUtil;

public class SearchWidget extends FrameLayout {

    @BindView(R.id.edit_search)
    EditText searchEditText;
    @BindView(R.id.img_clear)
    ImageView clearImageView;

    public interface SearchWidgetListener {
        void onFocusGained();
        void onFocusLost();
        void onClearClicked();
        void onSearchSubmitted();
    }

    private SearchWidgetListener listener;

    public void setSearchWidgetListener(SearchWidgetListener listener) {
        this.listener = listener;
    }

    public SearchWidget(@NonNull Context context) {
        this(context, null);
    }

    public SearchWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_search, this);

        ButterKnife.bind(this);

        // Requests the keyboard for the edit field right away; tapping the field later asks again
        // through onClicked.
        InputMethodUtil.showKeyboard(context, searchEditText);

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Visibility changes only across the empty/non-empty boundary: typing 'a' into an
                // empty field shows the icon, deleting back to length 0 hides it, and edits in
                // between leave it alone.
                if (editable.length() > 0 && clearImageView.getVisibility() == GONE) {
                    clearImageView.setVisibility(View.VISIBLE);
                } else if (editable.length() == 0 && clearImageView.getVisibility() == View.VISIBLE) {
                    clearImageView.setVisibility(View.GONE);
                }
            }
        });

        // Focus events are dropped while no listener is set.
        searchEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean gainFocus) {
                if (listener != null) {
                    if (gainFocus) {
                        listener.onFocusGained();
                    } else {
                        listener.onFocusLost();
                    }
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                switch (i) {
                    // Only the search action is consumed (returns true); any other IME action
                    // returns false so the editor's default handling runs.
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (listener != null) {
                            listener.onSearchSubmitted();
                        }
                        // Clearing after the callback lets the listener still read the submitted
                        // text through getText; the text watcher then hides the clear icon.
                        clearText();
                        InputMethodUtil.hideKeyboard(context, searchEditText);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns an empty string, never null, when the field holds no text.
     */
    public String getText() {
        return !TextUtils.isEmpty(searchEditText.getText()) ? searchEditText
                .getText().toString() : "";
    }

    public void clearText() {
        if (!TextUtils.isEmpty(searchEditText.getText())) {
            searchEditText.getText().clear();
        }
    }

    public void hideKeyboard() {
        InputMethodUtil.hideKeyboard(getContext(), searchEditText);
    }

    @OnClick({R.id.img_clear, R.id.edit_search})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.img_clear:
                clearText();
                // The icon is hidden here as well as by the watcher, before the listener hears
                // about the clear.
                clearImageView.setVisibility(GONE);
                if (listener != null) {
                    listener.onClearClicked();
                }
                break;
            case R.id.edit_search:
                InputMethodUtil.showKeyboard(getContext(), searchEditText);
                break;
        }
    }
}
