/*
 * Generic envelope for server responses, with the payload in result; Jackson skips unknown keys.
 */
package cn.brasatra.app.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 请求返回结果集
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseResult<T> {

    public String code;

    public String message;
    public T result;

    /**
     * Success only when code is exactly the string "0"; a null code counts as failure.
     */
    public boolean isSuccess() {
        return TextUtils.equals(code, "0");
    }
}
