/*
 * A plain entry with an int image, a title and a url, each readable and settable.
 */
package cn.brasatra.dao;

public class FindData {
	private int image;
	private String title;
	private String url;

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
