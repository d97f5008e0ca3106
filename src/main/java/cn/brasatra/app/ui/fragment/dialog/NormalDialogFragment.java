/*
 * Shows a full-screen confirm/cancel dialog with an optional message and up to two buttons, built
 * through NormalDialogBuilder or newInstance. A NormalDialogParams object carries the texts, the
 * flags and a click listener. onCreateDialog rebuilds that object from the arguments when the
 * field is null and applies the outside-touch and back-key flags. onViewCreated then sizes the
 * root to the screen and shows or hides the message and each button, depending on whether its text
 * is empty. A click on either button reaches the listener and closes the dialog; a click on the
 * full-screen root closes it only when cancelableOutside is set.
 */
package cn.brasatra.app.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.dialog.BaseDialogFragment;
import cn.brasatra.app.util.LogUtil;

/**
 * Description: Dialog样式的碎片
 */
public class NormalDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = LogUtil.tagFor(NormalDialogFragment.class);
    @BindView(R.id.relative_dialog)
    RelativeLayout relativeDialog;
    @BindView(R.id.text_main)
    TextView textMain;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * Screen size in pixels from the default display, read in onViewCreated and used only to size
     * relativeDialog.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Argument keys written by newInstance and read back by onCreateDialog; both sides must use
     * these same constants.
     */
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_CONFIRM_TEXT = "confirm_text";
    private static final String ARG_CANCEL_TEXT = "cancel_text";
    private static final String ARG_CANCELABLE_ON_BACK = "cancelable_on_back";
    private static final String ARG_CANCELABLE_OUTSIDE = "cancelable_outside";

    /**
     * params lives in this field; its texts and flags are also copied into the arguments Bundle
     * so they survive recreation, while the listener does not. Instances must come from
     * newInstance or the builder.
     */
    public static NormalDialogFragment newInstance(NormalDialogParams params) {
        NormalDialogFragment fragment = new NormalDialogFragment();
        fragment.params = params;
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, params.message);
        args.putString(ARG_CONFIRM_TEXT, params.confirmText);
        args.putString(ARG_CANCEL_TEXT, params.cancelText);
        args.putBoolean(ARG_CANCELABLE_ON_BACK, params.cancelableOnBack);
        args.putBoolean(ARG_CANCELABLE_OUTSIDE, params.cancelableOutside);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set by newInstance. After the system recreates the fragment this field starts null, and
     * onCreateDialog rebuilds it without a listener, so the buttons then only close the dialog.
     */
    private NormalDialogParams params;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; all state
     * then comes from the arguments.
     */
    public NormalDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_normal, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        // The root fills the whole screen, e.g. 1080 × 1920 px, so a tap anywhere beside the
        // content lands on relative_dialog and goes through onClick.
        relativeDialog.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
        // params must be non-null here. DialogFragment creates its dialog before inflating the
        // view, so the rebuild in onCreateDialog has already run.
        if (TextUtils.isEmpty(params.message)) {
            textMain.setVisibility(View.GONE);
        } else {
            textMain.setText(params.message);
            textMain.setVisibility(View.VISIBLE);
        }
        // An empty or null text hides its button. A dialog built with neither text has no buttons
        // and closes only by back key or outside tap, when those flags allow it.
        if (!TextUtils.isEmpty(params.confirmText)) {
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setText(params.confirmText);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(params.cancelText)) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(params.cancelText);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Rebuilds params from the arguments only when the field was lost. The flag defaults of
        // true match NormalDialogParams, so a Bundle without these keys behaves like the builder's
        // defaults.
        if (params == null && getArguments() != null) {
            Bundle args = getArguments();
            params = new NormalDialogParams();
            params.message = args.getString(ARG_MESSAGE);
            params.confirmText = args.getString(ARG_CONFIRM_TEXT);
            params.cancelText = args.getString(ARG_CANCEL_TEXT);
            params.cancelableOnBack = args.getBoolean(ARG_CANCELABLE_ON_BACK, true);
            params.cancelableOutside = args.getBoolean(ARG_CANCELABLE_OUTSIDE, true);
        }
        // The null check skips the flags and key listener when the base class returns no dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(params.cancelableOutside);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean result = false;
                    // The back key is always consumed, so the dialog's own back handling never
                    // runs; the dialog closes only when cancelableOnBack is set.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (params.cancelableOnBack) {
                            dismiss();
                        }
                        result = true;
                    }
                    return result;
                }
            });
        }
        return dialog;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.relative_dialog})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // For both buttons, the listener runs before dismiss() is called.
                if (params.listener != null) {
                    params.listener.onCancel(view);
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                if (params.listener != null) {
                    params.listener.onConfirm(view);
                }
                dismiss();
                break;
            // The full-screen root closes the dialog without calling the listener, and only when
            // cancelableOutside is true.
            case R.id.relative_dialog:
                if (params.cancelableOutside) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * Holds the values shared by the builder and the fragment; its private fields are reachable
     * from both because all three are nested in NormalDialogFragment. Nothing in
     * NormalDialogBuilder changes cancelableOnBack, so it stays true for dialogs made by the
     * builder.
     */
    public static class NormalDialogParams {
        private String message;
        private String confirmText;
        private String cancelText;
        private boolean cancelableOnBack = true;
        private boolean cancelableOutside = true;
        public DialogClickListener listener;
    }

    public static class NormalDialogBuilder {
        NormalDialogParams params;

        public NormalDialogBuilder(Context context) {
            params = new NormalDialogParams();
        }

        public NormalDialogBuilder setMessage(String message) {
            params.message = message;
            return this;
        }

        public NormalDialogBuilder setConfirmText(String confirmText) {
            params.confirmText = confirmText;
            return this;
        }

        public NormalDialogBuilder setCancelText(String cancelText) {
            params.cancelText = cancelText;
            return this;
        }

        public NormalDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.cancelableOutside = canceledOnTouchOutside;
            return this;
        }

        public NormalDialogBuilder setListener(DialogClickListener listener) {
            params.listener = listener;
            return this;
        }

        /**
         * Each call makes a new fragment that holds this same params object, so setter calls made
         * later also change the params of fragments already built, though not their argument
         * copies.
         */
        public NormalDialogFragment build() {
            return NormalDialogFragment.newInstance(params);
        }

        /**
         * Builds a fragment, shows it under the given tag and returns it.
         */
        public NormalDialogFragment show(FragmentManager fragmentManager, String tag) {
            NormalDialogFragment normalDialogFragment = this.build();
            normalDialogFragment.show(fragmentManager, tag);
            return normalDialogFragment;
        }
    }

    /**
     * Implemented by the caller; onConfirm and onCancel receive the clicked button's view.
     */
    public interface DialogClickListener {
        void onConfirm(View view);

        void onCancel(View view);
    }
}
