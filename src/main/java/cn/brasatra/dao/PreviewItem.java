/*
 * A read-only preview entry: id, title, url, cover, nickname, description and creation time.
 */
package cn.brasatra.dao;

public class PreviewItem {
	private String id;
	private String title;
	private String url;
	private Cover cover;
	private String nickname;
	private String description;
	private String create_time;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public Cover getCover() {
		return cover;
	}

	public String getNickname() {
		return nickname;
	}

	public String getDescription() {
		return description;
	}

	public String getCreate_time() {
		return create_time;
	}
}
