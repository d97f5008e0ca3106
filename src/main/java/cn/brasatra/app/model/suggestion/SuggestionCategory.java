/*
 * Jackson-mapped suggestion category with an id and a title; unknown JSON fields are ignored.
 */
package cn.brasatra.app.model.suggestion;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestionCategory {
    public String id;
    public String title;
}
