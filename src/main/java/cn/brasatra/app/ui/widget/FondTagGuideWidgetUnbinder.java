/*
 * Binds a FondTagGuideWidget to its guide text, close image and dividing line, and sends clicks on
 * the text and the close image to target.onViewClicked through debounced listeners. unbind clears
 * the three target fields, removes both listeners and drops the target, so it works once per
 * binding.
 */
package cn.brasatra.app.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class FondTagGuideWidgetUnbinder<T extends FondTagGuideWidget> implements Unbinder {
     protected T target;

     private View guideTextView;

     private View closeImageView;

     public FondTagGuideWidgetUnbinder(T target, Finder finder, Object source) {
          this.target = target;

          // findRequiredView fails when the id is not found under source, and its message names
          // both the field and the click method that depend on it.
          View view = finder.findRequiredView(source, R.id.text_guide, "field 'guideTextView' and method 'onViewClicked'");
          target.guideTextView = finder.castView(view, R.id.text_guide, "field 'guideTextView'", TextView.class);
          guideTextView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onViewClicked(p0);
               }
          });
          view = finder.findRequiredView(source, R.id.img_close, "field 'closeImageView' and method 'onViewClicked'");
          target.closeImageView = finder.castView(view, R.id.img_close, "field 'closeImageView'", ImageView.class);
          closeImageView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
               @Override
               public void doClick(View p0) {
                    target.onViewClicked(p0);
               }
          });
          // The dividing line gets no listener, so only the two clickable views are kept in local
          // fields for unbind.
          target.viewDividingLine = finder.findRequiredView(source, R.id.view_dividing_line, "field 'viewDividingLine'");
     }

     @Override
     public void unbind() {
          T target = this.target;
          // Throws if unbind already ran, because the local view references are null by then.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");

          target.guideTextView = null;
          target.closeImageView = null;
          target.viewDividingLine = null;

          guideTextView.setOnClickListener(null);
          guideTextView = null;
          closeImageView.setOnClickListener(null);
          closeImageView = null;

          this.target = null;
     }
}
