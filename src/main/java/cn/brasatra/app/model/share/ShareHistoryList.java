/*
 * Jackson-bound page whose entries stay untyped Maps, read by key rather than through a model
 * class.
 */
package cn.brasatra.app.model.share;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareHistoryList {
    public String count;
    public ArrayList<Map> list;
}
