/*
 * Favorite carrying a RecipeDetail under the recipe key; FavoriteListAdapter reads its image,
 * title and description.
 */
package cn.brasatra.app.model.favorite;

import cn.brasatra.app.model.recipe.RecipeDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteRecipeDetail extends FavoriteDetail{

    public RecipeDetail recipe;
}
