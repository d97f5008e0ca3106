/*
 * A kitchen entry's create time, fid and type as strings; it is filled through setters and has no
 * getters.
 */
package cn.brasatra.dao;

public class SyncKitche {
	private String create_time;
	private String fid;
	private String type;

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setType(String type) {
		this.type = type;
	}
}
