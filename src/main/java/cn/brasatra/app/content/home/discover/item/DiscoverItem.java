package cn.brasatra.app.content.home.discover.item;

/**
 * Footer of a discover group: its type (1 ask detail, 2 topic, 3 ask list, 4 link)
 * with what its click opens.
 */
public class DiscoverItem {
    public int type;
    public String id;
    public String title;
    public String link;

    public DiscoverItem(int iconRes, int type) {
        this.type = type;
    }
}
