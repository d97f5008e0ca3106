/*
 * Shows the user-center tab. When its view is first created, it picks between a signed-in menu and
 * a login form, based on the account that AccountApi has stored. The login form offers
 * email/password sign-in through AccountApi, and Sina or QQ sign-in through SinaLogin and QqLogin.
 * Both third-party paths report to the shared userInfoCallback, which stores the profile and, when
 * needed, finishes the sign-in with AccountApi.loginWithThirdParty. A successful login ends in
 * openMainTab, which removes this fragment and restarts BrasatraMain. The contentView is built
 * once and reused, and the single progressDialog is shared by every login path.
 */
package cn.brasatra.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ApiConfig;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.ConfigProvider;
import cn.brasatra.util.Logger;
import cn.brasatra.util.UserSession;
import cn.brasatra.dao.UserBrasaTra;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.connect.auth.QQAuth;
import com.umeng.analytics.MobclickAgent;

public class BrasatraUserCenterFragement extends Fragment {

    private View contentView;
    private LayoutInflater inflater;
    private TextView titleText; //标题
    private TextView registerButton;//注册按钮
    private RelativeLayout rightButton;

    /**
     * Set once in onCreateView from the stored-user check. While it is false, onActivityResult
     * forwards results to sinaLogin.
     */
    private boolean loggedIn = false;

    private LinearLayout sinaLoginLayout;
    private LinearLayout qqLoginLayout;
    private ImageView avatarView;
    private TextView nicknameText;
    private UserBrasaTra user;
    /**
     * Created lazily by whichever login action first needs it, then reused. Each attempt shows it
     * again, hideProgressDialog hides it, and the stop and destroy callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Built in onCreateView when a stored Sina token is still valid, or on the first Sina button
     * click. onActivityResult hands authorization results to it.
     */
    SinaLogin sinaLogin;
    /**
     * Created by initQqLogin on first use and kept for later clicks and session restores.
     */
    QqLogin qqLogin;

    private RelativeLayout userInfoLayout;

    private RelativeLayout loginConfirmButton;
    EditText emailEdit;
    /**
     * When non-null, it is copied into the email field as the login form is built.
     */
    private String lastEmail = null;
    EditText passwordEdit;

    private TextView forgetPasswordText;


    @Override
    public void onResume() {
        // Any Throwable here, including one from super.onResume, is printed and swallowed rather
        // than passed to the host activity.
        try {
            super.onResume();
            ApiConfig.refresh(getActivity());
            // A resume without a built view makes the fragment add itself to R.id.realtabcontent.
            // commitAllowingStateLoss lets the commit run even after the activity saved its state.
            if (contentView == null) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.realtabcontent, this);
                ft.commitAllowingStateLoss();
            }

