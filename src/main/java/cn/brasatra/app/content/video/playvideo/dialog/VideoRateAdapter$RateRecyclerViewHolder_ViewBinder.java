/*
 * ButterKnife entry point for a rate row holder: bind passes the Finder, holder and source to
 * createUnbinder, which does the view lookup and click wiring inside
 * RateRecyclerViewHolderUnbinder and returns it for later unbinding.
 */
package cn.brasatra.app.content.video.playvideo.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoRateAdapter$RateRecyclerViewHolder_ViewBinder implements ViewBinder<VideoRateAdapter.RateRecyclerViewHolder> {
    @Override
    public Unbinder bind(Finder finder, VideoRateAdapter.RateRecyclerViewHolder target, Object source) {
        return createUnbinder(finder, target, source);
    }
    
    public Unbinder createUnbinder(Finder finder, VideoRateAdapter.RateRecyclerViewHolder target, Object source){
    	return new RateRecyclerViewHolderUnbinder<>(target, finder, source);
    }
}
