/*
 * Contract for a pager that steps back and forward, reports and sets its position, and takes an
 * adapter and a PagerListener.
 */
package cn.brasatra.app.ui.widget;

import android.support.v4.view.PagerAdapter;

/**
 * Pager Controller
 */
public interface PagerController {

  boolean hasPrevious();

  boolean hasNext();

  void moveToPrevious();

  void moveToNext();

  int getPosition();

  void setAdapter(PagerAdapter adapter);

  void setListener(PagerListener listener);

  void setPosition(int position);

}
