/*
 * Shows a list whose rows come from a BaseWheelAdapter, wrapped by an internal BaseAdapter that
 * colours the row at the selected index. The index lives in selection: clicks go through
 * setSelection, which records it, redraws, scrolls and notifies the listener, while setWheelData
 * resets it to the first item without notifying. The adapter, style and skin setters each force a
 * redraw.
 */
package cn.brasatra.app.ui.view.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.brasatra.app.ui.view.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * 滚轮选择器：一列可滚动的项，点击或 setSelection 选中一项，选中项以 style 的颜色显示，
 * 每次选中都通知 OnWheelItemSelectedListener
 */
public class WheelView extends ListView {

    public enum Skin {Holo, None}

    public static class WheelViewStyle {
        public int holoBorderColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int textColor = Color.DKGRAY;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private BaseWheelAdapter wheelAdapter;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private OnWheelItemSelectedListener listener;
    /**
     * Index of the selected row, or -1 for none; it is not reset when a new wheel adapter is set.
     */
    private int selection = -1;

    private final BaseAdapter listAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // With no wheel adapter the list is empty, so getItem and getView are not reached.
            return wheelAdapter == null ? 0 : wheelAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return wheelAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = wheelAdapter.getItemView(position, convertView, parent);
            // Text colour applies only to TextView rows; both colours are set each time because a
            // recycled convertView may still carry another row's colour.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(position == selection ? style.selectedTextColor : style.textColor);
            }
            // The Holo skin tints the selected row with the border colour's RGB at alpha 0x22, so
            // Color.GRAY, 0xFF888888, becomes 0x22888888; other rows get transparent, which also
            // clears a recycled row's old tint.
            view.setBackgroundColor(position == selection && skin == Skin.Holo ? (style.holoBorderColor & 0x00FFFFFF) | 0x22000000 : Color.TRANSPARENT);
            return view;
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(listAdapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks go through the overridden setSelection, so they also fire the listener.
                setSelection(position);
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter adapter) {
        wheelAdapter = adapter;
        listAdapter.notifyDataSetChanged();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        listAdapter.notifyDataSetChanged();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        listAdapter.notifyDataSetChanged();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 换一组数据，选中第一项（不通知）
     */
    public void setWheelData(List data) {
        // Needs a wheel adapter to be set first.
        wheelAdapter.setData(data);
        selection = wheelAdapter.getCount() > 0 ? 0 : -1;
        listAdapter.notifyDataSetChanged();
        // Calling super bypasses the override, so the listener is not told of this reset.
        super.setSelection(0);
    }

    public void clearData() {
        setWheelData(null);
    }

    /**
     * 选中一项、滚到它，并通知监听者
     */
    @Override
    public void setSelection(int position) {
        // Out-of-range positions, or no wheel adapter, are ignored silently and keep the old
        // selection.
        if (wheelAdapter == null || position < 0 || position >= wheelAdapter.getCount()) {
            return;
        }
        selection = position;
        listAdapter.notifyDataSetChanged();
        super.setSelection(position);
        if (listener != null) {
            listener.onItemSelected(position, wheelAdapter.getItem(position));
        }
    }

    public Object getSelectionItem() {
        // The range check guards a selection left over from a larger data set.
        return selection >= 0 && selection < wheelAdapter.getCount() ? wheelAdapter.getItem(selection) : null;
    }
}
