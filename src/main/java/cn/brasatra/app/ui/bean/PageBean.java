/*
 * Holds one page's data and number, plus a loading flag that is false by default.
 */
package cn.brasatra.app.ui.bean;

public class PageBean<T> {
    public T data;
    public int page;

    public boolean loading = false;
}
