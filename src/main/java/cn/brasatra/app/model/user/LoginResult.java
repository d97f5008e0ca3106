/*
 * Login response parsed by Jackson; unknown keys in the input are ignored.
 */
package cn.brasatra.app.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 登录结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResult {
    public String uid;
    public String avatar;
    public String aid;
    public String sid;
    public String gender;
    public String login;
    public String nickname;
    /**
     * The snake_case keys last_login_ip and reg_id map onto camel-case fields through
     * JsonProperty.
     */
    @JsonProperty("last_login_ip")
    public String lastLoginIp;
    @JsonProperty("reg_id")
    public String regId;
}
