/*
 * Null-passing wrappers over Android Base64: encoding emits a single line, and decoding uses the
 * default flags.
 */
package cn.brasatra.app.util;

import android.util.Base64;

public class Base64Util {

    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return data == null ? null : Base64.decode(data, Base64.DEFAULT);
    }
}
