/*
 * Holds one discover entry read by Jackson, which skips JSON properties the class lacks; all
 * fields stay raw strings, compared against the string code constants below.
 */
package cn.brasatra.app.content.home.discover.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoverAdvertisement {

    public String aid;
    public String playLink;
    public String link;
    public String img;
    public String type;
    public String title;
    public String tname;
    public String cid;
    public String atype;

    public static final String STATE_ACTION_LOOK = "0";
    public static final String STATE_ACTION_UNLIKE = "1";

    public static final String TYPE_VIDEO = "1";
    public static final String TYPE_AD = "2";
    public static final String TYPE_EXPAND = "3";


    public static final String A_TYPE_INNER = "0";

    public static final String A_TYPE_OUTER = "1";

    /**
     * TextUtils.equals is null-safe, so a missing atype yields false; only the exact code 1 counts
     * as outer.
     */
    public boolean isOuterAd() {
        return TextUtils.equals(A_TYPE_OUTER, atype);
    }
}
