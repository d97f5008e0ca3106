/*
 * Jackson-mapped ingredient with name, unit, quantity and id, all kept as strings; unknown JSON
 * keys are ignored.
 */
package cn.brasatra.app.content.video.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IngredientDetail {

    public String name;
    public String unit;
    public String quantity;
    public String id;

}
