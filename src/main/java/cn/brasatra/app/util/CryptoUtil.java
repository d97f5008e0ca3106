/*
 * Hashing, hex-encoding and signing helpers built on java.security, plus a small seed generator.
 * buildSignature joins map values in sorted key order with a secret and runs the result through
 * SHA1 and then MD5 via digest, which hex-encodes with toHexChars. sha1 encodes with toHex
 * instead; both encoders produce two lowercase hex digits per byte. fileDigest hashes a whole file
 * through a memory map, and signRsa turns a Base64 PKCS#8 key and some content into a Base64 RSA
 * signature. nextSeed keeps its chain in shared static fields.
 */
package cn.brasatra.app.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class CryptoUtil {
	
	private static final String ALGORITHM_RSA = "RSA";
	private static final String EMPTY_ALGORITHM = "";
	private static final String CHARSET_UTF8 = "UTF-8";

    /**
     * Values are taken in ascending key order, null or empty values are skipped, and spaces become
     * '+'. Example: {b="x y", a="1"} with secret "s" gives "1x+ys", which is SHA1-hashed to hex,
     * and that hex string is MD5-hashed again. A null or empty map returns early without using the
     * secret.
     */
    public static String buildSignature(Map<String, String> map, String appSecret) {
        if (map != null && !map.isEmpty()) {
            Set<String> keys = map.keySet();
            TreeSet<String> keyList = new TreeSet<String>(keys);
            keyList.comparator();

            String string = "";
            for (String key : keyList) {
                if (!TextUtils.isEmpty(map.get(key))) {
                    string += map.get(key).replaceAll(" ", "+");
                }
            }
            string += appSecret;
            return digest("MD5", digest("SHA1", string));
        } else {
            return "";
        }
    }

    /**
     * Hashes the platform-default bytes of the string with the named algorithm and returns
     * lowercase hex. Null input gives null, and an unknown algorithm name reaches the caller as a
     * RuntimeException.
     */
    public static String digest(String algorithm, String inputStr) {
        if (inputStr == null) return null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(inputStr.getBytes());
            inputStr = toHexChars(md.digest());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return inputStr;
    }

    public static String digest(String inputStr) {
        return digest("MD5", inputStr);
    }

    /**
     * MD5 of the whole file, mapped read-only from offset 0 to its length. Returns null when
     * FileUtils.isAvailable rejects the file. Errors while hashing are rethrown unchecked, while a
     * failure to close is only printed.
     */
    public static String fileDigest(File file) {
        FileInputStream fis = null;
        String result = null;
        if (!FileUtils.isAvailable(file)) return null;
        try {
            fis = new FileInputStream(file);
            MappedByteBuffer buffer = fis.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(buffer);
            result = toHexChars(md.digest());
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

	/**
	 * If SHA-1 is unavailable the exception is printed and the initial result is returned
	 * unchanged.
	 */
	public static String sha1(String inputStr) {
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] digest = md.digest(inputStr.getBytes());
			inputStr = toHex(digest);
			result = inputStr;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Each byte is masked to 0–255 and padded to two digits, so 0x0A becomes "0a" and -1 becomes
	 * "ff". Null input returns null.
	 */
	public static String toHex(byte[] byteArray) {
		if (byteArray == null) return null;

		final StringBuilder hexString = new StringBuilder(2 * byteArray.length);
		for (int i = 0; i < byteArray.length; i++) {
			String hex = Integer.toString(byteArray[i] & 0xFF, 16);
			if (hex.length() == 1) {
				hex = "0" + hex;
			}
			hexString.append(hex);
		}

		return hexString.toString();
	}

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
    /**
     * Splits each byte into its high and low nibble and maps both through HEX_DIGITS, so 0xA5
     * gives 'a' then '5'. Masking before the shift keeps the index within 0–15 even for negative
     * bytes.
     */
    private static String toHexChars(byte[] bytes) {
        int nBytes = bytes.length;
        char[] result = new char[2 * nBytes];
        int j = 0;
        for (int i = 0; i < nBytes; ++i) {
            result[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >> 4];
            result[j++] = HEX_DIGITS[0x0F & bytes[i]];
        }
        return new String(result);
    }

    /**
     * Any failure (bad Base64, malformed key, signing error) is only printed, so the method then
     * returns null.
     */
    public static String signRsa(String content, String privateKey) {
        String signed = null;
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64Util.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM_RSA);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET_UTF8));
            byte[] signed_ = signature.sign();
            signed = Base64Util.encode(signed_);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signed;
    }

	static Random random = new Random();
	static long lastSeed = System.nanoTime();

	/**
	 * Reseeds the shared Random with the previous result, so each value is fixed by the one before
	 * it and the whole chain by the startup nanoTime. Results lie in 0 to 999999.
	 */
	public static int nextSeed() {
		random.setSeed(lastSeed);
		lastSeed = random.nextInt(1000000);
		return (int) lastSeed;
	}
	
}
