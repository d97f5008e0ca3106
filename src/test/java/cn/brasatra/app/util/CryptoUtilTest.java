/*
 * Pins CryptoUtil.buildSignature to one known digest for a three-entry map with an empty value,
 * and to an empty result for an empty map.
 */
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
        // The space exercises value encoding; HashMap keeps no key order, so the order in the
        // digest comes from buildSignature.
        params.put("b", "x y");
        params.put("a", "1");
        params.put("c", "");
        // md5(sha1("1" + "x+y" + "S")), both as lower hex
        assertEquals("242128aab9964e134f9d84e4e90aa98e", CryptoUtil.buildSignature(params, "S"));
        assertEquals("", CryptoUtil.buildSignature(new HashMap<String, String>(), "S"));
    }
}
