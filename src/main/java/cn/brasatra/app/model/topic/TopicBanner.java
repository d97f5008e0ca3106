/*
 * One topic banner from JSON; TopicDetailAdapter loads image into a carousel page and opens link
 * on tap.
 */
package cn.brasatra.app.model.topic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicBanner {

    public String id;
    public String title;
    public String image;
    public String link;

}
