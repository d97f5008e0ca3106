/*
 * Jackson-mapped emoji entry with a view count and its user list; unknown JSON keys are skipped.
 */
package cn.brasatra.app.content.video.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpressInfo {
    public String emoji;
    public int view;
    public UserListAboutExpressInfo user;
}
