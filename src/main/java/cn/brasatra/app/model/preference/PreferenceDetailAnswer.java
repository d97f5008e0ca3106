/*
 * Jackson-bound base answer with an id and a title, extended by the selectable answer type.
 */
package cn.brasatra.app.model.preference;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreferenceDetailAnswer {

    public String id;

    public String title;
}
