/*
 * Holds the four playback rates and tracks which one is selected, marking that one invisible so
 * the visible list offers only the alternatives. Rates get levels 1 to 4 in array order.
 * selectByName maps a name to an index and defaults to the third entry, while select works from a
 * VideoRate object. getVisibleRates returns a sorted copy of the visible entries.
 */
package cn.brasatra.app.content.video.playvideo.dialog;

import android.text.TextUtils;

import cn.brasatra.app.content.video.bean.VideoRate;
import cn.brasatra.app.util.SortComparators;

import java.util.ArrayList;
import java.util.Collections;

public class VideoRateList {
    private ArrayList<VideoRate> rates;
    private VideoRate selectedRate;

    /**
     * Ends with selectByName, so a rate is always selected after construction; the no-argument
     * form passes "", which selects index 2.
     */
    public VideoRateList(String selectedRateLevel) {
        rates = new ArrayList<>();
        String names[] = new String[]{"超清", "高清", "正常", "极速"};
        for (int i = 0; i < names.length; i++) {
            rates.add(new VideoRate(i + 1, names[i], true));
        }
        selectByName(selectedRateLevel);
    }

    public VideoRateList() {
        this("");
    }

    // The selected rate is hidden from the visible list; the previously selected one is shown again.
    public void select(VideoRate video) {
        // video must be in the list by equals, or indexOf gives -1 and set throws. Selecting the
        // rate that is already selected hides it and then shows it again in the second step, so it
        // ends up visible.
        int oldSelectedIndex = indexOf(video);
        video.visible = false;
        replace(oldSelectedIndex, video);

        VideoRate temp = getSelected();
        int selectedIndex = indexOf(temp);
        temp.visible = true;
        replace(selectedIndex, temp);

        selectedRate = video;
    }

    public void selectByName(String level) {
        // Any name that matches none of the four, including the empty string, selects the third
        // rate.
        int idx = 2;
        if (TextUtils.equals(level, "超清")) {
            idx = 0;
        } else if (TextUtils.equals(level, "高清")) {
            idx = 1;
        } else if (TextUtils.equals(level, "正常")) {
            idx = 2;
        } else if (TextUtils.equals(level, "极速")) {
            idx = 3;
        }

        // selectedRate is null only during the constructor's call, so the first selection has
        // nothing to restore.
        if (selectedRate != null) {
            int selectedIndex = rates.indexOf(selectedRate);
            selectedRate.visible = true;
            // set stores the same object that is already there; the visibility change lives on the
            // object itself.
            rates.set(selectedIndex, selectedRate);
        }
        selectedRate = rates.get(idx);
        selectedRate.visible = false;
        rates.set(idx, selectedRate);
    }

    public void replace(int idx, VideoRate video) {
        rates.set(idx, video);
    }

    public ArrayList<VideoRate> getVisibleRates() {
        ArrayList<VideoRate> shows = new ArrayList<>();
        int size = rates.size();
        for (int i = 0; i < size; i++) {
            VideoRate video = rates.get(i);
            if (video.visible) {
                shows.add(video);
            }
        }
        // Order comes from SortComparators.VideoItemComparator, not from list position.
        Collections.sort(shows, new SortComparators.VideoItemComparator());
        return shows;
    }

    public int indexOf(VideoRate video) {
        return rates.indexOf(video);
    }

    public VideoRate getSelected() {
        return selectedRate;
    }
}
