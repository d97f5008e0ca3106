/*
 * Jackson-bound category entry with an id and a title; unknown JSON keys are ignored.
 */
package cn.brasatra.app.model.ask;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskCategory {
    public String id;
    public String title;
}
