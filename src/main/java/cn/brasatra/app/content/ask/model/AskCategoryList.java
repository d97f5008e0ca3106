/*
 * One page of categories: a total count kept as a string, plus the parsed items.
 */
package cn.brasatra.app.content.ask.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskCategoryList {
    public String count;
    public ArrayList<AskCategory> list;
}
