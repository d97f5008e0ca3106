/*
 * A server answer with a status, one category tree and a list of categories.
 * PreviewParser.parseResultCategory fills it through Gson and it offers getters only.
 */
package cn.brasatra.dao;

import java.util.ArrayList;

public class ResultCategory {
	private String status;
	private BrasatraCategory tree;
	private ArrayList<BrasatraCategory> treeList;

	public String getStatus() {
		return status;
	}

	public BrasatraCategory getTree() {
		return tree;
	}

	public ArrayList<BrasatraCategory> getTreeList() {
		return treeList;
	}
}