            Context context = getActivity();
            String userAvatar;
            if (context == null) {
                userAvatar = null;
            } else {
                // The "" default makes the empty check below skip the image when no avatar was
                // stored.
                userAvatar = context.getSharedPreferences("brasatraUser", Context.MODE_APPEND).getString("avatar", "");
            }
            // Values of five characters or fewer are treated as no avatar. For example, "" or
            // "none" is skipped, while a full image URL is loaded.
            if (!TextUtils.isEmpty(userAvatar) && userAvatar.length() > 5) {
                ImageLoader.getInstance().displayImage(userAvatar, avatarView);
            }
            // Paired with onPageEnd in onPause, so the analytics page time covers only the period
            // the tab is visible.
            MobclickAgent.onPageStart("BrasatraUserCenterFragement"); // 统计页面
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            MobclickAgent.onPageEnd("BrasatraUserCenterFragement");
        } catch (Throwable e2) {
            e2.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = layoutInflater;
        // This call sits outside the try, so a failure here leaves onCreateView instead of
        // reaching the fallback below.
        AppInitializer.init(getActivity().getApplicationContext());
        try {

            // The view is built only on the first call. Later calls reuse contentView and only
            // detach it from its old parent further down.
            if (contentView == null) {
                user = AccountApi.getUser(getActivity());
                boolean isLogin = false;
                // Any stored user whose isHasData is true counts as logged in, whether or not the
                // platform session below is restored.
                if (user != null && user.isHasData()) {
                    isLogin = true;
                    // "wecool" accounts need no third-party session restored here.
                    if ("wecool".equals(user.getPlatform())) {

                    } else if ("sina".equals(user.getPlatform())) {
                        // A still-valid stored Sina token recreates sinaLogin bound to
                        // userInfoCallback, so its later results arrive at the shared handler.
                        Oauth2AccessToken accessToken = ConfigProvider.readAccessToken(getActivity());
                        if (accessToken != null && accessToken.isSessionValid()) {
                            sinaLogin = SinaLogin.create(getActivity(), accessToken, userInfoCallback);
                        }
                    } else if ("qzone".equals(user.getPlatform())) {
                        boolean isSession = false;
                        Context context = getActivity();
                        QQAuth qqAuth;
                        if (context == null) {
                            qqAuth = null;
                        } else {
                            qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", context);
                            // The QQ session is rebuilt from the "cn_brasatra_txqq" preferences.
                            // expires_in is stored as a long and passed as its decimal string,
                            // e.g. 7776000 becomes "7776000". Missing keys give "" and "0".
                            SharedPreferences preferences = context.getSharedPreferences("cn_brasatra_txqq",
                                    Context.MODE_APPEND);
                            qqAuth.setOpenId(context, preferences.getString("uid", ""));
                            qqAuth.setAccessToken(preferences.getString("access_token", ""),
                                    String.valueOf(preferences.getLong("expires_in", 0L)));
                        }
                        // The QQ session counts only if it is valid and its token carries an open
                        // id. An empty stored uid would fail this check.
                        if (qqAuth != null && qqAuth.isSessionValid() && qqAuth.getQQToken() != null
                                && qqAuth.getQQToken().getOpenId() != null) {
                            isSession = true;
                        }
                        if (isSession) {
                            // A restored QQ session fetches the profile again, so userInfoCallback
                            // can refresh the avatar and nickname.
                            initQqLogin();
                            if (qqLogin != null) {
                                qqLogin.requestUserInfo(userInfoCallback);
                            }
                        }
                    }
                }

                loggedIn = isLogin;

                if (isLogin) {
                    // initMyMenu must run before refreshUserInfo, because refreshUserInfo writes
                    // into avatarView and nicknameText, which initMyMenu looks up.
                    contentView = this.inflater.inflate(R.layout.brasatra_my, null);
                    this.initMyMenu();
                    refreshUserInfo();
                } else {
                    // The login form is shown when no stored user has data. Its views are bound
                    // only on this path, so the signed-in fields stay null.
                    contentView = this.inflater.inflate(R.layout.brasatra_login, null);

                    emailEdit = (EditText) contentView.findViewById(R.id.login_edittext_email);
                    passwordEdit = (EditText) contentView.findViewById(R.id.login_edittext_password);
                    loginConfirmButton = (RelativeLayout) contentView.findViewById(R.id.login_btn_confirm);
                    rightButton = (RelativeLayout) contentView.findViewById(R.id.bar_right_btn);
                    sinaLoginLayout = (LinearLayout) contentView.findViewById(R.id.login_layout_sina);
                    qqLoginLayout = (LinearLayout) contentView.findViewById(R.id.login_layout_qq);
                    registerButton = (TextView) contentView.findViewById(R.id.search_btn);
                    titleText = (TextView) contentView.findViewById(R.id.catalog_title_name);
                    titleText.setText("登陆味库");
                    registerButton.setText("注册");
                    forgetPasswordText = (TextView) contentView.findViewById(R.id.forget_password);
                    if (lastEmail != null) {
                        emailEdit.setText(lastEmail);
                    }
                    //sina 登陆
                    sinaLoginLayout.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // An existing sinaLogin, possibly restored from a token, is reused.
                            // Otherwise one is created with a null token so that login starts a
                            // fresh authorization.
                            if (sinaLogin == null) {
                                sinaLogin = SinaLogin.create(getActivity(), null, userInfoCallback);
                            }
                            // Login starts before the dialog appears. The outcome comes back
                            // through onActivityResult and userInfoCallback, which hide the dialog
                            // or leave the tab.
                            sinaLogin.login();
                            try {
                                if (progressDialog == null) {
                                    // ProgressDialog.show creates and displays the dialog. The
                                    // later show() call displays it again when an earlier attempt
                                    // only hid it.
                                    progressDialog = ProgressDialog.show(getActivity(), "",
                                            "Loading. Please wait...", true);
                                    progressDialog.setMessage("登录中...");
                                    progressDialog.setCancelable(true);
                                }
                                progressDialog.show();
                            } catch (Throwable e2) {
                                e2.printStackTrace();
                            }
                        }
                    });

                    //qq空间登陆
                    qqLoginLayout.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // initQqLogin guarantees that qqLogin is non-null before login is
                            // called on it.
                            initQqLogin();
                            qqLogin.login();
                            try {
                                if (progressDialog == null) {
                                    progressDialog = ProgressDialog.show(getActivity(), "",
                                            "Loading. Please wait...", true);
                                    progressDialog.setMessage("登录中...");
                                    progressDialog.setCancelable(true);
                                }

                                progressDialog.show();
                            } catch (Throwable e2) {
                                e2.printStackTrace();
                            }
                        }
                    });

                    //登陆按钮
                    loginConfirmButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            try {
                                if (progressDialog == null) {
                                    progressDialog = ProgressDialog.show(getActivity(), "",
                                            "Loading. Please wait...", true);
                                    progressDialog.setMessage("登录中...");
                                    progressDialog.setCancelable(true);
                                }
                                progressDialog.show();
                            } catch (Throwable e2) {
                                e2.printStackTrace();
                            }
                            // The fields are sent exactly as typed. Empty values are not checked
                            // here and go straight to AccountApi.login.
                            String email = emailEdit.getText().toString();
                            String password = passwordEdit.getText().toString();
                            AccountApi.login(getActivity(), email, password, new ResultCallback() {
                                @Override
                                public void onSuccess(Object o) {
                                    UserBrasaTra userBrasaTra = (UserBrasaTra) o;
                                    if (userBrasaTra != null && userBrasaTra.isHasData()) {
                                        // Success requires a returned user that has data.
                                        // openMainTab hides the dialog itself before leaving the
                                        // tab.
                                        openMainTab();
                                    } else {
                                        Toast.makeText(getActivity(), "登陆失败", Toast.LENGTH_LONG).show();
                                        hideProgressDialog();
                                    }
                                }

                                @Override
                                public void onFailure(Object o) {
                                    // The failure object's text is shown as the message, with a
                                    // fixed fallback when it is null.
                                    Toast.makeText(getActivity(), o == null ? "登陆失败" : o.toString(),
                                            Toast.LENGTH_LONG).show();
                                    hideProgressDialog();
                                }
                            });
                        }
                    });

                    //忘记密码
                    forgetPasswordText.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            Intent intentToRegister = new Intent(getActivity(), ForgetPasswordActivity.class);
                            startActivity(intentToRegister);
                        }
                    });

                    //启动注册页面
                    rightButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            Intent intentToRegister = new Intent(getActivity(), BrasatraUserRegisterActivity.class);
                            startActivity(intentToRegister);
                        }
                    });
                }
                // The host is cast to BrasatraMain to select tab index 3, the same index
                // openMainTab passes as "tagpage".
                BrasatraMain brasatraMain = (BrasatraMain) getActivity();
                if (brasatraMain != null) {
                    brasatraMain.selectTab(3);//设置tab为选中
                }
            }

            // Both layouts must contain R.id.back_button. Its lookup runs on every call, including
            // when the cached view is reused.
            ImageButton imageButton = (ImageButton) contentView.findViewById(R.id.back_button);
            imageButton.setVisibility(View.GONE);
            // A cached view can still be attached to the container from an earlier creation.
            // Removing it first lets the framework attach it again without an
            // IllegalStateException for a view that already has a parent.
            ViewGroup viewGroup = (ViewGroup) contentView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(contentView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the failure came before contentView was assigned, the signed-in layout is shown
            // instead, so the method still returns a view. A failure inside this fallback is not
            // caught.
            if (contentView == null) {
                contentView = this.inflater.inflate(R.layout.brasatra_my, null);
                this.initMyMenu();
                refreshUserInfo();
            }
        }

        return contentView;

    }

    /**
     * Fills the title, avatar and nickname from the user loaded in onCreateView. It needs
     * contentView to be set, and it applies the same five-character avatar rule as onResume.
     */
    private void refreshUserInfo() {
        titleText = (TextView) contentView.findViewById(R.id.catalog_title_name);
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAvatar()) && user.getAvatar().length() > 5) {
                ImageLoader.getInstance().displayImage(user.getAvatar(), avatarView);
            }
            if (nicknameText != null) {
                nicknameText.setText(user.getName());
            }
            titleText.setText("我");
        }
    }

    /**
     * Each menu row id names a container that holds a child with a shared id. Searching inside the
     * row lets three rows with identical child ids resolve separately.
     */
    private TextView findItemText(int id) {
        return (TextView) contentView.findViewById(id).findViewById(R.id.catalog_item_textview);
    }

    private ImageView findItemIcon(int id) {
        return (ImageView) contentView.findViewById(id).findViewById(R.id.catalog_item_imageview);
    }


    /**
     * Wires the signed-in menu: the profile header, the favorites, share and settings rows, and
     * their icons. It does nothing when contentView is null, and it expects the brasatra_my
     * layout.
     */
    private void initMyMenu() {
        if (contentView == null) {
            return;
        }
        userInfoLayout = (RelativeLayout) contentView.findViewById(R.id.user_info_layout);
        userInfoLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // finish() only schedules teardown, so getActivity() still returns the activity
                // for the intent and startActivity below.
                getActivity().finish();
                Intent infoIntent = new Intent(getActivity(), BrasatraUserInfoActivity.class);
                startActivity(infoIntent);

            }
        });

        avatarView = (ImageView) contentView.findViewById(R.id.user_photo_big);
        nicknameText = (TextView) contentView.findViewById(R.id.setting_nickname_text);

        final TextView favorite = findItemText(R.id.my_favorites);
        favorite.setText(getActivity().getString(R.string.menu_favourite));

        final TextView share = findItemText(R.id.my_shaidan);
        share.setText(getActivity().getString(R.string.menu_share));
        findItemText(R.id.my_setting).setText("设置");

        ImageView imageViewFav = findItemIcon(R.id.my_favorites);
        ImageView imageViewShare = findItemIcon(R.id.my_shaidan);
        ImageView imageViewSetting = findItemIcon(R.id.my_setting);

        imageViewFav.setImageDrawable(getResources().getDrawable(R.drawable.myfavorites));
        imageViewShare.setImageDrawable(getResources().getDrawable(R.drawable.myshare));
        imageViewSetting.setImageDrawable(getResources().getDrawable(R.drawable.mysetting));

        LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.my_favorites);

        layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BrasatraUserListActivity.class);
                intent.putExtra("title", favorite.getText().toString());
                // The uid is read when the row is clicked, from the user loaded in onCreateView.
                intent.putExtra("uid", user.getUid());
                startActivity(intent);

            }

        });

        LinearLayout layout2 = (LinearLayout) contentView.findViewById(R.id.my_shaidan);

        layout2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BrasatraUserListActivity.class);
                intent.putExtra("title", share.getText().toString());
                intent.putExtra("uid", user.getUid());
                startActivity(intent);
            }

        });

        LinearLayout layout3 = (LinearLayout) contentView.findViewById(R.id.my_setting);

        layout3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intentSetting = new Intent(getActivity(), BrasatraUserSettingActivity.class);
                // Request code 10101 is matched in onActivityResult to check for sign-out after
                // returning from settings.
                startActivityForResult(intentSetting, 10101);
            }
        });

        // Zeroes the margins of the favorites and share rows. The casts assume both rows sit in a
        // LinearLayout parent.
        LinearLayout.LayoutParams lParam = (LinearLayout.LayoutParams) layout.getLayoutParams();

        lParam.setMargins(0, 0, 0, 0);

        LinearLayout.LayoutParams lParam2 = (LinearLayout.LayoutParams) layout2.getLayoutParams();

        lParam2.setMargins(0, 0, 0, 0);

    }

    /**
     * Hides the dialog, detaches this fragment and removes it from the manager. It then restarts
     * BrasatraMain with "tagpage" 3 and finishes the current activity. If anything throws, the
     * activity is still finished while attached.
     */
    void openMainTab() {
        try {
            hideProgressDialog();
            try {
                ViewGroup viewGroup = (ViewGroup) contentView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(contentView);
                }
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(this);
                ft.commitAllowingStateLoss();
                contentView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(getActivity(), BrasatraMain.class);//发起多tab效果
            intent.putExtra("tagpage", 3);
            startActivity(intent);
            getActivity().finish();
        } catch (Throwable e) {
            e.printStackTrace();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Calls hide rather than dismiss, so the same dialog instance can be shown again by the next
     * login attempt.
     */
    void hideProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.hide();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared result handler for the Sina and QQ profile requests. It updates the header, then
     * either leaves the tab or finishes the sign-in with the server.
     */
    ResultCallback userInfoCallback = new ResultCallback() {
        @Override
        public void onSuccess(Object result) {
            Logger.log("getUserInfoCall==", result.toString());
            if (result instanceof UserBrasaTra) {
                final UserBrasaTra userInfo = (UserBrasaTra) result;
                // The profile is stored before the hasData check, so a profile without data is
                // still saved before returning.
                UserSession.save(getActivity(), userInfo);
                if (userInfo == null || !userInfo.isHasData()) {
                    return;
                }

                String avatar = userInfo.getAvatar();
                // The avatar is trimmed before the length test, so a value padded with spaces must
                // still exceed five characters.
                if (avatar != null && avatar.trim().length() > 5) {
                    ImageLoader.getInstance().displayImage(avatar, avatarView);
                }
                if (nicknameText != null) {
                    nicknameText.setText(userInfo.getName());
                }

                // Without a user_id the handler stops here, leaving any visible dialog as it is.
                if (userInfo.getUser_id() == null || userInfo.getUser_id().trim().length() <= 0
                        ) {
                    return;
                }

                // A trimmed uid of two or more characters leaves the tab directly. For example,
                // "42" calls openMainTab, while "7" or null goes to loginWithThirdParty.
                if (userInfo.getUid() != null && userInfo.getUid().trim().length() >= 2
                        ) {
                    openMainTab();
                } else {
                    try {
                        if (progressDialog == null) {
                            progressDialog = ProgressDialog.show(getActivity(), "", "Loading. Please wait...", true);
                            progressDialog.setMessage("登录中...");
                            progressDialog.setCancelable(true);
                        }
                        progressDialog.show();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // The platform profile is exchanged for an app account. On success that
                    // account is saved through AccountApi.saveUser before leaving the tab.
                    AccountApi.loginWithThirdParty(getActivity(), userInfo, new ResultCallback() {
                        @Override
                        public void onSuccess(Object loginResult) {
                            UserBrasaTra loggedInUser = (UserBrasaTra) loginResult;
                            if (loggedInUser != null) {
                                progressDialog.cancel();
                                AccountApi.saveUser(getActivity(), loggedInUser);
                                openMainTab();
                            }
                        }

                        @Override
                        public void onFailure(Object error) {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                            // Failure closes the dialog and keeps the login form open, showing the
                            // error text or a fixed fallback.
                            Toast.makeText(getActivity(), error == null ? "失败" : error.toString(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            } else {
                // Any result that is not a UserBrasaTra counts as a failed profile fetch.
                Toast.makeText(getActivity(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
                hideProgressDialog();
            }
        }

        @Override
        public void onFailure(Object error) {
            try {
                Logger.log("getUserInfoCall=onFailure=", error == null ? "失败" : error.toString());
                Toast.makeText(getActivity(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
                hideProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Creates qqLogin once. Its success callback chains into requestUserInfo, so a completed QQ
     * login ends in userInfoCallback. The field is already assigned by the time that callback
     * runs.
     */
    final void initQqLogin() {
        if (qqLogin == null) {
            qqLogin = QqLogin.create(getActivity(), new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    qqLogin.requestUserInfo(userInfoCallback);
                }

                @Override
                public void onFailure(Object o) {
                    Toast.makeText(getActivity(), "登陆失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            Logger.log("pcz", "requestCode =" + requestCode + " resultCode=" + resultCode + loggedIn);
            // After returning from settings, a null or "0" uid means no account is stored, so the
            // tab is rebuilt through openMainTab.
            if (requestCode == 10101) {
                String uid = AccountApi.getUid(getActivity());
                if (uid == null || "0".equals(uid)) {
                    openMainTab();
                }
            } else {
                // Other request codes go to the Sina handler, but only while the login form is
                // shown and sinaLogin exists. A false return shows a failure toast.
                if (!loggedIn && sinaLogin != null) {
                    boolean handled = sinaLogin.handleActivityResult(requestCode, resultCode, data);
                    if (!handled || sinaLogin == null) {
                        Toast.makeText(getActivity(), "登陆失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here and in onStop and onDestroyView releases the dialog's window before the
        // activity goes away. The field stays non-null, so later attempts reuse it.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
