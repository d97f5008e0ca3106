package cn.brasatra.app.content.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable selection state for one item, identified by index.
 */
public class MediaPlayerBean implements Parcelable {
    public int index;
    public boolean enabled;
    public boolean highlighted;
    public boolean checked;

    public MediaPlayerBean() {
    }

    /**
     * Reads must follow the write order exactly: index, then enabled, highlighted and checked, one
     * byte each.
     */
    protected MediaPlayerBean(Parcel in) {
        index = in.readInt();
        enabled = in.readByte() != 0;
        highlighted = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        // Each boolean is written as 1 or 0; reading treats any non-zero byte as true.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (highlighted ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
