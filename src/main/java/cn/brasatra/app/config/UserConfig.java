/*
 * Stores the signed-in user's session and profile in the private preference file "UserConfig" and
 * converts between that file and a User object. Setters commit each key at once. updateFromUser
 * copies profile fields from a User into the file; buildUser reads them back, along with sid and
 * uid, into a new User. Login state is the phoneLogin flag, which setSid sets when given a
 * non-empty sid and isLoggedIn reads; clear wipes every key, which logs the user out.
 */
package cn.brasatra.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.brasatra.app.content.user.model.User;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @description 用户相关配置
 */
public class UserConfig {

    private static final String NAME = "UserConfig";

    private static final String KEY_SID = "sid";
    private static final String KEY_UID = "uid";
    private static final String KEY_NICK_NAME = "nick_name";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_PHONE_LOGIN = "phoneLogin";
    private static final String KEY_PROFESSION = "profession";
    private static final String KEY_STATURE = "stature";
    private static final String KEY_IS_MOBILE_LOGIN = "isMobileLogin";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_HOMETOWN = "hometown";
    private static final String KEY_LIVE_PLACE = "live_place";
    private static final String KEY_INSTRUCTION = "instruction";
    private static final String KEY_LIKE = "like";
    private static final String KEY_COVER = "cover";

