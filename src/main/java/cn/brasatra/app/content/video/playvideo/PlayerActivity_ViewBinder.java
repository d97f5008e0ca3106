/*
 * ButterKnife entry point for PlayerActivity: bind delegates to createUnbinder, which does every
 * view lookup in the PlayerActivityUnbinder constructor and returns it for later unbinding.
 */
package cn.brasatra.app.content.video.playvideo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerActivity_ViewBinder implements ViewBinder<PlayerActivity> {
    @Override
    public Unbinder bind(Finder finder, PlayerActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }
    
    public Unbinder createUnbinder(Finder finder, PlayerActivity target, Object source){
    	return new PlayerActivityUnbinder<>(target, finder, source);
    }
}
