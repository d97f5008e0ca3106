/*
 * Jackson-bound album picture of a recipe: an id and an image.
 */
package cn.brasatra.app.model.recipe;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecipeAlbum {
    public String id;
    public String image;
}
