/*
 * A page of tip entries; count arrives as a string, and list is null when the field is absent.
 */
package cn.brasatra.app.content.home.tip.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TipDetailList {
    public String count;
    public ArrayList<TipDetail> list;
}
