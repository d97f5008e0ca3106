/*
 * A page of preview items with a count, an info message and a status.
 */
package cn.brasatra.dao;

import java.util.ArrayList;

public class Preview {
	private ArrayList<PreviewItem> list;
	private int count;
	private String info;
	private String status;

	public ArrayList<PreviewItem> getList() {
		return list;
	}

	public int getCount() {
		return count;
	}

	public String getInfo() {
		return info;
	}

	public String getStatus() {
		return status;
	}

	/** The server answered with items. */
	public boolean isHasDate() {
		// False for a missing list as well as an empty one.
		return list != null && !list.isEmpty();
	}

	/** The server's message. */
	@Override
	public String toString() {
		// Returns info, so it can be null.
		return info;
	}
}
