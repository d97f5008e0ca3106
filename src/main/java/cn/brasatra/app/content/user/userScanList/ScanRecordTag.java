/*
 * View tag whose type feeds batch deletes and whose position the fragment overwrites on click.
 */
package cn.brasatra.app.content.user.userScanList;

public class ScanRecordTag {
    public String key;
    public int type;
    public int index = -1;
    public int position = 2;



    public ScanRecordTag(String key, int type) {
        this.key = key;
        this.type = type;
    }
}
