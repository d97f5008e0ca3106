/*
 * Connects a MyFragment to its profile layout. Six views become fragment fields: the avatar image,
 * the nickname, three count texts and the play-history HListView. Twelve views get a listener that
 * passes the tapped view to the fragment's single onClick(View), so that method must tell them
 * apart by id. Only the avatar is both a field and a click source. The binder holds its own
 * reference to each clickable view because eleven of them have no fragment field, and unbind needs
 * all twelve to remove their listeners.
 */
package cn.brasatra.app.ui.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

import it.sephiroth.android.library.widget.HListView;

/**
 * Binds the @BindView fields and the click handlers of MyFragment;
 * unbind() clears them.
 */
public class MyFragmentUnbinder<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * These are private handles for the twelve click sources, kept only so unbind can detach their
   * listeners.
   */
  private View imgAvatarView;

  private View linearVideoView;

  private View linearRecipeView;

  private View linearAskView;

  private View textShareView;

  private View textNotificationView;

  private View textPreferenceView;

  private View textAboutView;

  private View textSettingView;

  private View textPlayRecordView;

  private View textShoppingView;

  private View textSuggestionView;

  public MyFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The avatar is looked up once, cast to ImageView for the field, then reused as the click
    // source.
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = finder.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    imgAvatarView = view;
    // The listener captures the final target, so the view keeps the fragment reachable until
    // unbind detaches it; the other eleven listeners below do the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are field-only bindings. Each throws if its id is absent or the view is not the named
    // class, so the layout must hold all of them.
    target.textNickname = finder.findRequiredViewAsType(source, R.id.text_nickname, "field 'textNickname'", TextView.class);
    target.textVideoCount = finder.findRequiredViewAsType(source, R.id.text_video_count, "field 'textVideoCount'", TextView.class);
    target.textRecipeCount = finder.findRequiredViewAsType(source, R.id.text_recipe_count, "field 'textRecipeCount'", TextView.class);
    target.textAskCount = finder.findRequiredViewAsType(source, R.id.text_ask_count, "field 'textAskCount'", TextView.class);
    // playHistoryList must be the library's HListView, not a framework ListView, or the cast check
    // fails.
    target.playHistoryList = finder.findRequiredViewAsType(source, R.id.list_play_history_snapshot, "field 'playHistoryList'", HListView.class);
    // From here on every binding is click-only. That is why the description names just the method
    // and the view goes into a private field instead of the fragment.
    view = finder.findRequiredView(source, R.id.linear_video, "method 'onClick'");
    linearVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_recipe, "method 'onClick'");
    linearRecipeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_ask, "method 'onClick'");
    linearAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same pattern repeats for the eight text entries. Adding a new entry means a lookup, a
    // private field and a matching detach in unbind.
    view = finder.findRequiredView(source, R.id.text_share, "method 'onClick'");
    textShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_notification, "method 'onClick'");
    textNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_preference, "method 'onClick'");
    textPreferenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_about, "method 'onClick'");
    textAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_setting, "method 'onClick'");
    textSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_play_record, "method 'onClick'");
    textPlayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_shopping, "method 'onClick'");
    textShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_suggestion, "method 'onClick'");
    textSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound-once marker: after the first unbind it is null and this line
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared first; the click views are still reachable through the private
    // references below.
    target.imgAvatar = null;
    target.textNickname = null;
    target.textVideoCount = null;
    target.textRecipeCount = null;
    target.textAskCount = null;
    target.playHistoryList = null;

    // Each detach is paired with nulling the private reference, which drops both the listener and
    // the binder's hold on the view.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    linearVideoView.setOnClickListener(null);
    linearVideoView = null;
    linearRecipeView.setOnClickListener(null);
    linearRecipeView = null;
    linearAskView.setOnClickListener(null);
    linearAskView = null;
    textShareView.setOnClickListener(null);
    textShareView = null;
    textNotificationView.setOnClickListener(null);
    textNotificationView = null;
    textPreferenceView.setOnClickListener(null);
    textPreferenceView = null;
    textAboutView.setOnClickListener(null);
    textAboutView = null;
    textSettingView.setOnClickListener(null);
    textSettingView = null;
    textPlayRecordView.setOnClickListener(null);
    textPlayRecordView = null;
    textShoppingView.setOnClickListener(null);
    textShoppingView = null;
    textSuggestionView.setOnClickListener(null);
    textSuggestionView = null;

    this.target = null;
  }
}
