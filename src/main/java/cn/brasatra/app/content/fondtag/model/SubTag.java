/*
 * One selectable tag read from JSON; BaseTag.setBaseIdToTags sets baseId to the owning category's
 * id.
 */
package cn.brasatra.app.content.fondtag.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubTag {

    public String title;

    public String id;

    public String baseId;

    public boolean selected;
}
