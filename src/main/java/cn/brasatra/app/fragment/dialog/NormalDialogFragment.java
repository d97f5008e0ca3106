/*
 * A message dialog with optional confirm and cancel buttons, built through NormalDialogBuilder,
 * which fills a Params object and passes it to newInstance. The Params object is kept in a field
 * and also copied into the arguments without the listener, so onCreate can rebuild it when the
 * field is empty after recreation; a rebuilt dialog has no listener. onViewCreated sizes the root
 * to the screen and shows the message and each button only when its text is non-empty.
 * onCreateDialog applies the touch-outside and back-key rules, and onClick reports button taps to
 * the listener before dismissing.
 */
package cn.brasatra.app.fragment.dialog;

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

public class NormalDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = LogUtil.makeLogTag(NormalDialogFragment.class);
    private int screenWidth;
    private int screenHeight;

    public interface ButtonListener {
        void onConfirm(View view);

        void onCancel(View view);
    }

    public static class Params {
        /**
         * No builder method sets this, so a dialog made through NormalDialogBuilder always keeps
         * the default of true.
         */
        private boolean cancelOnBack = true;
        private boolean cancelOnTouchOutside = true;
        private String message;
        private String confirmText;
        private String cancelText;
        /**
         * The only setting not copied into the arguments Bundle, so it is lost when the fragment
         * is rebuilt from arguments.
         */
        public ButtonListener listener;
    }

    @BindView(R.id.relative_dialog)
    RelativeLayout relativeDialog;

    @BindView(R.id.text_main)
    TextView textMain;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    private Params params;

    public static class NormalDialogBuilder {
        Params params;

        public NormalDialogBuilder(Context context) {
            params = new Params();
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

        /**
         * Despite its name this sets only the touch-outside rule; the back-key rule in
         * cancelOnBack is left unchanged.
         */
        public NormalDialogBuilder setCancelable(boolean cancelOnTouchOutside) {
            params.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public NormalDialogBuilder setListener(ButtonListener listener) {
            params.listener = listener;
            return this;
        }

        public NormalDialogFragment build() {
            return NormalDialogFragment.newInstance(params);
        }


        /**
         * Returns the shown fragment so the caller can keep it, for example to dismiss it later.
         */
        public NormalDialogFragment show(FragmentManager fragmentManager, String tag) {
            NormalDialogFragment dialogFragment = build();
            dialogFragment.show(fragmentManager, tag);
            return dialogFragment;
        }
    }

    public static NormalDialogFragment newInstance(Params params) {
        NormalDialogFragment dialogFragment = new NormalDialogFragment();
        // Params live in this field; all but the listener are also written to the arguments Bundle.
        dialogFragment.params = params;
        Bundle args = new Bundle();
        args.putBoolean("cancelOnBack", params.cancelOnBack);
        args.putBoolean("cancelOnTouchOutside", params.cancelOnTouchOutside);
        args.putString("message", params.message);
        args.putString("confirmText", params.confirmText);
        args.putString("cancelText", params.cancelText);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A fragment made by newInstance already has params, so the rebuild from arguments runs
        // only when the field is empty. Its defaults of true match the Params defaults.
        if (params == null && args != null) {
            params = new Params();
            params.cancelOnBack = args.getBoolean("cancelOnBack", true);
            params.cancelOnTouchOutside = args.getBoolean("cancelOnTouchOutside", true);
            params.message = args.getString("message");
            params.confirmText = args.getString("confirmText");
            params.cancelText = args.getString("cancelText");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_normal, container, false);
        // The bound view fields exist only after this call, so every later lifecycle step can use
        // them.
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
        // This local shadows the params field, which is why the code below uses this.params. It
        // stretches relative_dialog to the full display, for example 1080 by 1920 pixels, so taps
        // on it reach onClick.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);
        relativeDialog.setLayoutParams(params);

        // A null or empty message hides the text view completely, and the two button texts below
        // follow the same rule.
        if (TextUtils.isEmpty(this.params.message)) {
            textMain.setVisibility(View.GONE);
        } else {
            textMain.setText(this.params.message);
            textMain.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(this.params.confirmText)) {
            btnConfirm.setVisibility(View.VISIBLE);
            btnConfirm.setText(this.params.confirmText);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.params.cancelText)) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(this.params.cancelText);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // DialogFragment calls this after onCreate, so params has already been set or rebuilt
            // by the time it is read.
            dialog.setCanceledOnTouchOutside(params.cancelOnTouchOutside);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The back key is always consumed by returning true, so the dialog's own back
                    // handling never runs, and the dialog closes only when cancelOnBack is set.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (params.cancelOnBack) {
                            dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        return dialog;
    }


    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.relative_dialog})
    @Override
    public void onClick(View v) {
        // For either button the listener runs before dismiss, while the dialog is still showing.
        // The dialog closes even when no listener is set.
        switch (v.getId()) {
            case R.id.relative_dialog:
                if(params.cancelOnTouchOutside){
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                if (params.listener != null) {
                    params.listener.onCancel(v);
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                if (params.listener != null) {
                    params.listener.onConfirm(v);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
