/*
 * A read-only name and value pair.
 */
package cn.brasatra.dao;

public class CElement {
	private String name;
	private String val;

	public String getName() {
		return name;
	}

	public String getVal() {
		return val;
	}
}
