/*
 * Shows the upgrade prompt as a full-screen dialog fragment whose texts and buttons switch between
 * three states: ready to install, downloading with a progress bar, and forced update. Callers
 * configure it through the Builder, which fills an UpgradeParams object that newInstance attaches
 * to the fragment. onViewCreated then applies the chosen state, and later setState, setProgress
 * and setContent calls update the views in place. Button clicks go to the ButtonListener in the
 * params. Back presses and taps on the outer frame dismiss the dialog only when the matching
 * params flag is set.
 */
package cn.brasatra.app.content.startup.appUpgrade;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.dialog.BaseDialogFragment;
import cn.brasatra.app.util.LogUtil;

public class UpgradeDialog extends BaseDialogFragment implements View.OnClickListener{

    /**
     * These three values are the only cases setState handles; any other value leaves the views as
     * inflated.
     */
    public final static int STATE_READY = 0;        //已准备下载
    public final static int STATE_DOWNLOADING = 1;  //正在下载
    public final static int STATE_FORCE_UPDATE = 2; //强制更新，安装
    public static final String TAG = LogUtil.tagFor(UpgradeDialog.class);

    /**
     * Set only by newInstance; onViewCreated, onCreateDialog and onClick read it without a null
     * check, so the dialog must be created through newInstance or the Builder.
     */
    private UpgradeParams params;

    TextView titleView;
    ProgressBar progressBar;
    TextView contentView;
    TextView cancelView;
    TextView actionView;
    View dividerView;
    FrameLayout dialogFrame;

    private int state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_upgrade, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView = (TextView) view.findViewById(R.id.text_title);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        contentView = (TextView) view.findViewById(R.id.text_content);
        cancelView = (TextView) view.findViewById(R.id.text_cancel);
        actionView = (TextView) view.findViewById(R.id.text_action);
        dividerView = view.findViewById(R.id.view_vertical_dividing_line);
        dialogFrame = (FrameLayout) view.findViewById(R.id.framelayout_dialog);

        actionView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        dialogFrame.setOnClickListener(this);

        // Sizes the outer frame to the full screen in pixels, so taps on the frame around the
        // content reach onClick as the framelayout_dialog case.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth,screenHeight);
        dialogFrame.setLayoutParams(lp);


        // setState writes to the view fields, so it can only run after they are looked up above.
        setState(params.state);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            // The same dismissOnTouchOutside flag also decides whether a tap on the full-screen
            // frame dismisses in onClick.
            dialog.setCanceledOnTouchOutside(params.dismissOnTouchOutside);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is always consumed by returning true, so with dismissOnBack false (the
                    // default) the key does nothing; other keys return false and get default
                    // handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (params.dismissOnBack) {
                            UpgradeDialog.this.dismiss();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        return dialog;
    }

    public static UpgradeDialog newInstance(UpgradeParams params) {
        UpgradeDialog dialog = new UpgradeDialog();
        dialog.params = params;
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Cancel notifies the listener and then always dismisses; the action button only
            // notifies and leaves the dialog open, so the listener decides what happens next.
            case R.id.text_cancel:
                if (params.listener != null) {
                    params.listener.onCancel(v);
                }
                UpgradeDialog.this.dismiss();
                break;
            case R.id.text_action:
                if (params.listener != null) {
                    params.listener.onAction(v);
                }
                break;
            case R.id.framelayout_dialog:
                if (params.dismissOnTouchOutside) {
                    UpgradeDialog.this.dismiss();
                }
                break;
        }
    }

    /**
     * 按状态切换对话框的显示内容
     * @param state
     */
    public void setState(int state) {
        this.state = state;
        // Each case sets content gravity, progress bar, divider and cancel visibility and the
        // button texts; for example STATE_DOWNLOADING hides cancel and divider, shows the bar, and
        // titles the dialog with a fixed prefix followed by params.title, while the other states
        // use fixed titles.
        StringBuffer title = null;
        switch (this.state){
            case STATE_READY:
                contentView.setGravity(Gravity.TOP | Gravity.LEFT);
                if(params != null){
                    contentView.setText(params.content);
                }
                progressBar.setVisibility(View.GONE);
                dividerView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.VISIBLE);
                titleView.setText("新版本已经准备好了");
                actionView.setText("安装");
                cancelView.setText("忽略");
                break;
            case STATE_DOWNLOADING:
                contentView.setGravity(Gravity.CENTER);
                if(params != null){
                    contentView.setText(params.content);
                }
                progressBar.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                actionView.setText("下载中");
                title = new StringBuffer("新版本");
                if(params != null){
                    title.append(params.title);
                    titleView.setText(title.toString());
                }
                break;
            case STATE_FORCE_UPDATE:
                contentView.setGravity(Gravity.TOP | Gravity.LEFT);
                if (params != null) {
                    contentView.setText(params.content);
                }
                progressBar.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                actionView.setText("更新");
                titleView.setText("重要版本升级");
                break;
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Passes the value straight to the bar; UpgradeManager feeds it download percents.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public interface ButtonListener {
        void onAction(View v);
        void onCancel(View v);
    }

    /**
     * Defaults are state 0 (STATE_READY) and both dismiss flags false; the Builder has no setters
     * for the two flags, so dialogs it builds ignore back and outside taps.
     */
    public static class UpgradeParams {
        private String title;

        private String content;

        public ButtonListener listener;
        //进入那个diglog的state， 默认是STATE_READY
        private int state = 0;
        //点击back时不响应
        private boolean dismissOnBack = false;
        //点击外部时不响应
        private boolean dismissOnTouchOutside = false;

    }

    /**
     * One UpgradeParams instance is shared by every dialog this Builder builds, so a later setter
     * call also changes dialogs already built from it.
     */
    public static class Builder{
        UpgradeParams params;

        public Builder() {
            params = new UpgradeParams();
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setContent(String content) {
            params.content = content;
            return this;
        }

        public Builder setState(int state) {
            params.state = state;
            return this;
        }

        public Builder setListener(ButtonListener listener){
            params.listener = listener;
            return this;
        }

        public UpgradeDialog build() {
            return newInstance(params);
        }

        public UpgradeDialog show(FragmentManager manager, String tag) {
            UpgradeDialog dialog = build();
            dialog.show(manager, tag);
            return dialog;
        }
    }
}
