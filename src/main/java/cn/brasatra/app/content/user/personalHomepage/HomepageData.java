/*
 * Pairs a cover string with a User for View.showHomepage.
 */
package cn.brasatra.app.content.user.personalHomepage;

import cn.brasatra.app.content.user.model.User;

/**
 * 文件描述：封装cover和user
 */
public class HomepageData {
    public String cover;
    public User user;
}
