/*
 * A user's nickname, birthday and gender as strings, with getters only; UserRes holds it under
 * account.
 */
package cn.brasatra.dao;

public class UserAccount {
	private String nickname;
	private String birthday;
	private String gender;

	public String getNickname() {
		return nickname;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getGender() {
		return gender;
	}
}
