/*
 * Maps the JSON update_counts value, kept as a string, into newTopicCount; other keys are ignored.
 */
package cn.brasatra.app.model.topic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewTopicCount {
    @JsonProperty("update_counts")
    public String newTopicCount;
}
