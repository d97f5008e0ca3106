/*
 * Holds one notice as Jackson reads it from JSON, with the server's desc field mapped to content
 * and unknown fields ignored. It can be passed through a Parcel, but only id, status, time and
 * content travel, so the other fields come back null. setStatus derives the display label
 * statusType, and isRead checks status against STATUS_READ.
 */
package cn.brasatra.app.content.notice.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeDetail implements Parcelable {
    public static final int STATUS_PUSHED = 1;
    public static final int STATUS_READ = 1;

    public String id;
    public String status;
    public String time;
    @JsonProperty("desc")
    public String content;
    public String link;
    public String statusType;
    public String utype;

    public NoticeDetail() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one order without the other would
     * shift values between fields.
     */
    protected NoticeDetail(Parcel in) {
        id = in.readString();
        status = in.readString();
        time = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(status);
        dest.writeString(time);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoticeDetail> CREATOR = new Creator<NoticeDetail>() {
        @Override
        public NoticeDetail createFromParcel(Parcel in) {
            return new NoticeDetail(in);
        }

        @Override
        public NoticeDetail[] newArray(int size) {
            return new NoticeDetail[size];
        }
    };

    public void setStatus(String status) {
        this.status = status;

        // TextUtils.equals accepts null, so a null status gives 未读. Only the string "1", built
        // from STATUS_READ, gives 已读.
        if (TextUtils.equals(status, String.valueOf(STATUS_READ))) {
            statusType = "已读";
        } else {
            statusType = "未读";
        }
    }

    public boolean isRead() {
        return TextUtils.equals(this.status, String.valueOf(STATUS_READ));
    }
}
