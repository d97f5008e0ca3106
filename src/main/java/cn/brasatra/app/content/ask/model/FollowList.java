/*
 * Followers of an ask: a count as a string and the users, read from the following_users key.
 */
package cn.brasatra.app.content.ask.model;

import cn.brasatra.app.content.user.model.User;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowList {
    public String count;
    @JsonProperty("following_users")
    public ArrayList<User> list;
}
