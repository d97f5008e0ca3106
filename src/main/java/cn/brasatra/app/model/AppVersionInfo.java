/*
 * Maps a JSON version object, reading is_force into force and ignoring unknown keys. isForce is
 * true only when force is exactly "1"; null or any other text gives false.
 */
package cn.brasatra.app.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppVersionInfo {

    @JsonProperty("is_force")
    public String force;
    public String version;
    public String description;
    public String file;
    public String id;

    public boolean isForce() {
        return TextUtils.equals("1",force);
    }
}
