/*
 * Confirm-and-cancel dialog fragment configured by a Params object from its Builder.
 * onSaveInstanceState stores the Params texts and cancel flags, and onCreate reads them back when
 * the fragment is re-created without Params. The ButtonListener is not saved, so after re-creation
 * the buttons only dismiss. onViewCreated stretches the root layout to the full screen and hides
 * each text or button whose text is empty. The root's click handler and the key listener from
 * onCreateDialog apply the two cancel flags.
 */
package cn.brasatra.app.base.dialog;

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
import cn.brasatra.app.util.LogUtil;

/**
 * 一般对话框
 */
public class NormalDialogFragment extends BaseDialogFragment implements View.OnClickListener{
    public static final String TAG = LogUtil.tagFor(NormalDialogFragment.class);

    /**
     * Set in newInstance; after recreation it is restored in onCreate without the listener.
     */
    private Params params;

    /**
     * Screen size in pixels, read in onViewCreated and used only to size relativeDialog.
     */
    private int screenWidth;
    private int screenHeight;

    @BindView(R.id.text_main)
    TextView textMain;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    /**
     * Full-screen root of the layout; a click that reaches it is handled like a touch outside the
     * dialog.
     */
    @BindView(R.id.relative_dialog)
    RelativeLayout relativeDialog;

    public static NormalDialogFragment newInstance(Params params) {
        NormalDialogFragment fragment = new NormalDialogFragment();
        // The Params object is kept by reference, so later changes made through the same Builder
        // still reach this fragment.
        fragment.params = params;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // params is null when the fragment was created without newInstance, as when the system
        // restores it; the defaults from a new Params then apply unless saved values exist.
        if (params == null) {
            params = new Params();
            if (savedInstanceState != null) {
                params.mainText = savedInstanceState.getString("params_main_text");
                params.confirmText = savedInstanceState.getString("params_confirm_text");
                params.cancelText = savedInstanceState.getString("params_cancel_text");
                // Missing flags default to true, the same as in a new Params.
                params.keyCancelable = savedInstanceState.getBoolean("params_key_cancelable", true);
                params.touchOutsideCancelable = savedInstanceState.getBoolean("params_touch_outside_cancelable", true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // params is non-null here because onCreate has already filled it.
        outState.putString("params_main_text", params.mainText);
        outState.putString("params_confirm_text", params.confirmText);
        outState.putString("params_cancel_text", params.cancelText);
        outState.putBoolean("params_key_cancelable", params.keyCancelable);
        outState.putBoolean("params_touch_outside_cancelable", params.touchOutsideCancelable);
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
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Sizing the root to the display's pixel width and height makes it cover the screen around
        // the dialog content.
        relativeDialog.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
        // A null or empty mainText hides the message. The same rule hides a button without text,
        // so a Builder that sets only confirm text gives a single-button dialog.
        if (TextUtils.isEmpty(params.mainText)) {
            textMain.setVisibility(View.GONE);
        } else {
            textMain.setText(params.mainText);
            textMain.setVisibility(View.VISIBLE);
        }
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
        // The null check skips the cancel settings if the superclass returns no dialog.
        Dialog loadingDialog = super.onCreateDialog(savedInstanceState);

        if (loadingDialog != null) {
            // The touch-outside flag governs the dialog window as well as clicks on
            // relativeDialog.
            loadingDialog.setCanceledOnTouchOutside(params.touchOutsideCancelable);
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is always consumed, so the default cancel never runs; dismiss() is called
                    // only when keyCancelable is true. Other keys are not handled.
                    boolean handled = true;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (params.keyCancelable) {
                            dismiss();
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            });
        }
        return loadingDialog;
    }

    @OnClick({R.id.relative_dialog, R.id.btn_cancel, R.id.btn_confirm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the full-screen root only dismisses, and only when touchOutsideCancelable;
            // no listener method is called.
            case R.id.relative_dialog:
                if (params.touchOutsideCancelable) {
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                // The listener is optional; dismiss() runs after it either way.
                if (params.listener != null) {
                    params.listener.onCancel(view);
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                // Confirm mirrors cancel: the listener runs first, while the fragment is still
                // showing, and dismiss follows.
                if (params.listener != null) {
                    params.listener.onConfirm(view);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the two buttons; each gets the clicked view, and the dialog dismisses itself
     * after the callback returns.
     */
    public interface ButtonListener {
        void onConfirm(View view);
        void onCancel(View view);
    }


    /**
     * Dialog settings; both cancel flags start true, and the fields other than listener are set
     * only through Builder or restored state.
     */
    public static class Params {
        private String mainText;
        private String confirmText;
        private String cancelText;
        public ButtonListener listener;
        private boolean keyCancelable = true;
        private boolean touchOutsideCancelable = true;
    }

    public static class Builder {
        Params params = new Params();

        public Builder(Context context) {

        }

        public Builder setMainText(String mainText) {
            params.mainText = mainText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            params.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            params.cancelText = cancelText;
            return this;
        }

        public Builder setTouchOutsideCancelable(boolean touchOutsideCancelable) {
            params.touchOutsideCancelable = touchOutsideCancelable;
            return this;
        }

        public Builder setListener(ButtonListener listener) {
            params.listener = listener;
            return this;
        }

        /**
         * Each call returns a new fragment sharing this builder's Params, so building twice gives
         * two dialogs using one settings object.
         */
        public NormalDialogFragment build() {
            return NormalDialogFragment.newInstance(params);
        }

        /**
         * Builds and shows in one step and returns the fragment so the caller can dismiss it
         * later.
         */
        public NormalDialogFragment show(FragmentManager fragmentManager, String tag) {
            NormalDialogFragment fragment = build();
            fragment.show(fragmentManager, tag);
            return fragment;
        }
    }
}
