/*
 * A page of related items for an ask; the presenter parses count into its pager and shows list.
 */
package cn.brasatra.app.content.ask.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskFlowList {
    public String count;
    public ArrayList<AskRelationDetail> list;
}
