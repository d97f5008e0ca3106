/*
 * A recipe and its bookmark flag, filled by Gson in PreviewParser.parseRecipeDetail, so the field
 * names match the JSON keys; it has getters only.
 */
package cn.brasatra.dao;

public class RecipeDetail {
	private String isbookmark;
	private Recipe recipe;

	public String getIsbookmark() {
		return isbookmark;
	}

	public Recipe getRecipe() {
		return recipe;
	}
}
