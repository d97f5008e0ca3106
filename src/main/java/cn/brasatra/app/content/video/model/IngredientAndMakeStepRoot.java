/*
 * Jackson maps a JSON object's "ingredient" array into ingredientList and its "step" array into
 * stepList. Other keys are ignored, and an absent array leaves its field null.
 */
package cn.brasatra.app.content.video.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IngredientAndMakeStepRoot {

    @JsonProperty("ingredient")
    public ArrayList<IngredientDetail> ingredientList;
    @JsonProperty("step")
    public ArrayList<MakeStep> stepList;

}
