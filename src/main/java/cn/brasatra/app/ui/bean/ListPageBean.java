/*
 * Page state for a list screen, adding a Pager plus sort and category settings to PageBean.
 */
package cn.brasatra.app.ui.bean;

public class ListPageBean<T> extends PageBean {
    public static final int STATE_EMPTY = 0;
    public static final int STATE_LOADED = 1;

    public Pager pager = new Pager();

    public int sort;

    public String category;
}
