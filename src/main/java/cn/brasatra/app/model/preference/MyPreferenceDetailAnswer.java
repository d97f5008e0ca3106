/*
 * Jackson-bound answer that adds category, preference and answer ids to the inherited id and
 * title.
 */
package cn.brasatra.app.model.preference;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MyPreferenceDetailAnswer extends PreferenceDetailAnswer {

    @JsonProperty("category_id")
    public String categoryId;

    @JsonProperty("preference_id")
    public String preferenceId;

    @JsonProperty("answer_id")
    public String answerId;

    public String answer;

    /**
     * Starts false unless the JSON carries an isSelected key.
     */
    public boolean isSelected = false;

}
