/*
 * Binds an ask-detail card's views from a source through a Finder and later releases them. The
 * constructor looks up each required view by id and stores it in a target field. It also gives the
 * root view a debounced click listener that forwards to target.onViewClicked. unbind reverses this
 * by nulling every field and detaching the listener, and it can succeed only once.
 */
package cn.brasatra.app.content.home.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class AskDetailCardViewHolderUnbinder<T extends DiscoverAdapter.AskDetailCardViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.rootView so unbind can still detach the listener after it has nulled
   * the target's fields.
   */
  private View boundRootView;

  public AskDetailCardViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The same lookup serves both the rootView field and the click binding, so the description
    // names both for the Finder's missing-view error.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onViewClicked'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'", LinearLayout.class);
    boundRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textDesc = finder.findRequiredViewAsType(source, R.id.text_desc, "field 'textDesc'", TextView.class);
    target.textRead = finder.findRequiredViewAsType(source, R.id.text_read, "field 'textRead'", TextView.class);
    target.imgCover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.textTitle = null;
    target.textDesc = null;
    target.textRead = null;
    target.imgCover = null;

    boundRootView.setOnClickListener(null);
    boundRootView = null;

    this.target = null;
  }
}
