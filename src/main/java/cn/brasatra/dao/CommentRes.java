package cn.brasatra.dao;

public class CommentRes {
	private BrasatraComment[] list;
	private int count;

	public BrasatraComment[] getList() {
		return list;
	}

	/** All comments of the item, not only this page. */
	public int getCount() {
		return count;
	}
}
