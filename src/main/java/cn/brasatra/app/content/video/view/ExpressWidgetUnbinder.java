/*
 * Wires an ExpressWidget to its layout. The constructor fills the widget's four view fields from
 * required look-ups and gives each of the four expression images a debouncing click listener that
 * forwards to onClickedView. The clicked views are kept so that unbind can remove their listeners;
 * unbind then nulls the widget's fields and its own references.
 */
package cn.brasatra.app.content.video.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;

public class ExpressWidgetUnbinder<T extends ExpressWidget> implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind call is detected.
	 */
	protected T target;

	private View dribbleView;

	private View worshipView;

	private View vomitView;

	private View eyeBlindView;

	public ExpressWidgetUnbinder(T target, Finder finder, Object source) {
		this.target = target;

		View view;
		target.maxExpressLayout = finder.findRequiredViewAsType(source, R.id.layout_max_express,
				"field 'maxExpressLayout'", LinearLayout.class);
		target.maxExpressImageView = finder.findRequiredViewAsType(source, R.id.img_max_express,
				"field 'maxExpressImageView'", ImageView.class);
		target.nicknamesTextView = finder.findRequiredViewAsType(source, R.id.text_nicknames,
				"field 'nicknamesTextView'", TextView.class);
		target.expressCommentLayout = finder.findRequiredViewAsType(source, R.id.layout_express_comment,
				"field 'expressCommentLayout'", LinearLayout.class);
		// The view is kept in a field so that unbind can later detach its listener; the same
		// look-up, store and listener steps repeat for each of the four images.
		view = finder.findRequiredView(source, R.id.img_express_dribble, "method 'onClickedView'");
		dribbleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickedView(v);
			}
		});
		view = finder.findRequiredView(source, R.id.img_express_worship, "method 'onClickedView'");
		worshipView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickedView(v);
			}
		});
		view = finder.findRequiredView(source, R.id.img_express_vomit, "method 'onClickedView'");
		vomitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickedView(v);
			}
		});
		view = finder.findRequiredView(source, R.id.img_express_eye_blind, "method 'onClickedView'");
		eyeBlindView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClickedView(v);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws instead of touching views that were already released.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.maxExpressLayout = null;
		target.maxExpressImageView = null;
		target.nicknamesTextView = null;
		target.expressCommentLayout = null;

		// Listeners are removed before the references are dropped; otherwise the views would keep
		// forwarding clicks to the widget.
		dribbleView.setOnClickListener(null);
		dribbleView = null;
		worshipView.setOnClickListener(null);
		worshipView = null;
		vomitView.setOnClickListener(null);
		vomitView = null;
		eyeBlindView.setOnClickListener(null);
		eyeBlindView = null;

		this.target = null;
	}
}
