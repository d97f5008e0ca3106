/*
 * Holds download progress as a state code plus downloaded and total byte counts, and implements
 * Parcelable so it can pass through Android Parcels. writeToParcel and the Parcel constructor
 * handle the three fields in one shared order, and the static CREATOR lets Android rebuild
 * instances from that order.
 */
package cn.brasatra.app.presenter.download;

import android.os.Parcel;
import android.os.Parcelable;

public class Download implements Parcelable {

    private int state;
    private long downloadedBytes;
    private long totalBytes;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order int, long, long must match the reads in the Parcel constructor.
        // Reordering either side shifts every value read after it.
        dest.writeInt(this.state);
        dest.writeLong(this.downloadedBytes);
        dest.writeLong(this.totalBytes);
    }

    public Download() {
    }

    protected Download(Parcel in) {
        this.state = in.readInt();
        this.downloadedBytes = in.readLong();
        this.totalBytes = in.readLong();
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays when reading
     * from a Parcel.
     */
    public static final Parcelable.Creator<Download> CREATOR = new Parcelable.Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel source) {
            return new Download(source);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
