// Stand-in for the Sina Weibo SDK's access token (not served by any registry): the stand-ins grant no
// Weibo sign-in, so no token is ever a valid session.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    public boolean isSessionValid() {
        return false;
    }
}
