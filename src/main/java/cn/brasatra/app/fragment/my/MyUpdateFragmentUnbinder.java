/*
 * Wires MyUpdateFragment's profile-edit screen. The constructor fills ten view fields and attaches
 * one debounced click listener to six views, and each of those clicks goes to the fragment's
 * onClick. unbind reverses both: it nulls the fields, detaches the listeners and drops the view
 * array. After that the instance is spent, and a second unbind throws.
 */
package cn.brasatra.app.fragment.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class MyUpdateFragmentUnbinder<T extends MyUpdateFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the six click-bound views so unbind can detach exactly those listeners. It is null after
   * unbind.
   */
  private View[] clickViews;

  public MyUpdateFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.topTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topTitleBarView'", TopTitleBarView.class);
    target.imgAvatar = finder.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.textBrasatraId = finder.findRequiredViewAsType(source, R.id.text_brasatra_id, "field 'textBrasatraId'", TextView.class);
    target.editNickname = finder.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", EditText.class);
    // text_hometown and text_living_place are bound both as fields here and as click targets
    // below, so they are looked up twice.
    target.textHometown = finder.findRequiredViewAsType(source, R.id.text_hometown, "field 'textHometown'", TextView.class);
    target.textLivingPlace = finder.findRequiredViewAsType(source, R.id.text_living_place, "field 'textLivingPlace'", TextView.class);
    target.textProfession = finder.findRequiredViewAsType(source, R.id.text_profession, "field 'textProfession'", TextView.class);
    target.textStature = finder.findRequiredViewAsType(source, R.id.text_stature, "field 'textStature'", TextView.class);
    target.textGender = finder.findRequiredViewAsType(source, R.id.text_gender, "field 'textGender'", TextView.class);
    target.editSlogan = finder.findRequiredViewAsType(source, R.id.edit_slogan, "field 'editSlogan'", EditText.class);

    // The order of this array only affects the order in which listeners are attached and removed.
    // onClick must tell the views apart by their own id.
    clickViews = new View[]{
        finder.findRequiredView(source, R.id.frame_profession, "method 'onClick'"),
        finder.findRequiredView(source, R.id.frame_stature, "method 'onClick'"),
        finder.findRequiredView(source, R.id.frame_gender, "method 'onClick'"),
        finder.findRequiredView(source, R.id.text_living_place, "method 'onClick'"),
        finder.findRequiredView(source, R.id.text_hometown, "method 'onClick'"),
        finder.findRequiredView(source, R.id.action_update, "method 'onClick'")};
    // One listener instance is shared by all six views. Being debouncing, it drops a repeat tap
    // that arrives before the previous click has been handled, so the update action cannot fire
    // twice from a double tap.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // target is final and captured here, so clicks still reach the fragment even though the
        // field this.target may change later.
        target.onClick(view);
      }
    };
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topTitleBarView = null;
    target.imgAvatar = null;
    target.textBrasatraId = null;
    target.editNickname = null;
    target.textHometown = null;
    target.textLivingPlace = null;
    target.textProfession = null;
    target.textStature = null;
    target.textGender = null;
    target.editSlogan = null;

    // Detaching the listeners stops clicks that arrive after unbind from reaching a fragment whose
    // view fields are now null.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropping the array releases the views. This method must not be reached again, because the
    // null check above throws first.
    clickViews = null;

    this.target = null;
  }
}
