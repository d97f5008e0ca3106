package cn.brasatra.app.content.ask.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * 问答描述中的一项：type 为 image / text / video，data 为该项的字段，sort 为显示顺序
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AskDesc {
    public String type;
    public Map<String, String> data;
    public String sort;
}
