/*
 * Wraps an array of category suggestions; getList returns the array itself.
 */
package cn.brasatra.dao;

public class AutocompleteCategoryRes {
	private AutocompleteCategory[] list;

	public AutocompleteCategory[] getList() {
		return list;
	}
}
