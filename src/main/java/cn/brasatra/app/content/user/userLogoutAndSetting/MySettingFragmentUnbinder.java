/*
 * Connects MySettingFragment to its layout. The constructor looks up each required view in source,
 * assigns the typed fields, and attaches click listeners that all forward to the fragment's single
 * onClick; unbind undoes every assignment. Views with a listener are also kept here so unbind can
 * detach them. The four switch views get no listener because the fragment sets its own. The
 * fragment stays in target until unbind, which may run only once.
 */
package cn.brasatra.app.content.user.userLogoutAndSetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.SingleItemView;
import cn.brasatra.app.ui.view.SwitchStyleSettingView;

public class MySettingFragmentUnbinder<T extends MySettingFragment> implements Unbinder {
  protected T target;

  private View viewSingleMyselfInfo;

  private View viewSingleClearCache;

  private View viewSingleDefaultRate;

  private View viewTextLogout;

  /**
   * The about and shopping rows have no fragment field, so these references are the only ones kept
   * for detaching their listeners.
   */
  private View viewSingleAbout;

  private View viewSingleShopping;

  public MySettingFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.single_myself_info, "field 'singleMyselfInfo' and method 'onClick'");
    target.singleMyselfInfo = finder.castView(view, R.id.single_myself_info, "field 'singleMyselfInfo'", SingleItemView.class);
    viewSingleMyselfInfo = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.single_clear_cache, "field 'singleClearCache' and method 'onClick'");
    target.singleClearCache = finder.castView(view, R.id.single_clear_cache, "field 'singleClearCache'", SingleItemView.class);
    viewSingleClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.single_default_rate, "field 'singleDefaultRate' and method 'onClick'");
    target.singleDefaultRate = finder.castView(view, R.id.single_default_rate, "field 'singleDefaultRate'", SingleItemView.class);
    viewSingleDefaultRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_logout, "field 'textLogout' and method 'onClick'");
    target.textLogout = finder.castView(view, R.id.text_logout, "field 'textLogout'", TextView.class);
    viewTextLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Switches are bound by type only; their state listeners are attached later in
    // MySettingFragment.setupViews.
    target.pushSwitch = finder.findRequiredViewAsType(source, R.id.switch_push, "field 'pushSwitch'", SwitchStyleSettingView.class);
    target.notWifiSwitch = finder.findRequiredViewAsType(source, R.id.switch_not_wifi, "field 'notWifiSwitch'", SwitchStyleSettingView.class);
    target.autoPlaySwitch = finder.findRequiredViewAsType(source, R.id.switch_auto_play, "field 'autoPlaySwitch'", SwitchStyleSettingView.class);
    target.followModelSwitch = finder.findRequiredViewAsType(source, R.id.switch_follow_model, "field 'followModelSwitch'", SwitchStyleSettingView.class);
    view = finder.findRequiredView(source, R.id.single_about, "method 'onClick'");
    viewSingleAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.single_shopping, "method 'onClick'");
    viewSingleShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.singleMyselfInfo = null;
    target.singleClearCache = null;
    target.singleDefaultRate = null;
    target.textLogout = null;
    target.pushSwitch = null;
    target.notWifiSwitch = null;
    target.autoPlaySwitch = null;
    target.followModelSwitch = null;

    // Listeners are removed as well as references, so these views no longer call into a fragment
    // whose fields are now null.
    viewSingleMyselfInfo.setOnClickListener(null);
    viewSingleMyselfInfo = null;
    viewSingleClearCache.setOnClickListener(null);
    viewSingleClearCache = null;
    viewSingleDefaultRate.setOnClickListener(null);
    viewSingleDefaultRate = null;
    viewTextLogout.setOnClickListener(null);
    viewTextLogout = null;
    viewSingleAbout.setOnClickListener(null);
    viewSingleAbout = null;
    viewSingleShopping.setOnClickListener(null);
    viewSingleShopping = null;

    this.target = null;
  }
}
