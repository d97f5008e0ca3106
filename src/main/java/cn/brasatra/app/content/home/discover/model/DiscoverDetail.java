/*
 * One discover section read by Jackson, holding header fields plus a list of entries of type T.
 */
package cn.brasatra.app.content.home.discover.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoverDetail<T> {

    public static final String TYPE_ASK = "1";
    public static final String TYPE_TOPIC = "2";
    public static final String TYPE_FOLLOW_WEEKLY = "3";
    public static final String TYPE_AD = "4";

    public String id;

    public String type;

    /**
     * Defaults to 0, so a section whose JSON omits is_title shows no title.
     */
    @JsonProperty("is_title")
    public String isHasTitle = "0";

    public String title;

    @JsonProperty("action_type")
    public String actionType;

    @JsonProperty("resource_id")
    public String businessObjId;

    public ArrayList<T> list;

    @JsonIgnore
    public boolean isShowTitle() {
        return TextUtils.equals("1", isHasTitle);
    }

    @JsonIgnore
    public boolean isAction() {
        return TextUtils.equals("1", actionType);
    }
}
