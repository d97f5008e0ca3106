/*
 * One page of the discover feed: a count string and sections whose entries stay untyped maps.
 */
package cn.brasatra.app.content.home.discover.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoverList {

    public String count;

    public ArrayList<DiscoverDetail<Map>> list;

}
