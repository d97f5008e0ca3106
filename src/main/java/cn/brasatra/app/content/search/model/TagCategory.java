/*
 * Jackson-mapped tag group holding a base string, an id and its tag names, ignoring unknown keys.
 */
package cn.brasatra.app.content.search.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TagCategory {
    public String base;

    public String id;

    public ArrayList<String> tags;

}
