/*
 * Jackson-bound count and list of related entries attached to a question item.
 */
package cn.brasatra.app.model.ask;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskFlowList {
    public String count;
    public ArrayList<AskRelationDetail> list;
}
