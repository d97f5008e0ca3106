/*
 * Jackson-bound advertisement entry with id, type, image and link. Unknown JSON properties are
 * ignored, and isOuterAd is true only when type is 1.
 */
package cn.brasatra.app.content.home.topiclist.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Advertisement {

    public static final String STATE_ACTION_UNLIKE = "1";
    public static final String STATE_ACTION_LOOK = "0";

    public String id;
    public int type;
    public String image;
    public String link;

    public boolean isOuterAd() {
        return type == 1;
    }
}
