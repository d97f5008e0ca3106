/*
 * Result of an image upload as parsed by Jackson. Every field, including width, height and size,
 * is kept as a string.
 */
package cn.brasatra.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadImageResult {
    public String id;

    public String title;

    public String image;

    public String status;

    /**
     * Maps the JSON key create_time to this camel-case field.
     */
    @JsonProperty("create_time")
    public String createTime;

    /**
     * 宽
     */
    public String width;

    /**
     * 高
     */
    public String height;

    /**
     * 大小
     */
    public String size;
}
