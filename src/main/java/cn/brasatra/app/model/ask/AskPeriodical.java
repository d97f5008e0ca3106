/*
 * Jackson-bound issue with a date, id, title, description and its question items; unknown keys are
 * ignored.
 */
package cn.brasatra.app.model.ask;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AskPeriodical {
    public String date;

    public String id;

    public String title;
    public String desc;
    public ArrayList<AskDetail> list;
}
