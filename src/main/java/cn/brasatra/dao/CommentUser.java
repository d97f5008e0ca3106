/*
 * A comment's author: the id, nickname and avatar are settable, and only the nickname can be read.
 */
package cn.brasatra.dao;

public class CommentUser {
	private String uid;
	private String nickname;
	private String avatar;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
