/*
 * Carries a download's progress (percent, bytes written, total bytes) as a Parcelable so it can
 * travel in an Intent extra. writeToParcel and the Parcel constructor must keep the same field
 * order: int percent, then downloaded, then total; changing one without the other would misread
 * the values.
 */
package cn.brasatra.app.content.startup.appUpgrade.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载任务的进度
 */
public class Download implements Parcelable{
    //下载进度
    private int percent;
    //已下载文件大小
    private long downloaded;
    //文件总大小
    private long total;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.percent);
        dest.writeLong(this.downloaded);
        dest.writeLong(this.total);
    }

    public Download() {
    }

    /**
     * Reads in the same order writeToParcel writes; CREATOR uses this constructor to rebuild
     * instances.
     */
    protected Download(Parcel in) {
        this.percent = in.readInt();
        this.downloaded = in.readLong();
        this.total = in.readLong();
    }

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
