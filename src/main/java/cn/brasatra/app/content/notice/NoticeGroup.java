/*
 * Expandable notice group that carries updateCount along with its title and items.
 * NoticeListAdapter decrements updateCount as notices are read and shows an update prompt while it
 * is above zero.
 */
package cn.brasatra.app.content.notice;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class NoticeGroup<NoticeDetail> extends ExpandableGroup {

    public int updateCount;

    public NoticeGroup(String s, List list) {
        super(s, list);
    }

    public NoticeGroup(String s, List<NoticeDetail> list, int updateCount) {
        this(s, list);
        this.updateCount = updateCount;
    }
}
