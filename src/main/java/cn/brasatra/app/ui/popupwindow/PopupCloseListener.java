/*
 * Callback for a popup's close control, receiving the view the popup supplies.
 */
package cn.brasatra.app.ui.popupwindow;

import android.view.View;

import cn.brasatra.app.base.viewholder.ViewHolderListener;

public interface PopupCloseListener extends ViewHolderListener {
    void onCloseClick(View anchorView);
}
