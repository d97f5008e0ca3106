/*
 * Describes one step read from JSON by Jackson: its text fields, its number no, and ltime, which
 * is the start time in seconds stored as text. The remaining public fields hold per-item state,
 * and the two getters turn ltime into milliseconds.
 */
package cn.brasatra.app.content.video.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 *
 * 一个步骤的详细信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MakeStep {

    public static final int STEP_THUMBNAIL = 1;
    public static final int STEP_ALL = 2;

    public String id;
    public String title;
    public String image;
    public String ltime; //起始时间，秒
    public String text;
    public int no; //步骤的序号

    public int interval;
    public boolean isPlayToThisStep;
    public boolean isPlayToPreviousStep;
    public boolean isFirstItem;
    public int position;


    /**
     * 以毫秒为单位的起始时间
     * @return
     */
    public String getMillisecond() {
        // A null or empty ltime gives ""; "12" gives "12000". Non-numeric text throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(ltime)) {
            Long dur = Long.valueOf(ltime) * 1000;
            return String.valueOf(dur);
        } else
            return "";
    }

    public int getMillisecond2() {
        // Does the same conversion as an int, and returns -1 when there is no start time.
        if (!TextUtils.isEmpty(ltime)) {
            int dur = Integer.valueOf(ltime) * 1000;
            return dur;
        } else
            return -1;
    }
}
