/*
 * Profile record read from JSON with Jackson, which skips unknown keys; it also offers two display
 * helpers. Two of its fields take JSON keys that differ from their field names.
 */
package cn.brasatra.app.content.user.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * 用户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

	public static final int GENDER_TYPE_UNKNOWN = 0;
	public static final int GENDER_TYPE_MAN = 1;
	public static final int GENDER_TYPE_WOMAN = 2;

	public String sid;
	public String uid;
	public String nickname;
	public String avatar;
	public String hometown;
	@JsonProperty("livingplace")
	public String livingPlace;
	public String instruction;
	public String profession;
	public String stature;
	public String gender;
	@JsonProperty("backgroud")
	public String coverUrl;
	public String aid;
	public ArrayList<String> like;

	/**
	 * Maps the gender code string to a label: "1" gives 男, "2" gives 女, and null, empty, "0" or
	 * any other number give 未知. A non-numeric value makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	public String getGender() {
		String userGender = "未知";
		if (!TextUtils.isEmpty(this.gender)) {
			if (GENDER_TYPE_MAN == Integer.valueOf(this.gender)) {
				userGender = "男";
			} else if (GENDER_TYPE_WOMAN == Integer.valueOf(this.gender)) {
				userGender = "女";
			} else if (GENDER_TYPE_UNKNOWN == Integer.valueOf(this.gender)) {
				userGender = "未知";
			}
		}
		return userGender;
	}

	/**
	 * Joins like with commas and no spaces, for example ["a", "b", "c"] gives "a,b,c"; a null or
	 * empty list gives "".
	 */
	public String getLikes() {
		StringBuilder likes = new StringBuilder();
		if (like != null && like.size() > 0) {
			int likeSize = like.size();
			for (int i = 0; i < likeSize; i++) {
				if (i != 0) {
					likes.append(",");
				}
				likes.append(like.get(i));
			}
		}
		return likes.toString();
	}

}
