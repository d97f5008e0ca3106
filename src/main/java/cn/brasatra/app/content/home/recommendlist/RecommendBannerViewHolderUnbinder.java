/*
 * Binds a RecommendBannerViewHolder's banner: the constructor finds the required ConvenientBanner
 * under R.id.convenientBanner and stores it in the holder. unbind nulls that field and the target,
 * so a second unbind throws IllegalStateException.
 */
package cn.brasatra.app.content.home.recommendlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class RecommendBannerViewHolderUnbinder<T extends RecommendListAdapter2.RecommendBannerViewHolder> implements Unbinder {
  protected T target;

  public RecommendBannerViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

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
