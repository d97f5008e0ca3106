/*
 * Adds selected, visible and expanded flags to a PageBean, all defaulting to false.
 */
package cn.brasatra.app.content.home.discover.item;

import cn.brasatra.app.ui.bean.PageBean;

public class DiscoverState<T> extends PageBean {
    public boolean selected;
    public boolean visible;
    public boolean expanded;
}
