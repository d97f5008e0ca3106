/*
 * Jackson maps the JSON keys f10 to f50 straight onto these five string fields; other keys are
 * ignored.
 */
package cn.brasatra.app.content.video.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoClarity {

    public String f10;
    public String f20;
    public String f30;
    public String f40;
    public String f50;
}
