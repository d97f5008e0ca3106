/*
 * Wraps a list of suggestion strings; getList returns the field itself.
 */
package cn.brasatra.dao;

import java.util.ArrayList;

public class Autocomplete {
	private ArrayList<String> list;

	public ArrayList<String> getList() {
		return list;
	}
}
