/*
 * Connects an UpdateUserInfoFragment to its layout through ButterKnife. The constructor looks up
 * ten views into the fragment's fields and attaches click listeners to six frame views, each
 * forwarding to the fragment's onClick. The frames are kept in this object's own fields only so
 * unbind can detach their listeners later. Construction must come first, and unbind then clears
 * every field and listener. A second unbind throws because target is already null.
 */
package cn.brasatra.app.content.user.modifyUser;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.brasatra.app.R;
import cn.brasatra.app.ui.view.TopTitleBarView;

public class UpdateUserInfoFragment_ViewBinding<T extends UpdateUserInfoFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listener; the fragment gets no field for these six
     * frames.
     */
    private View frameAvatar;
    private View frameHometown;
    private View frameLivingPlace;
    private View frameGender;
    private View frameProfession;
    private View frameStature;

    public UpdateUserInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws, naming the field or method string, if the id is absent from
        // source, so the layout must contain all sixteen ids used here.
        target.topTitleBarView = finder.findRequiredViewAsType(source, R.id.top_bar_title, "field 'topTitleBarView'", TopTitleBarView.class);
        target.imgAvatar = finder.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.editNickname = finder.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", EditText.class);
        target.textBrasatraId = finder.findRequiredViewAsType(source, R.id.text_brasatra_id, "field 'textBrasatraId'", TextView.class);
        target.textHometown = finder.findRequiredViewAsType(source, R.id.text_hometown, "field 'textHometown'", TextView.class);
        target.textLivingPlace = finder.findRequiredViewAsType(source, R.id.text_living_place, "field 'textLivingPlace'", TextView.class);
        target.textGender = finder.findRequiredViewAsType(source, R.id.text_gender, "field 'textGender'", TextView.class);
        target.textProfession = finder.findRequiredViewAsType(source, R.id.text_profession, "field 'textProfession'", TextView.class);
        target.textStature = finder.findRequiredViewAsType(source, R.id.text_stature, "field 'textStature'", TextView.class);
        target.editSlogan = finder.findRequiredViewAsType(source, R.id.edit_slogan, "field 'editSlogan'", EditText.class);

        frameAvatar = finder.findRequiredView(source, R.id.frame_avatar, "method 'onClick'");
        // All six frames call the same target.onClick(View), which must tell them apart by the
        // view it receives. The debouncing wrapper drops a click that arrives before the previous
        // one has been reset.
        frameAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        frameHometown = finder.findRequiredView(source, R.id.frame_hometown, "method 'onClick'");
        frameHometown.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        frameLivingPlace = finder.findRequiredView(source, R.id.frame_living_place, "method 'onClick'");
        frameLivingPlace.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        frameGender = finder.findRequiredView(source, R.id.frame_gender, "method 'onClick'");
        frameGender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        frameProfession = finder.findRequiredView(source, R.id.frame_profession, "method 'onClick'");
        frameProfession.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        frameStature = finder.findRequiredView(source, R.id.frame_stature, "method 'onClick'");
        frameStature.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: after the first call this.target is null, so calling
        // again throws a clear error instead of failing on the nulled frame fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topTitleBarView = null;
        target.imgAvatar = null;
        target.editNickname = null;
        target.textBrasatraId = null;
        target.textHometown = null;
        target.textLivingPlace = null;
        target.textGender = null;
        target.textProfession = null;
        target.textStature = null;
        target.editSlogan = null;

        // Each listener is detached before its reference is dropped, so the frame view no longer
        // holds the anonymous listener, which captures target.
        frameAvatar.setOnClickListener(null);
        frameAvatar = null;
        frameHometown.setOnClickListener(null);
        frameHometown = null;
        frameLivingPlace.setOnClickListener(null);
        frameLivingPlace = null;
        frameGender.setOnClickListener(null);
        frameGender = null;
        frameProfession.setOnClickListener(null);
        frameProfession = null;
        frameStature.setOnClickListener(null);
        frameStature = null;

        // Cleared last, because this is the value the guard checks on the next call.
        this.target = null;
    }
}
