/*
 * A generic card model that Jackson fills through public fields, where list holds the card's items
 * of type T and unknown JSON properties are skipped instead of failing the parse.
 */
package cn.brasatra.app.content.tip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SkillCard<T> {

    public static final String TYPE_TAG = "tag";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_ASK = "ask";

    public String id;
    public String title;
    public String subtitle;
    public String type;
    public ArrayList<T> list;

}
