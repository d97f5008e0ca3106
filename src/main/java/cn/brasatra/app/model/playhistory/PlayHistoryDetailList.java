/*
 * Jackson-bound page of play-history entries, with the count kept as a string.
 */
package cn.brasatra.app.model.playhistory;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayHistoryDetailList {
    public String count;
    public ArrayList<PlayHistoryDetail> list;
}
