package cn.brasatra.app.ui.bean;

/**
 * 列表的一行：type 为行类型（即视图类型），data 为该行数据
 */
public class ListItem<T> {
    public int type;
    public T data;
}
