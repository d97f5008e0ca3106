/*
 * Jackson-bound preference holding its list of answers.
 */
package cn.brasatra.app.model.preference;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreferenceDetail {

    public String id;
    public String title;
    public ArrayList<MyPreferenceDetailAnswer> answer;

    /**
     * Neither answer class overrides equals, so only the same instance matches; a null or empty
     * list gives false.
     */
    public boolean isExist(MyPreferenceDetailAnswer preferenceDetailAnswer) {
        return ((answer != null && answer.size() > 0) && answer.indexOf(preferenceDetailAnswer) != -1);
    }
}
