/*
 * Wraps a page of categories, with the count kept as a string and the list holding the entries.
 */
package cn.brasatra.app.model.ask;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskCategoryList {
    public String count;
    public ArrayList<AskCategory> list;
}
