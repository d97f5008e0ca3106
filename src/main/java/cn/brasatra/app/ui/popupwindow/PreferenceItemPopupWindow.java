/*
 * Shows a full-screen popup with a vertical list of preference details and a close button. The
 * constructor inflates the layout, binds the views and attaches the list adapter, so setItems and
 * showAtBottom depend on it having finished. One CloseListener receives both row clicks and the
 * close event.
 */
package cn.brasatra.app.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.model.preference.PreferenceDetail;
import cn.brasatra.app.ui.adapter.PreferenceDetailListAdapter;
import cn.brasatra.app.base.viewholder.ItemClickListener;

import java.util.ArrayList;

public class PreferenceItemPopupWindow extends PopupWindow {
    private CloseListener listener;

    private Context context;
    private PreferenceDetailListAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.img_close)
    ImageView closeImageView;

    public PreferenceItemPopupWindow(Context context, CloseListener closeListener) {
        super(context);
        this.context = context;
        this.listener = closeListener;
        // Inflated without a parent, so the size comes from the window's own width and height set
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_preference_item, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A mostly transparent black backdrop, with alpha 0x22, drawn behind the content.
        setBackgroundDrawable(new ColorDrawable(0x22000000));
        // Must come before the next line, since recyclerView is only assigned by this binding.
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The close listener doubles as the row selection listener, since CloseListener extends
        // ItemClickListener.
        adapter = new PreferenceDetailListAdapter(context, closeListener);
        recyclerView.setAdapter(adapter);
    }

    public void setItems(ArrayList<PreferenceDetail> items) {
        adapter.setDetails(items);
    }

    public void showAtBottom(View parentView) {
        // The offsets are zero, and with both dimensions MATCH_PARENT the popup fills the parent's
        // window.
        showAtLocation(parentView, Gravity.FILL_VERTICAL, 0, 0);
    }

    @OnClick(R.id.img_close)
    public void onClick() {
        // Dismisses before notifying, so the listener sees the popup already closed; the close
        // image is passed as the clicked view.
        dismiss();
        if (listener != null) {
            listener.onCloseClick(closeImageView);
        }
    }

    public interface CloseListener extends PopupCloseListener, ItemClickListener {
    }
}
