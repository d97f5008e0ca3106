/*
 * Jackson-mapped user list with a count kept as a string; unknown JSON keys are skipped.
 */
package cn.brasatra.app.content.video.model;

import cn.brasatra.app.content.user.model.User;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserListAboutExpressInfo {
    public String count;
    public ArrayList<User> list;
}
