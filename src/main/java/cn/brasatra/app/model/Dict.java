/*
 * Dictionary entry read from JSON by Jackson; unknown keys in the input are ignored.
 */
package cn.brasatra.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 字典项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dict {
    public int id;
    public String name;
    public String remark;
    public String type;
    public String contentId;
}
