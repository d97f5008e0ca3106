/*
 * Wraps a JSON root whose version key holds an AppVersionInfo; all other keys are ignored.
 */
package cn.brasatra.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionInfoRoot {
    public AppVersionInfo version;
}
