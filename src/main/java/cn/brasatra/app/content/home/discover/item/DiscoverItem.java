package cn.brasatra.app.content.home.discover.item;

/**
 * Footer of a discover group: the group's icon and type (1 ask detail, 2 topic, 3 ask list, 4 link)
 * with what its click opens.
 */
public class DiscoverItem {
    public int iconRes;
    public int type;
    public String id;
    public String title;
    public String link;

    public DiscoverItem(int iconRes, int type) {
        this.iconRes = iconRes;
        this.type = type;
    }
}
