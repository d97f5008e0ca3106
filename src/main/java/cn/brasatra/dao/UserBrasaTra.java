/*
 * A user profile where every field is a plain string with a getter and setter. UserSession writes
 * each field to its prefs under the field's name and rebuilds the object field by field, so a
 * field added here must also be added there or it is lost on reload. isHasData treats the user as
 * present only when uid is non-empty.
 */
package cn.brasatra.dao;

public class UserBrasaTra {
	private String uid;
	private String name;
	private String avatar;
	private String gender;
	private String birthday;
	private String platform;
	private String user_id;
	private String access;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(String access) {
		this.access = access;
	}

	/** A user read from the server or the prefs has a uid. */
	public boolean isHasData() {
		// An empty uid counts as no data just as null does, so "" gives false.
		return uid != null && uid.length() > 0;
	}
}
