/*
 * Maps gender and video-quality labels to their codes and back. Unknown input never throws; each
 * method falls back to a fixed default.
 */
package cn.brasatra.app.util;

import android.text.TextUtils;

/**
 * 性别、清晰度的文字与代码互换
 */
public class GenderUtils {

    /**
     * "男" -> "1"，"女" -> "2"，其他 -> "0"（未知）
     */
    public static String genderToCode(String gender) {
        if (TextUtils.equals("男", gender)) {
            return "1";
        } else if (TextUtils.equals("女", gender)) {
            return "2";
        }
        return "0";
    }

    /**
     * "1" -> "男"，"2" -> "女"，其他 -> ""
     */
    public static String codeToGender(String code) {
        if (TextUtils.equals("1", code)) {
            return "男";
        } else if (TextUtils.equals("2", code)) {
            return "女";
        }
        return "";
    }

    /**
     * 视频清晰度：文字与视频地址的键（f20..f50）互换；"自动"的代码为空
     */
    public static class Quality {

        private static final String[] TITLES = {"自动", "极速", "正常", "高清", "超清"};
        /**
         * Matched to TITLES by index, so both arrays must keep the same length and order.
         */
        private static final String[] CODES = {"", "f20", "f30", "f40", "f50"};

        /**
         * A code not in the list, null included, gives "自动", the first title.
         */
        public static String fromCode(String code) {
            for (int i = 0; i < CODES.length; i++) {
                if (TextUtils.equals(CODES[i], code)) {
                    return TITLES[i];
                }
            }
            return TITLES[0];
        }

        /**
         * An unknown title gives "", the code of "自动".
         */
        public static String toCode(String title) {
            for (int i = 0; i < TITLES.length; i++) {
                if (TextUtils.equals(TITLES[i], title)) {
                    return CODES[i];
                }
            }
            return CODES[0];
        }
    }
}
