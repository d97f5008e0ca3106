/*
 * Computes the MD5 of a string's UTF-8 bytes as a hex string. The lower-case and upper-case entry
 * points return null for null or empty input, and both share digestHex.
 */
package cn.brasatra.app.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util{
	

    /**
     * Bytes below 0x10 get a leading '0', so every byte yields two digits (0x07 becomes "07"). Any
     * exception is swallowed and null is returned.
     */
    private static String digestHex(final String data) {
        String result = null;
        try {
            byte[] temp = MessageDigest.getInstance("MD5").digest(
                    data.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(
                    temp.length * 2);
            for (byte b : temp) {
                int i = b & 0xFF;
                if (i < 0x10) {
                    builder.append('0');
                }
                builder.append(Integer.toHexString(i));
            }
            result = builder.toString().toLowerCase();
        } catch (NoSuchAlgorithmException ignored) {
        } catch (UnsupportedEncodingException ignored) {
        } catch (Exception e) {
        }
        return result;
    }

    public static String digestLowerHex(final String source) {
        return !TextUtils.isEmpty(source) ? digestHex(source) : null;
    }

    public static String digestUpperHex(final String source) {
        return !TextUtils.isEmpty(source) ? digestHex(source).toUpperCase() : null;
    }
}
