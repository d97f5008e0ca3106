/*
 * One periodical issue with id, title, date and description, plus the asks it contains.
 */
package cn.brasatra.app.content.ask.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskPeriodical {
    public String id;
    public String title;
    public String date;
    public String desc;
    public ArrayList<AskDetail> list;
}
