/*
 * Passes a single piece of text back to the caller.
 */
package cn.brasatra.app.net;

/**
 * 返回一段文字（如数量）的回调
 */
public interface MessageCallback {

    void onMessage(String message);
}
