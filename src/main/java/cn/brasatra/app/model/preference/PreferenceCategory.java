/*
 * Jackson-bound preference category; answerArray is read as a single string, not a list.
 */
package cn.brasatra.app.model.preference;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreferenceCategory {
    public String id;
    public String title;
    public String answerArray;
}
