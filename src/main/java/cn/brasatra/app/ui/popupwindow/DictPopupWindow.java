/*
 * Shows a full-screen popup with a title and a four-column grid of fixed option strings, chosen by
 * one of four type constants. The constructor inflates the layout, binds the views through
 * ButterKnife and creates the adapter with the caller's callback. After that, setType fills the
 * title and the adapter, filter passes a key to the adapter, and show displays the window over a
 * parent view. The close image dismisses the window and then notifies the callback. setType must
 * come after construction, since it uses the bound title view and the adapter.
 */
package cn.brasatra.app.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.ui.adapter.DictAdapter;

public class DictPopupWindow extends PopupWindow {

    @BindView(R.id.img_close)
    ImageView closeImageView;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.text_dict_title)
    TextView dictTitleText;

    public static final int TYPE_JOB = 1;

    public static final int TYPE_BODY = 2;

    public static final int TYPE_GENDER = 3;

    public static final int TYPE_QUALITY = 4;

    private DictAdapter adapter;

    private final String[] jobItems = new String[]{"学生", "打工", "老板", "自由", "管家"};

    private final String[] bodyItems = new String[]{"竹竿", "麻豆", "葫芦", "筒子", "缸子"};

    private final String[] genderItems = new String[]{"男", "女"};

    private final String[] qualityItems = new String[]{"自动", "极速", "正常", "高清", "超清"};

    /**
     * Receives the close click here and is also handed to the adapter; the close handler checks it
     * for null before use.
     */
    private DictPopupCallback listener;

    public DictPopupWindow(final Context context, final DictPopupCallback listener) {
        super(context);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_dict, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // Mostly transparent black fills the full-screen window behind the popup content.
        ColorDrawable dw = new ColorDrawable(0x22000000);
        setBackgroundDrawable(dw);
        // Binding must follow setContentView and come before the RecyclerView setup below, which
        // uses the bound field.
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new DictAdapter(context, listener);
        recyclerView.setAdapter(adapter);
    }


    public void filter(String key) {
        adapter.setSelected(key);
    }

    @OnClick(R.id.img_close)
    public void onClick() {
        dismiss();
        // Dismiss runs first, so the callback is told only after the window has closed.
        if (listener != null) {
            listener.onCloseClick(closeImageView);
        }
    }

    /**
     * Last value passed to setType, kept even when it matches none of the four types; 0 until
     * setType is first called.
     */
    private int currentType;

    public void setType(int type) {
        currentType = type;
        // A type outside the four constants is still stored in currentType but leaves the title
        // and items as they were.
        switch (type) {
            case TYPE_JOB:
                dictTitleText.setText("职业");
                adapter.setItems(jobItems);
                break;
            case TYPE_BODY:
                dictTitleText.setText("身材");
                adapter.setItems(bodyItems);
                break;
            case TYPE_GENDER:
                dictTitleText.setText("性别");
                adapter.setItems(genderItems);
                break;
            case TYPE_QUALITY:
                dictTitleText.setText("视频码率");
                adapter.setItems(qualityItems);
                break;
        }
    }

    public int getType() {
        return currentType;
    }

    public void show(View parentView) {
        this.showAtLocation(parentView, Gravity.FILL_VERTICAL, 0, 0);
    }


    public interface DictPopupCallback extends ItemClickListener, PopupCloseListener {
    }
}
