/*
 * Jackson wrapper whose version key holds one AppVersionInfo; other keys ignored.
 */
package cn.brasatra.app.content.startup.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionInfoRoot {

    public AppVersionInfo version;
}
