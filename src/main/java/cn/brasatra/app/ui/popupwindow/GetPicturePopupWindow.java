/*
 * Offers a full-screen popup with two actions, taking a photo or picking from the album, reported
 * through GetPictureCallback. The constructor inflates and binds the layout, so clicks on the two
 * buttons and on the background reach onClick. onClick notifies the callback where an action
 * applies and then dismisses. show places the window over a given view, or over the creating
 * activity's window when called without one.
 */
package cn.brasatra.app.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;

public class GetPicturePopupWindow extends PopupWindow {

    public interface GetPictureCallback {
        void onTakePhoto();

        void onSelectAlbum();
    }

    @OnClick({R.id.btn_select_album, R.id.btn_take_photo, R.id.relative_bg})
    public void onClick(View view) {
        // Both buttons notify before dismissing; a tap on the background only dismisses.
        switch (view.getId()) {
            case R.id.btn_select_album:
                if (listener != null) {
                    listener.onSelectAlbum();
                }
                dismiss();
                break;
            case R.id.btn_take_photo:
                if (listener != null) {
                    listener.onTakePhoto();
                }
                dismiss();
                break;
            case R.id.relative_bg:
                dismiss();
                break;
        }
    }

    View contentView;
    /**
     * May be null; each button checks it before notifying.
     */
    GetPictureCallback listener;

    public GetPicturePopupWindow(final Context context, final GetPictureCallback listener) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_get_picture, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x22000000);
        setBackgroundDrawable(dw);
        this.listener = listener;
    }

    public void show(View parentView) {
        this.showAtLocation(parentView, Gravity.FILL_VERTICAL, 0, 0);
    }

    /**
     * Anchors on the window of the activity the popup was created with.
     */
    public void show() {
        Context context = contentView.getContext();
        // For a context that is not an Activity, the code falls back to anchoring on the popup's
        // own content view.
        if (context instanceof Activity) {
            show(((Activity) context).getWindow().getDecorView());
        } else {
            show(contentView);
        }
    }
}
