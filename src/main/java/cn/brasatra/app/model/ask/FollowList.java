/*
 * Jackson-bound followers block: the JSON key following_users fills list with User objects,
 * alongside a string count.
 */
package cn.brasatra.app.model.ask;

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
