/*
 * Jackson-bound holder for one suggestion category's id and title; unknown JSON fields are ignored
 * during parsing.
 */
package cn.brasatra.app.content.feedback.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestionCategory {

    public String id;
    public String title;

}
