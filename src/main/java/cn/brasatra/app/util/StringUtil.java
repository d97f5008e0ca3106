/*
 * Small string helpers: null becomes "", and UTF-8 bytes become displayable text.
 */
package cn.brasatra.app.util;

import java.io.UnsupportedEncodingException;

public class StringUtil {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * 把解码后的字节（UTF-8）转成可显示的文字
     */
    public static CharSequence toDisplayText(byte[] data) {
        // Null bytes give "" rather than an exception.
        if (data == null) {
            return "";
        }
        try {
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(data);
        }
    }
}
