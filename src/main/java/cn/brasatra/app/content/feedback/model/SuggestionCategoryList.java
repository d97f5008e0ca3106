/*
 * Jackson-bound wrapper that pairs a count, kept as a string, with the list of suggestion
 * categories; unknown JSON fields are ignored.
 */
package cn.brasatra.app.content.feedback.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestionCategoryList {

    public String count;
    public ArrayList<SuggestionCategory> list;

}
