/*
 * Entry point Butter Knife uses for the search row holder: bind forwards to bindHolder, which
 * creates the unbinder whose constructor performs the binding, and returns it for later release.
 */
package cn.brasatra.app.content.home.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchRecyclerViewHolder_ViewBinder
        implements ViewBinder<SearchRecyclerViewHolder> {
    public SearchRecyclerViewHolder_ViewBinder() {
    }

    public Unbinder bind(Finder finder, SearchRecyclerViewHolder target,
                         Object source) {
        return bindHolder(finder, target, source);
    }

    public Unbinder bindHolder(Finder finder,
                               SearchRecyclerViewHolder target, Object source) {
        return new SearchRecyclerViewHolderUnbinder<>(target, finder,
                source);
    }
}
