/*
 * Jackson model for one favorited recipe: the shared favorite fields plus the recipe payload, with
 * unknown keys ignored.
 */
package cn.brasatra.app.content.favorite.model;

import cn.brasatra.app.model.recipe.RecipeDetail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteRecipeDetail extends FavoriteDetail {
    public RecipeDetail recipe;
}
