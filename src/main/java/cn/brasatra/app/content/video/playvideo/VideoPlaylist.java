/*
 * Keeps an ordered list of videos and a cursor for previous/next navigation. getNextIndex wraps
 * from the last item back to 0, while getPreviousIndex stops at the first and returns -1. The
 * moveTo methods store that index and return the video at it, or null when it is -1.
 */
package cn.brasatra.app.content.video.playvideo;

import cn.brasatra.app.content.video.model.VideoDetail;

import java.util.ArrayList;

public final class VideoPlaylist {
    private ArrayList<VideoDetail> videos;
    private int currentIndex;

    public VideoPlaylist() {
        videos = new ArrayList<>();
        currentIndex = 0;
    }

    public void add(VideoDetail video) {
        if (video != null) {
            videos.add(video);
        }
    }

    public void addAll(ArrayList<VideoDetail> videoList) {
        if (videoList != null && videoList.size() > 0) {
            videos.addAll(videoList);
        }
    }

    public int size() {
        return videos.size();
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * From index 0 this gives -1, and moveToPrevious then leaves currentIndex at -1; a later
     * getNextIndex from -1 yields 0 when the list is not empty.
     */
    public int getPreviousIndex() {
        return currentIndex > 0 ? currentIndex - 1 : -1;
    }

    /**
     * With 3 items: 0 gives 1, 1 gives 2, and 2 wraps to 0. On an empty list size()-1 is -1, so a
     * currentIndex of 0 yields -1.
     */
    public int getNextIndex() {
        int nextIndex = -1;
        if (currentIndex < size() - 1) {
            nextIndex = currentIndex + 1;
        } else if (currentIndex == size() - 1 && size() > 0) {
            nextIndex = 0;
        }
        return nextIndex;
    }

    public VideoDetail moveToPrevious() {
        currentIndex = getPreviousIndex();
        return currentIndex == -1 ? null : videos.get(currentIndex);
    }

    public VideoDetail moveToNext() {
        currentIndex = getNextIndex();
        return currentIndex == -1 ? null : videos.get(currentIndex);
    }

    public int indexOf(VideoDetail video) {
        return videos.indexOf(video);
    }

    /**
     * currentIndex is left as it was.
     */
    public void clear() {
        videos.clear();
    }
}
