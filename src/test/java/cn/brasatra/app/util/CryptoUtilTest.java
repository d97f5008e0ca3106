package cn.brasatra.app.util;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilTest {

    @Test
    public void signatureJoinsNonEmptyValuesInKeyOrderThenDigestsTwice() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "x y");
        params.put("a", "1");
        params.put("c", "");
        // md5(sha1("1" + "x+y" + "S")), both as lower hex
        assertEquals("242128aab9964e134f9d84e4e90aa98e", CryptoUtil.buildSignature(params, "S"));
        assertEquals("", CryptoUtil.buildSignature(new HashMap<String, String>(), "S"));
    }

    @Test
    public void passwordDigestIsLowerHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.digestLowerHex("123456"));
        assertEquals("E10ADC3949BA59ABBE56E057F20F883E", Md5Util.digestUpperHex("123456"));
        assertEquals(CryptoUtil.digest("123456"), Md5Util.digestLowerHex("123456"));
    }

    @Test
    public void oneDigitBytesArePaddedWithZero() {
        assertEquals("05ab00", CryptoUtil.toHex(new byte[]{0x05, (byte) 0xab, 0x00}));
    }
}
