/*
 * A read-only food product record: title, cover, shelf life, description, elements, storage,
 * choosing and ban notes, and a tree string. The getters return the stored objects themselves.
 */
package cn.brasatra.dao;

public class FoodsProductDetail {
	private String title;
	private Cover cover;
	private String shelflife;
	private String description;
	/**
	 * Each CElement is a name and value pair.
	 */
	private CElement[] element;
	private String store;
	private String choose;
	private String ban;
	private String treeString;

	public String getTitle() {
		return title;
	}

	public Cover getCover() {
		return cover;
	}

	public String getShelflife() {
		return shelflife;
	}

	public String getDescription() {
		return description;
	}

	public CElement[] getElement() {
		return element;
	}

	public String getStore() {
		return store;
	}

	public String getChoose() {
		return choose;
	}

	public String getBan() {
		return ban;
	}

	public String getTreeString() {
		return treeString;
	}
}
