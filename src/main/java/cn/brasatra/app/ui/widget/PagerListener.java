/*
 * Callbacks for a page view becoming selected or losing selection.
 */
package cn.brasatra.app.ui.widget;

import android.view.View;

/**
 * Pager Listener
 */
public interface PagerListener {
  void onPageSelected(View view);
  void onPageDeselected(View view);
}
