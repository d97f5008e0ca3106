/*
 * Jackson-bound record for one app version; unknown JSON keys are ignored, and the is_force string
 * is exposed as a boolean flag.
 */
package cn.brasatra.app.content.startup.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppVersionInfo {

    public static final int INVALID_VALUE = -1;

    public String id;

    public String version;

    public String file;

    public String description;

    @JsonProperty("is_force")
    public String force;

    /**
     * True only for the exact string "1"; a null force or any other value means not forced.
     */
    public boolean isForce() {
        return TextUtils.equals("1", force);
    }
}
