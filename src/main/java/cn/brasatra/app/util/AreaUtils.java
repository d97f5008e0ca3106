/*
 * Reads the province, city and district tree from a JSON asset once and keeps it in a static
 * field. getAddressName walks that tree level by level and joins the names of the nodes whose
 * codes match ever-longer prefixes of a region code.
 */
package cn.brasatra.app.util;

import android.text.TextUtils;

import cn.brasatra.app.MyApplication;
import cn.brasatra.app.model.address.Address;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 省市区数据（assets/area.json：{"_":[{"n":名称,"a":代码,"_":[下级]}]}）
 */
public class AreaUtils {

    private static final String TAG = LogUtil.tagFor(AreaUtils.class);
    private static final String AREA_FILE = "area.json";

    /**
     * Shared by all callers; it stays null if reading or parsing fails, so the next call tries
     * again.
     */
    private static Address currentAddress;

    /**
     * 读取全部省市区数据，只读一次
     */
    public static Address getCurrentAddress() {
        if (currentAddress == null) {
            try {
                // The whole asset is copied into memory in 4 KB chunks before parsing.
                InputStream in = MyApplication.getInstance().getAssets().open(AREA_FILE);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                // The bytes are decoded as UTF-8 and handed to JsonUtil to build the Address tree.
                currentAddress = JsonUtil.getInstance().fromJson(out.toString("UTF-8"), Address.class);
            } catch (IOException e) {
                LogUtil.error(TAG, e.getLocalizedMessage());
            }
        }
        return currentAddress;
    }

    /**
     * 地区代码（如 "110105"）-> 省市区名称连在一起；省按前2位、市按前4位、区县按全部代码匹配
     */
    public static String getAddressName(Address address, String code) {
        StringBuilder name = new StringBuilder();
        // A null tree or an empty code yields "".
        if (address != null && !TextUtils.isEmpty(code)) {
            ArrayList<Address> level = address.list;
            int prefix = 2;
            while (level != null) {
                Address found = null;
                for (Address item : level) {
                    // While the prefix is shorter than the code, a node matches on that prefix;
                    // once it reaches the code's length, only an exact match counts. For "110105":
                    // level 1 matches a code starting "11", level 2 one starting "1101", level 3
                    // exactly "110105".
                    boolean match = prefix < code.length()
                            ? item.a != null && item.a.startsWith(code.substring(0, prefix))
                            : TextUtils.equals(item.a, code);
                    if (match) {
                        found = item;
                        break;
                    }
                }
                // The walk stops at the first level with no match, so a partly known code returns
                // only the names found so far.
                if (found == null) {
                    break;
                }
                name.append(found.n);
                level = found.list;
                prefix += 2;
            }
        }
        return name.toString();
    }
}
