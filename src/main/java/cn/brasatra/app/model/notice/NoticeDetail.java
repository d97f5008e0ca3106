/*
 * Jackson-bound notice whose status arrives as a string and is compared against the numeric
 * constants as text.
 */
package cn.brasatra.app.model.notice;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeDetail {
    public static final int STATUS_PUSHED = 1;
    public static final int STATUS_READ = 2;
    public String id;
    public String content;
    @JsonProperty("create_time")
    public String createTime;
    public String status;
    @JsonProperty("notice_id")
    public String noticeId;

    public boolean isRead() {
        // A status of "2" gives true; null or "1" give false.
        return TextUtils.equals(status, String.valueOf(STATUS_READ));
    }
}
