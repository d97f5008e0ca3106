/*
 * Jackson-bound page of recipes, with the count kept as a string.
 */
package cn.brasatra.app.model.recipe;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecipeDetailList {
    public String count;
    public ArrayList<RecipeDetail> list;
}
