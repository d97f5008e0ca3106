/*
 * A read-only ingredient name and quantity.
 */
package cn.brasatra.dao;

public class Ingredient {
	private String name;
	private String quantity;

	public String getName() {
		return name;
	}

	public String getQuantity() {
		return quantity;
	}
}
