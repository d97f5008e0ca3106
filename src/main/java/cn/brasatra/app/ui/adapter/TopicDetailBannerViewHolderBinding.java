/*
 * Fills the single convenientBanner field of a TopicDetailAdapter.TopicDetailBannerViewHolder from
 * the item view when constructed, and empties it on unbind.
 */
package cn.brasatra.app.ui.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Binds the @BindView fields of TopicDetailAdapter.TopicDetailBannerViewHolder;
 * unbind() clears them.
 */
public class TopicDetailBannerViewHolderBinding<T extends TopicDetailAdapter.TopicDetailBannerViewHolder> implements Unbinder {
  protected T target;

  public TopicDetailBannerViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The finder throws if the id is absent or the view is not a ConvenientBanner, so a mismatched
    // layout fails here.
    target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.convenientBanner = null;

    this.target = null;
  }
}
