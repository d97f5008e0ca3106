package cn.brasatra.dao;

public class Cover {
	private String url;
	private String w;
	private String h;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getW() {
		return w;
	}

	public String getH() {
		return h;
	}

	/** A cover is usable when its url is an http(s) address. */
	public boolean verifyUrl() {
		return url != null && url.startsWith("http");
	}
}
