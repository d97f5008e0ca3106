/*
 * Holds a category's id and title as parsed from JSON, ignoring unknown keys.
 */
package cn.brasatra.app.content.ask.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskCategory {
    public String id;
    public String title;
}
