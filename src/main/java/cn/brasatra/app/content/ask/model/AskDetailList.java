/*
 * One page of asks: a total count as a string and the parsed items.
 */
package cn.brasatra.app.content.ask.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskDetailList {
    public String count;
    public ArrayList<AskDetail> list;
}
