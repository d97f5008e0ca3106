/*
 * Passes back one result of type T.
 */
package cn.brasatra.app.net;

/**
 * 返回一个结果对象的回调
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
