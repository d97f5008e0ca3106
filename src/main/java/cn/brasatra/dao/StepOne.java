/*
 * One step's text and picture as strings, with getters only.
 */
package cn.brasatra.dao;

public class StepOne {
	private String text;
	private String picture;

	public String getText() {
		return text;
	}

	public String getPicture() {
		return picture;
	}
}
