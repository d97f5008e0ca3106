/*
 * Jackson-bound ingredient whose quantity and unit are strings, so no numeric parsing happens
 * here.
 */
package cn.brasatra.app.model.recipe;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IngredientDetail {

    public String id;
    public String name;
    public String quantity;
    public String unit;
}
