/*
 * Supplies wheel rows for a list of Address items, showing each item's n value as the text of a
 * WheelItem view.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.brasatra.app.model.address.Address;
import cn.brasatra.app.ui.view.wheelview.adapter.BaseWheelAdapter;
import cn.brasatra.app.ui.view.wheelview.widget.WheelItem;

public class AddressWheelAdapter extends BaseWheelAdapter<Address> {
    private Context context;
    public AddressWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is and only its text is replaced; the cast below assumes
        // every convertView handed back was made here as a WheelItem.
        if (convertView == null) {
            convertView = new WheelItem(context);
        }

        ((WheelItem) convertView).setText(
                items.get(position).n
        );
        return convertView;
    }
}
