/*
 * Carries a playback position and three flags (stopped, paused, completed) across a Parcel, so the
 * state can travel inside an Intent or Bundle. writeToParcel and the Parcel constructor must keep
 * the same field order, and CREATOR ties the two together for the framework.
 */
package cn.brasatra.app.content.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable playback state handed between the inline and the full-screen player.
 */
public class MediaPlayerBean implements Parcelable {
    public int position;
    public boolean stopped;
    public boolean paused;
    public boolean completed;

    public MediaPlayerBean() {
    }

    /**
     * Reads must follow the write order exactly: position, then stopped, paused and completed, one
     * byte each.
     */
    protected MediaPlayerBean(Parcel in) {
        position = in.readInt();
        stopped = in.readByte() != 0;
        paused = in.readByte() != 0;
        completed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        // Each flag is written as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (stopped ? 1 : 0));
        dest.writeByte((byte) (paused ? 1 : 0));
        dest.writeByte((byte) (completed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<MediaPlayerBean> CREATOR =
            new Creator<MediaPlayerBean>() {


                @Override
                public MediaPlayerBean createFromParcel(Parcel in) {
                    return new MediaPlayerBean(in);
                }

                @Override
                public MediaPlayerBean[] newArray(int size) {
                    return new MediaPlayerBean[size];
                }
            };
}
