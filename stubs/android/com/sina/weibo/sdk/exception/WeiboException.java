// Stand-in for the Sina Weibo SDK's error (not served by any registry).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
