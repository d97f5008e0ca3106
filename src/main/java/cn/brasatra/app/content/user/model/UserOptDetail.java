/*
 * One user operation record read from JSON, with scan and favorite type codes and a check for
 * whether the record refers to a question.
 */
package cn.brasatra.app.content.user.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * user optional detail
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserOptDetail {
	public static final String SCAN_TYPE_VIDEO = "1";
	public static final String SCAN_TYPE_SHARED = "2";

	public static final String FAVORITE_TYPE_VIDEO = "1";
	public static final String FAVORITE_TYPE_ASK = "2";

	public String cid;
	public String id;
	public String image;
	public String title;
	public String view;
	public String content;
	public String play;
	@JsonProperty("bs_type")
	public String scanType;
	@JsonProperty("video_type")
	public String favoriteType;
	@JsonProperty("create_time")
	public String createTime;
	/**
	 * 问题ID
	 */
	public String video;

	/**
	 * True only when video is non-empty and not "0": for example "37" gives true, while null, ""
	 * and "0" give false.
	 */
	public boolean isAsk() {
		return !TextUtils.isEmpty(video) && !TextUtils.equals("0", video);
	}
}
