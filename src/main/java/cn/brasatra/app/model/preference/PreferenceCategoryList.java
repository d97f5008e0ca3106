/*
 * Jackson-bound page of preference categories, with the count kept as a string.
 */
package cn.brasatra.app.model.preference;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PreferenceCategoryList {
    public String count;
    public ArrayList<PreferenceCategory> list;
}