    private static UserConfig instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private UserConfig(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Creates the single instance lazily; the context passed on later calls is ignored.
     */
    public static UserConfig getInstance(Context context) {
        if (instance == null) {
            instance = new UserConfig(context);
        }
        return instance;
    }

    /**
     * A non-empty sid first marks the user logged in; an empty or null sid leaves the login flag
     * as it was, so storing "" does not log the user out.
     */
    public void setSid(String sid) {
        if (!TextUtils.isEmpty(sid)) {
            setPhoneLogin(true);
        }
        // Putting a null string removes the key, so getSid then returns "".
        editor.putString(KEY_SID, sid);
        editor.commit();
    }

    public String getSid() {
        return prefs.getString(KEY_SID, "");
    }

    public void setUid(String uid) {
        editor.putString(KEY_UID, uid);
        editor.commit();
    }

    public String getUid() {
        return prefs.getString(KEY_UID, "");
    }

    public void setNickName(String nickName) {
        editor.putString(KEY_NICK_NAME, nickName);
        editor.commit();
    }

    /**
     * Falls back to the fixed default name when no nickname is stored, so a missing key never
     * gives buildUser an empty nickname.
     */
    public String getDisplayName() {
        return prefs.getString(KEY_NICK_NAME, "美食家");
    }

    public void setAvatar(String avatar) {
        editor.putString(KEY_AVATAR, avatar);
        editor.commit();
    }

    public String getAvatar() {
        return prefs.getString(KEY_AVATAR, "");
    }

    public void setProfession(String profession) {
        editor.putString(KEY_PROFESSION, profession);
        editor.commit();
    }

    public String getProfession() {
        return prefs.getString(KEY_PROFESSION, "");
    }

    public void setStature(String stature) {
        editor.putString(KEY_STATURE, stature);
        editor.commit();
    }

    public String getStature() {
        return prefs.getString(KEY_STATURE, "");
    }

    /**
     * Writes the flag that isLoggedIn reads; it is stored apart from the isMobileLogin key.
     */
    public void setPhoneLogin(boolean phoneLogin) {
        editor.putBoolean(KEY_PHONE_LOGIN, phoneLogin);
        editor.commit();
    }

    public void setGender(String gender) {
        editor.putString(KEY_GENDER, gender);
        editor.commit();
    }

    public String getGender() {
        return prefs.getString(KEY_GENDER, "");
    }

    /**
     * Independent of the phoneLogin flag; isLoggedIn does not read this one.
     */
    public void setMobileLogin(boolean isMobileLogin) {
        editor.putBoolean(KEY_IS_MOBILE_LOGIN, isMobileLogin);
        editor.commit();
    }

    public boolean isMobileLogin() {
        return prefs.getBoolean(KEY_IS_MOBILE_LOGIN, false);
    }

    public void setPlatform(String platform) {
        editor.putString(KEY_PLATFORM, platform);
        editor.commit();
    }

    public String getPlatform() {
        return prefs.getString(KEY_PLATFORM, "");
    }

    public void setHometown(String hometown) {
        editor.putString(KEY_HOMETOWN, hometown);
        editor.commit();
    }

    public String getHometown() {
        return prefs.getString(KEY_HOMETOWN, "");
    }

    public void setLivePlace(String livingPlace) {
        editor.putString(KEY_LIVE_PLACE, livingPlace);
        editor.commit();
    }

    public String getLivePlace() {
        return prefs.getString(KEY_LIVE_PLACE, "");
    }

    /**
     * Expects a comma-separated string; getLikeList splits on commas, so an entry that contains a
     * comma comes back as two.
     */
    public void setLike(String likeStr) {
        editor.putString(KEY_LIKE, likeStr);
        editor.commit();
    }

    /**
     * Example: "a,b" yields [a, b]; split drops trailing empty strings, so "a,b," also yields [a,
     * b], while ",a" yields ["", a]. An empty or missing value yields null, not an empty list.
     */
    public ArrayList<String> getLikeList() {
        String likeStr = prefs.getString(KEY_LIKE, "");
        if (!TextUtils.isEmpty(likeStr)) {
            String[] likeArr = likeStr.split(",");
            // Copies into an ArrayList so callers can add or remove items; the list from
            // Arrays.asList alone is fixed-size.
            ArrayList<String> likeList = new ArrayList<String>(Arrays.asList(likeArr));
            return likeList;
        }
        return null;
    }

    public void setCover(String cover) {
        editor.putString(KEY_COVER, cover);
        editor.commit();
    }

    public String getCover() {
        return prefs.getString(KEY_COVER, "");
    }

    public void setInstruction(String instruction) {
        editor.putString(KEY_INSTRUCTION, instruction);
        editor.commit();
    }

    public String getInstruction() {
        return prefs.getString(KEY_INSTRUCTION, "");
    }

    /**
     * 从User对象更新UserConfig中保存的资料
     */
    public void updateFromUser(User user) {
        // A null user is ignored. Each field goes through its own setter, so the copy takes ten
        // separate commits; sid, uid and both login flags are left untouched.
        if (user != null) {
            setNickName(user.nickname);
            setAvatar(user.avatar);
            setGender(user.gender);
            setProfession(user.profession);
            setStature(user.stature);
            setHometown(user.hometown);
            setLivePlace(user.livingPlace);
            // getLikes() supplies the string stored under the like key, which buildUser later
            // splits back into a list.
            setLike(user.getLikes());
            setCover(user.coverUrl);
            setInstruction(user.instruction);
        }
    }

    /**
     * 生成User对象
     *
     * @return User
     */
    public User buildUser() {
        // Every field comes from the getters, so missing keys give "", except nickname, which
        // gives the default name, and like, which gives null.
        User user = new User();
        user.nickname = getDisplayName();
        user.avatar = getAvatar();
        user.sid = getSid();
        user.uid = getUid();
        user.stature = getStature();
        user.gender = getGender();
        user.profession = getProfession();
        user.hometown = getHometown();
        user.livingPlace = getLivePlace();
        user.like = getLikeList();
        user.coverUrl = getCover();
        user.instruction = getInstruction();
        return user;
    }

    /**
     * True only after setSid stored a non-empty sid or setPhoneLogin(true) ran; false again after
     * clear.
     */
    public boolean isLoggedIn() {
        return prefs.getBoolean(KEY_PHONE_LOGIN, false);
    }

    public void clear() {
        // Removes every key in this file, including sid, uid and the login flag, in one commit.
        editor.clear().commit();
    }
}
