// Stand-in for the Sina Weibo SDK's access token (not served by any registry): a token and the
// seconds it lasts; a valid session while the token is set and not expired.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private final String token;
    private final long expiresAt;

    public Oauth2AccessToken(String token, String expiresInSeconds) {
        this.token = token;
        long seconds;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        expiresAt = System.currentTimeMillis() + seconds * 1000;
    }

    public boolean isSessionValid() {
        return token != null && token.length() > 0 && System.currentTimeMillis() < expiresAt;
    }
}
