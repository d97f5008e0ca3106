/*
 * Callback whose one method receives the view that was clicked.
 */
package cn.brasatra.app.ui.view;

import android.view.View;

public interface ViewClickListener
{
    void onViewClick(View view);
}
