/*
 * Jackson-bound recipe with album pictures, ingredients and steps; tags arrive as a string array
 * that getTags joins.
 */
package cn.brasatra.app.model.recipe;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecipeDetail {
    public String id;
    public String title;
    public String description;
    public String image;
    public String duration;
    public String hard;
    public String favourite;
    public String view;
    @JsonProperty("is_favourite")
    public int isFavorite;

    public boolean isFavorite() {
        return isFavorite == 1;
    }

    public String[] tags;
    public ArrayList<RecipeAlbum> album;
    public ArrayList<IngredientDetail> ingredient;
    public ArrayList<CookStep> step;

    /**
     * Joins tags with bare commas, so ["a","b","c"] gives "a,b,c"; null or empty tags give "", and
     * a null element appears as null.
     */
    public String getTags() {
        StringBuffer buffer = new StringBuffer();
        if (tags != null && tags.length > 0) {
            int length = tags.length;
            for (int i = 0; i < length; i++) {
                buffer.append(tags[i]);
                // Only indexes before the last add a comma, so no trailing separator appears.
                if (i != (length - 1)) {
                    buffer.append(",");
                }
            }
        }
        return buffer.toString();
    }

    public ArrayList<RecipeDetail> recipeDetailList;
}
