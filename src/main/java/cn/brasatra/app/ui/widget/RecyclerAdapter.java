/*
 * A load-more footer view that adds nothing of its own and only forwards a Context and
 * RecyclerView to BaseLoadMoreView.
 */
package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class RecyclerAdapter extends com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView {

  public RecyclerAdapter(Context context, RecyclerView recyclerView) {
    super(context, recyclerView);
  }

}
