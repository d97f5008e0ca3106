/*
 * Wraps a list of category index entries; getList returns the field itself.
 */
package cn.brasatra.dao;

import java.util.ArrayList;

public class Inkitchen {
	private ArrayList<BrasatraCategoryIndex> list;

	public ArrayList<BrasatraCategoryIndex> getList() {
		return list;
	}
}
