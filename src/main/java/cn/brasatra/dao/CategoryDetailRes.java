/*
 * Wraps one food product's details, exposed through getDetail.
 */
package cn.brasatra.dao;

public class CategoryDetailRes {
	private FoodsProductDetail detail;

	public FoodsProductDetail getDetail() {
		return detail;
	}
}
