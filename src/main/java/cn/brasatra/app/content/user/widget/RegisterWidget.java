/*
 * Builds a registration form from a phone input, an SMS code input, a password input, an action
 * button and a voice-code link. The constructor inflates the layout and binds the views before it
 * wires them. A valid phone number enables the SMS button and moves focus to the code input. A
 * valid password enables the action button. The SMS countdown shows and hides the voice-code link.
 * Clicks on the button, the SMS button and links in the text go to an ActionListener, and the
 * button click reaches it only after the phone number and SMS code pass validation.
 */
package cn.brasatra.app.content.user.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.SmsCodeTextView;
import cn.brasatra.app.util.ToastUtil;
import cn.brasatra.app.util.Validator;

/**
 * 注册组件
 */
public class RegisterWidget extends LinearLayout {
    /**
     * Callbacks for the host; each call is skipped while no listener is set.
     */
    public interface ActionListener {
        void onActionClick(View v);

        void onSmsCodeClick(View v);

        /**
         * 点击包含在文字中的链接回调
         */
        void onLinkClick(View v);
    }

    @BindView(R.id.widget_phone_number)
    InputPhoneNumberWidget widgetPhoneNumber;
    @BindView(R.id.widget_sms_code)
    InputSmsCodeWidget widgetSmsCode;
    @BindView(R.id.widget_password)
    InputPasswordWidget widgetPassword;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.text_voice_code)
    TextView textGetViceCode;
    /**
     * May be null; every call through it is checked first.
     */
    private ActionListener listener;

    public void resetSmsCode() {
        widgetSmsCode.resetSmsCode();
    }

    public RegisterWidget(Context context) {
        this(context, null);
    }

    public RegisterWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must come before ButterKnife.bind, because binding looks up the inflated
        // children by id and would fail on an empty view.
        inflate(context, R.layout.widget_register, this);
        ButterKnife.bind(this);
        //点击获取语音验证码
        String linkStr = getResources().getString(R.string.get_voice_sms_code);
        setLinkText(context, textGetViceCode, linkStr);
        // Enabling happens only on the change from disabled to enabled, so focus moves to the code
        // input once rather than on every valid keystroke.
        widgetPhoneNumber.setTextWatcherCallback(new PhoneInputCallback() {
            @Override
            public void onValidPhone() {
                if (!widgetSmsCode.isSmsCodeEnabled()) {
                    widgetSmsCode.setSmsCodeWidgetEnable(true);
                    widgetPhoneNumber.clearInputFocus();
                    widgetSmsCode.requestInputFocus();
                }
            }

            @Override
            public void onInvalidPhone() {
                if (widgetSmsCode.isSmsCodeEnabled()) {
                    widgetSmsCode.setSmsCodeWidgetEnable(false);
                }
            }
        });
        // The password watcher's valid or invalid result turns the action button on or off, so the
        // button can only be pressed while the password passes its checks.
        widgetPassword.setTextWatcherCallback(new PhoneInputCallback() {
            @Override
            public void onValidPhone() {
                if (!btnAction.isEnabled()) {
                    btnAction.setEnabled(true);
                }
            }

            @Override
            public void onInvalidPhone() {
                if (btnAction.isEnabled()) {
                    btnAction.setEnabled(false);
                }
            }
        });
        widgetSmsCode.setListener(new SmsCodeTextView.Listener() {
            @Override
            public void onViewClick(View v) {
                if (listener != null) {
                    listener.onSmsCodeClick(v);
                }
            }

            @Override
            public void onCountDownTick(int second) {
                // The voice-code link appears at the tick that reports 55, and only if it is still
                // hidden.
                if (second == 55 && textGetViceCode.getVisibility() == View.GONE) {
                    textGetViceCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCountDownFinished() {
                // When the countdown finishes, the link is hidden again so it shows only while a
                // countdown runs.
                if (textGetViceCode.getVisibility() == View.VISIBLE) {
                    textGetViceCode.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.btn_action)
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.btn_action: {
                // The checks run in order, phone first and then code, and only the first failure
                // is toasted; the password is not checked here because the button is already
                // disabled while it is invalid.
                if (!Validator.isMobile(widgetPhoneNumber.getPhoneNumber())) {
                    ToastUtil.showToast(getContext(), "手机号不能为空或格式不正确");
                } else if (!Validator.isSmsCode(widgetSmsCode.getSmsCode())) {
                    ToastUtil.showToast(getContext(), "验证码不能为空且全是数字");
                } else {
                    if (listener != null) {
                        listener.onActionClick(view);
                    }
                }
            }
            break;
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public String getPhoneNumber() {
        return widgetPhoneNumber.getPhoneNumber();
    }

    public String getSmsCode() {
        return widgetSmsCode.getSmsCode();
    }

    public String getPassword() {
        return widgetPassword.getPassword();
    }

    public void setActionText(String text) {
        btnAction.setText(text);
    }

    public void setPasswordWidgetHintText(String text) {
        widgetPassword.setHintText(text);
    }

    /**
     * 将文字中的链接替换为可点击的链接，点击时回调监听
     */
    private void setLinkText(Context context, TextView view, String text) {
        // The string resource is parsed as HTML, and the anchors in it become URLSpans.
        view.setText(Html.fromHtml(text));
        view.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence charSequence = view.getText();
        if (charSequence instanceof Spannable) {
            int end = charSequence.length();
            Spannable spannable = (Spannable) charSequence;
            URLSpan[] spans = spannable.getSpans(0, end, URLSpan.class);
            // Without any URL span, the parsed text is left as it is and no click goes to the
            // listener.
            if (spans == null || spans.length <= 0) {
                return;
            }
            SpannableStringBuilder style = new SpannableStringBuilder(charSequence);
            // Clearing the old spans removes the URLSpans, so a tap reaches only the UrlClickSpan;
            // otherwise the URLSpan would also handle the click.
            style.clearSpans();// should clear old spans
            for (URLSpan urlSpan : spans) {
                ClickableSpan clickableSpan = new UrlClickSpan(urlSpan.getURL(), context);
                // Each replacement span covers the same range as the URLSpan it replaces.
                style.setSpan(clickableSpan, spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            view.setText(style);
        }
    }

    /**
     * The url and context are stored, but onClick uses neither; it only passes the clicked view to
     * the listener's onLinkClick.
     */
    class UrlClickSpan extends ClickableSpan {
        private String url;
        private Context context;

        UrlClickSpan(String url, Context context) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onLinkClick(view);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting the SMS code on detach stops any running countdown state from carrying over;
        // the null check covers detaching before binding is done.
        if (widgetSmsCode != null) {
            widgetSmsCode.resetSmsCode();
        }
    }
}
