/*
 * Binds the personal homepage fragment's view fields to views looked up in a source layout, and
 * routes clicks on eight of those views to the fragment's single onViewClicked method. The
 * constructor must run first: it finds each view by id through the Finder, assigns it to the
 * target's field and, for clickable views, keeps the view in a private field and attaches a
 * debouncing click listener. unbind undoes this by nulling every target field, detaching the
 * listeners through the saved views and dropping the target, so the binder can be unbound only
 * once.
 */
package cn.brasatra.app.content.user.personalHomepage;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class PersonalHomepageFragmentBinder<T extends PersonalHomepageFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards is what marks the bindings
   * as cleared.
   */
  protected T target;

  /**
   * This and the seven View fields below are kept only so unbind can detach each click listener
   * after the target's typed fields have been nulled.
   */
  private View feedbackView;

  private View messageView;

  private View settingView;

  private View sloganView;

  private View userLikeView;

  private View avatarView;

  private View loginView;

  private View backgroundView;

  /**
   * Each lookup passes a description naming the field, and the click method where there is one,
   * for the Finder's error when a required view is missing or has the wrong type.
   */
  public PersonalHomepageFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.imgBackground = finder.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.textSetCover = finder.findRequiredViewAsType(source, R.id.text_set_cover, "field 'textSetCover'", TextView.class);
    // The view is found untyped and then cast separately, so the same reference can go both into
    // the typed target field and into the private field used for listener removal.
    View view = finder.findRequiredView(source, R.id.img_feedback, "field 'imgFeedback' and method 'onViewClicked'");
    target.imgFeedback = finder.castView(view, R.id.img_feedback, "field 'imgFeedback'", ImageView.class);
    feedbackView = view;
    // Butter Knife's debouncing listener drops a click that arrives before an earlier debounced
    // click has been re-enabled on the main thread, so a rapid double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler with itself as the argument, so the fragment
        // must tell the views apart, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = finder.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textUnreadCount = finder.findRequiredViewAsType(source, R.id.text_unread_count, "field 'textUnreadCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = finder.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textNickName = finder.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickName'", TextView.class);
    target.textHometown = finder.findRequiredViewAsType(source, R.id.text_hometown, "field 'textHometown'", TextView.class);
    target.layoutNickAndPlace = finder.findRequiredViewAsType(source, R.id.layout_nick_and_place, "field 'layoutNickAndPlace'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.text_slogan, "field 'textSlogan' and method 'onViewClicked'");
    target.textSlogan = finder.castView(view, R.id.text_slogan, "field 'textSlogan'", TextView.class);
    sloganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user_like, "field 'layoutUserLike' and method 'onViewClicked'");
    target.layoutUserLike = finder.castView(view, R.id.layout_user_like, "field 'layoutUserLike'", LinearLayout.class);
    userLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textUserLike = finder.findRequiredViewAsType(source, R.id.text_user_like, "field 'textUserLike'", TextView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.scrollableLayout = finder.findRequiredViewAsType(source, R.id.layout_scrollable, "field 'scrollableLayout'", LinearLayout.class);
    // The divider is bound as a plain View, so no cast is needed.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.page, "field 'viewPager'", ViewPager.class);
    target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    target.coordinatorLayout = finder.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textLoginPrompt = finder.findRequiredViewAsType(source, R.id.text_login_prompt, "field 'textLoginPrompt'", TextView.class);
    // The field backgroundLayout is bound to the layout_set_background id, not to an id that
    // matches its name.
    view = finder.findRequiredView(source, R.id.layout_set_background, "field 'backgroundLayout' and method 'onViewClicked'");
    target.backgroundLayout = finder.castView(view, R.id.layout_set_background, "field 'backgroundLayout'", RelativeLayout.class);
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local so the null check and all clearing steps work on one
    // reference.
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.imgBackground = null;
    target.textSetCover = null;
    target.imgFeedback = null;
    target.imgMessage = null;
    target.textUnreadCount = null;
    target.imgSetting = null;
    target.textNickName = null;
    target.textHometown = null;
    target.layoutNickAndPlace = null;
    target.textSlogan = null;
    target.layoutUserLike = null;
    target.textUserLike = null;
    target.tabLayout = null;
    target.appBar = null;
    target.scrollableLayout = null;
    target.line = null;
    target.imgAvatar = null;
    target.viewPager = null;
    target.layoutContent = null;
    target.coordinatorLayout = null;
    target.btnLogin = null;
    target.textLoginPrompt = null;
    target.backgroundLayout = null;

    // Listeners are detached through the saved references because the target's fields were nulled
    // just above; reversing the steps would not change that, but dropping the private fields would
    // leave the listeners attached.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    sloganView.setOnClickListener(null);
    sloganView = null;
    userLikeView.setOnClickListener(null);
    userLikeView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;

    // Cleared last, after all views are released, which arms the check at the top of unbind.
    this.target = null;
  }
}
