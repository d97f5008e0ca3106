/*
 * One comment: its text, time, cover image and author. The content and author can be read back;
 * the time and cover can only be set.
 */
package cn.brasatra.dao;

public class BrasatraComment {
	private String content;
	private String time;
	private Cover cover;
	private CommentUser user;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setCover(Cover cover) {
		this.cover = cover;
	}

	public CommentUser getUser() {
		return user;
	}

	public void setUser(CommentUser user) {
		this.user = user;
	}
}
