/*
 * Full-screen popup with a dim backdrop, a horizontal list of the WebViewHandleManager actions,
 * and a cancel button. ButterKnife binds the two views after the layout is inflated. The list's
 * adapter gets the caller's ViewHolderListener, so item clicks go to the caller rather than to the
 * popup. Cancel only dismisses.
 */
package cn.brasatra.app.base.webview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.ui.view.SpacingItemDecoration;

public class WebViewMultiHandlePopupWindow extends PopupWindow {
    @BindView(R.id.recycler_handles)
    RecyclerView recyclerHandles;
    @BindView(R.id.text_cancel)
    TextView textCancel;

    private MultiHandleAdapter adapter;

    public WebViewMultiHandlePopupWindow(Context context, ViewHolderListener viewHolder) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_webview_multi_handle, null);
        setContentView(view);
        // Binding must follow inflation and come before recyclerHandles is used below.
        ButterKnife.bind(this, view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key events; because it fills the screen, taps hit the
        // backdrop rather than the page underneath.
        setFocusable(true);
        setOutsideTouchable(false);
        // A mostly transparent black fill, which dims the page behind the actions.
        setBackgroundDrawable(new ColorDrawable(0x22000000));

        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        int space = context.getResources().getDimensionPixelSize(R.dimen.dimen60);
        recyclerHandles.addItemDecoration(new SpacingItemDecoration(context, space));
        recyclerHandles.setLayoutManager(lm);

        adapter = new MultiHandleAdapter(context, viewHolder);
        recyclerHandles.setAdapter(adapter);

        adapter.setItems(WebViewHandleManager.getInstance().getHandleItems());

    }

    public void showAtBottom(View parent) {
        // FILL_VERTICAL with zero offsets, together with the full-screen size, makes the popup
        // cover the window that holds parent.
        showAtLocation(parent, Gravity.FILL_VERTICAL, 0, 0);
    }

    @OnClick(R.id.text_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:

                dismiss();

                break;
        }
    }
}
