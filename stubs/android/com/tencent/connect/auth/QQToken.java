// Stand-in for the Tencent QQ connect SDK's token (not served by any registry): open id, access token and its expiry.
package com.tencent.connect.auth;

public class QQToken {

    private String openId;
    private String accessToken;
    private long expireTime;

    void setOpenId(String openId) {
        this.openId = openId;
    }

    void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        expireTime = System.currentTimeMillis() + seconds * 1000;
    }

    boolean isSessionValid() {
        return accessToken != null && accessToken.length() > 0 && System.currentTimeMillis() < expireTime;
    }

    public String getOpenId() {
        return openId;
    }
}
