/*
 * Profile of a user mapped from JSON, with livingplace read into livingPlace. gender arrives as a
 * numeric string, and getGender turns it into a display label chosen by the three GENDER_TYPE
 * codes.
 */
package cn.brasatra.app.model.user;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    public static final int GENDER_TYPE_MAN = 1;
    public static final int GENDER_TYPE_WOMAN = 2;
    public static final int GENDER_TYPE_UNKNOWN = 0;

    public String avatar;
    public String nickname;
    public String gender;
    @JsonProperty("livingplace")
    public String livingPlace;
    public String hometown;
    public String stature;
    public String profession;
    public String instruction;
    public String uid;
    public String aid;
    public String sid;

    public String getGender(){
        // Starts with the same label used for GENDER_TYPE_UNKNOWN, so null, empty text and any
        // code other than 1 or 2 also return it.
        String gender = "未知";
        if(!TextUtils.isEmpty(this.gender)){
            // Integer.valueOf throws NumberFormatException for non-numeric text, so a value such
            // as "m" fails here. For example, "2" matches GENDER_TYPE_WOMAN.
            if(GENDER_TYPE_MAN == Integer.valueOf(this.gender)){
                gender = "男";
            }else if(GENDER_TYPE_WOMAN == Integer.valueOf(this.gender)){
                gender = "女";
            }else if(GENDER_TYPE_UNKNOWN == Integer.valueOf(this.gender)){
                gender = "未知";
            }
        }
        return gender;
    }
}
