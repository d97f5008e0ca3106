/*
 * Adds the video-list fragment's top title bar (id top_bar_title) to the base refresh-fragment
 * binding and clears it after the base unbinds.
 */
package cn.brasatra.app.content.favorite.favoriteVideoList;

import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseRefreshFragmentUnbinder;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class FavoriteVideoListFragmentBinding<T extends FavoriteVideoListFragment> extends BaseRefreshFragmentUnbinder<T> {
  public FavoriteVideoListFragmentBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.topTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topTitleBarView'", TopTitleBarView.class);
  }

  @Override
  public void unbind() {
    // Copied first, so topTitleBarView can be nulled even if super.unbind() resets this.target.
    T target = this.target;

    super.unbind();

    target.topTitleBarView = null;
  }
}
