/*
 * Extends the shared view-holder listener with one callback that holders call when a tag view is
 * tapped.
 */
package cn.brasatra.app.ui.viewholder;

import android.view.View;

import cn.brasatra.app.base.viewholder.ViewHolderListener;

/**
 * 标签点选：view 的 tag 是标签文字，selected 是点选后的状态
 */
public interface TagSelectListener extends ViewHolderListener {
    void onTagSelected(View view);
}
