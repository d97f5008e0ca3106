package cn.brasatra.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * Only forwards both constructor arguments to the superclass constructor.
 */
public class RecyclerAdapter extends com.lhh.ptrrv.library.a.a.a {

  public RecyclerAdapter(Context context, RecyclerView recyclerView) {
    super(context, recyclerView);
  }

}
