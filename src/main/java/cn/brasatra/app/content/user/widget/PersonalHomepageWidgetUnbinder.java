/*
 * Binds the PersonalHomepageWidget's layout pieces by resource id: the app bar, header, avatar,
 * tab layout, pager, content frame, several icons, text fields, the favourites layout and the
 * title widget. Seven of these views are clickable, and they all forward clicks to the target's
 * single onViewClicked. The constructor stores each clickable view in a private field as it binds
 * it. unbind nulls all fourteen target fields, removes the seven listeners through the stored
 * views and clears target. Calling unbind a second time throws IllegalStateException.
 */
package cn.brasatra.app.content.user.widget;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class PersonalHomepageWidgetUnbinder<T extends PersonalHomepageWidget> implements Unbinder {
  protected T target;

  /**
   * Each of the seven private view fields exists only so unbind can remove that view's click
   * listener once the target field is gone.
   */
  private View avatarClickView;

  private View feedbackClickView;

  private View messageClickView;

  private View settingClickView;

  private View livingPlaceClickView;

  private View sloganClickView;

  private View favoriteClickView;

  public PersonalHomepageWidgetUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Views with no click handler, such as the app bar and header, are found and cast in one call
    // and are not stored here.
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.imgHeader = finder.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    // For the clickable views, the plain view is found first so the same reference can be cast
    // into the target field, kept privately and given a listener.
    View avatarView = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = finder.castView(avatarView, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    avatarClickView = avatarView;
    // Every listener calls the same onViewClicked, so adding a new clickable view means handling
    // its id there.
    avatarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nick-and-place layout is bound only as a field here; UserCenterTitleWidgetBehavior looks
    // for the same id on its own.
    target.nickAndPlaceLayout = finder.findRequiredViewAsType(source, R.id.layout_nick_and_place, "field 'nickAndPlaceLayout'", LinearLayout.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.viewPage = finder.findRequiredViewAsType(source, R.id.page, "field 'viewPage'", ViewPager.class);
    target.fragmentContentLayout = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'fragmentContentLayout'", FrameLayout.class);
    // The feedback, message and setting icons follow the same find, cast, store and listen pattern
    // as the avatar.
    View feedbackView = finder.findRequiredView(source, R.id.img_feedback, "field 'imgFeedback' and method 'onViewClicked'");
    target.imgFeedback = finder.castView(feedbackView, R.id.img_feedback, "field 'imgFeedback'", ImageView.class);
    feedbackClickView = feedbackView;
    feedbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View messageView = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = finder.castView(messageView, R.id.img_message, "field 'imgMessage'", ImageView.class);
    messageClickView = messageView;
    messageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View settingView = finder.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = finder.castView(settingView, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    settingClickView = settingView;
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views can be clicked as well; the living place and slogan text both forward to
    // onViewClicked.
    View livingPlaceView = finder.findRequiredView(source, R.id.text_living_place, "field 'textLivingPlace' and method 'onViewClicked'");
    target.textLivingPlace = finder.castView(livingPlaceView, R.id.text_living_place, "field 'textLivingPlace'", TextView.class);
    livingPlaceClickView = livingPlaceView;
    livingPlaceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View sloganView = finder.findRequiredView(source, R.id.text_slogan, "field 'textSlogan' and method 'onViewClicked'");
    target.textSlogan = finder.castView(sloganView, R.id.text_slogan, "field 'textSlogan'", TextView.class);
    sloganClickView = sloganView;
    sloganView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The favourites entry is a LinearLayout rather than an image, but it is wired in the same
    // way.
    View favoriteView = finder.findRequiredView(source, R.id.layout_favorite, "field 'layoutFavorite' and method 'onViewClicked'");
    target.layoutFavorite = finder.castView(favoriteView, R.id.layout_favorite, "field 'layoutFavorite'", LinearLayout.class);
    favoriteClickView = favoriteView;
    favoriteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title widget is cast to PersonalHomepageTitleWidget, the type
    // UserCenterTitleWidgetBehavior expects as its child.
    target.widgetTitle = finder.findRequiredViewAsType(source, R.id.widget_title, "field 'widgetTitle'", PersonalHomepageTitleWidget.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes unbind single-use; the target reference is cleared as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the target's references to the views; the listeners are handled
    // separately below.
    target.appBarLayout = null;
    target.imgHeader = null;
    target.imgAvatar = null;
    target.nickAndPlaceLayout = null;
    target.tabLayout = null;
    target.viewPage = null;
    target.fragmentContentLayout = null;
    target.imgFeedback = null;
    target.imgMessage = null;
    target.imgSetting = null;
    target.textLivingPlace = null;
    target.textSlogan = null;
    target.layoutFavorite = null;
    target.widgetTitle = null;

    // Each view's listener is removed before its stored reference is dropped, so no listener stays
    // attached to a view that outlives the binding.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    livingPlaceClickView.setOnClickListener(null);
    livingPlaceClickView = null;
    sloganClickView.setOnClickListener(null);
    sloganClickView = null;
    favoriteClickView.setOnClickListener(null);
    favoriteClickView = null;

    // Cleared last so that a repeated call hits the guard at the top.
    this.target = null;
  }
}
