/*
 * Jackson-mapped list of suggestion categories, holding a count kept as a string and the category
 * list, with unknown fields ignored.
 */
package cn.brasatra.app.model.suggestion;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestionCategoryList {
    public String count;
    public ArrayList<SuggestionCategory> list;
}
