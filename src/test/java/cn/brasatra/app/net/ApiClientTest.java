package cn.brasatra.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.brasatra.app.TestServer;
import cn.brasatra.app.content.home.tip.model.TipDetailList;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.util.CryptoUtil;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Before
    public void startServer() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void commonParamsAreAFreshMapOfTheDeviceFields() {
        Map<String, String> first = ApiParams.getSignedParams();
        first.put("page", "1");
        Map<String, String> second = ApiParams.getSignedParams();
        assertNotSame(first, second);
        assertFalse(second.containsKey("page"));
        assertTrue(second.keySet().containsAll(java.util.Arrays.asList("wid", "imei", "channel", "version", "os", "os_version", "mac")));
        assertEquals("android", second.get("os"));
    }

    @Test
    public void aGetterHandsOutItsInterfaceAndTheEnvelopeIsRead() {
        Map<String, String> params = ApiParams.getSignedParams();
        params.put("page", "1");
        params.put("batch", "10");
        params.put("sign", CryptoUtil.buildSignature(params, "YOUR_SIGN_SECRET"));
        ResponseResult<TipDetailList> result = ApiClient.getInstance().getHomeApi()
                .getFirstLookingSkill(params).toBlocking().first();
        assertEquals("0", result.code);
        assertFalse(result.result.list.isEmpty());
        assertEquals(String.valueOf(result.result.list.size()), result.result.count);
    }
}
