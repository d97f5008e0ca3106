/*
 * Checks input by whole-string regular expressions and length limits, and strips every character
 * that is not a letter.
 */
package cn.brasatra.app.util;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class Validator {

    /**
     * 11位手机号，以1开头
     */
    public static boolean isMobile(String mobile) {
        // String.matches must match the whole text, so only "1" followed by exactly 10 digits
        // passes, such as "13800000000".
        return !TextUtils.isEmpty(mobile) && mobile.matches("1\\d{10}");
    }

    /**
     * 验证码：不为空且全是数字
     */
    public static boolean isSmsCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("\\d+");
    }

    /**
     * 密码：6到16位字母或数字
     */
    public static boolean isValidPassword(String password) {
        // Only ASCII letters and digits: "abc123" passes, "abc12" is too short, and "abc 123"
        // fails on the space.
        return !TextUtils.isEmpty(password) && password.matches("[A-Za-z0-9]{6,16}");
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * A null text is never longer than the limit.
     */
    public static boolean isLengthGreaterThan(String text, int length) {
        return text != null && text.length() > length;
    }

    /**
     * A null text counts as shorter than any limit, unlike isLengthGreaterThan.
     */
    public static boolean isShorterThan(String text, int length) {
        return text == null || text.length() < length;
    }

    /**
     * 去掉文字以外的字符（标点、空白等）
     */
    public static String removeNonLetters(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Character.isLetter accepts Chinese characters as well as Latin ones; digits are
            // dropped along with punctuation.
            if (Character.isLetter(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
