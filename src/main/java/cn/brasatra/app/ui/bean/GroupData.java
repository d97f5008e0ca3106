/*
 * Plain data holder: four public fields, no logic or defaults.
 */
package cn.brasatra.app.ui.bean;

/**
 * 分组标题行：标题、副标题、"更多"文字和分组数据
 */
public class GroupData<T> {
    public String title;
    public String subTitle;
    public String moreText;
    public T data;
}
