/*
 * Looks up the feedback form's category list, title, content and contact fields, submit button and
 * info text on the SuggestionFragment. Taps on the submit button and on the call-phone text both
 * go to the same onClick, which can tell them apart by the view it receives. Each lookup fails
 * with its quoted description if the id is missing from source. unbind() nulls the fields, removes
 * both click listeners and throws if called twice.
 */
package cn.brasatra.app.content.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.FixedListView;

/**
 * Binds the @BindView fields and the click handlers of SuggestionFragment;
 * unbind() clears them.
 */
public class SuggestionFragmentUnbinder<T extends SuggestionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only to detach its click listener later; the same view is also exposed as
   * target.btnSubmit.
   */
  private View btnSubmitView;

  /**
   * The call-phone text gets a click handler but no field on the fragment, so this is its only
   * reference.
   */
  private View textCallPhoneView;

  public SuggestionFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.listCategory = finder.findRequiredViewAsType(source, R.id.list_category, "field 'listCategory'", FixedListView.class);
    target.titleEditText = finder.findRequiredViewAsType(source, R.id.edit_title, "field 'titleEditText'", EditText.class);
    target.contentEditText = finder.findRequiredViewAsType(source, R.id.edit_content, "field 'contentEditText'", EditText.class);
    target.editContactWay = finder.findRequiredViewAsType(source, R.id.edit_contact_way, "field 'editContactWay'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textInfo = finder.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    view = finder.findRequiredView(source, R.id.text_call_phone, "method 'onClick'");
    textCallPhoneView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listCategory = null;
    target.titleEditText = null;
    target.contentEditText = null;
    target.editContactWay = null;
    target.btnSubmit = null;
    target.textInfo = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    textCallPhoneView.setOnClickListener(null);
    textCallPhoneView = null;

    this.target = null;
  }
}
