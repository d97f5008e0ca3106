/*
 * Login entry screen that offers social-platform login, plus buttons that close the login activity
 * or switch it to MobileLoginFragment. Choosing a platform calls presenter.loginWithPlatform. A
 * new inline subscriber forwards each event to the shared loginObserver field, which writes the
 * session and closes the activity. The presenter is created in d, so platform choices depend on d
 * having run. Both buttons cast the hosting activity to LoginActivity.
 */
package cn.brasatra.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.activity.LoginActivity;
import cn.brasatra.app.config.AppConfig;
import cn.brasatra.app.config.UserSession;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.user.LoginResult;
import cn.brasatra.app.presenter.LoginPresenter;
import cn.brasatra.app.presenter.impl.LoginPresenterImpl;
import cn.brasatra.app.ui.bean.SocialPlatform;
import cn.brasatra.app.ui.view.SocialLoginLinearLayout;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;

/**
 *   社交账号登陆fragment
 */
public class SocialLoginFragment extends BaseFragment {

    private static final String TAG = LogUtil.makeTag(SocialLoginFragment.class);

    @BindView(R.id.layout_social_login)
    SocialLoginLinearLayout socialLoginLinearLayout;
    /**
     * Assigned in d, not in onViewCreated.
     */
    private LoginPresenter presenter;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_login, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        socialLoginLinearLayout.setCallBack(new SocialLoginLinearLayout.Callback() {
            @Override
            public void onPlatformSelected(SocialPlatform platform) {

                // A new Subscriber is made for each choice, but loginObserver is a single object
                // shared by all choices. Its loginSucceeded flag therefore carries over from the
                // previous attempt until the next onNext overwrites it.
                requestSubscription = presenter.loginWithPlatform(platform).b(new Subscriber<ResponseResult<LoginResult>>() {
                    @Override
                    public void onNext(ResponseResult<LoginResult> r) {
                        loginObserver.onNext(r);
                    }

                    @Override
                    public void onCompleted() {
                        loginObserver.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginObserver.onError(e);
                    }
                });
            }
        });

    }

    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);
        presenter = new LoginPresenterImpl();
    }

    /**
     * Session fields are written whenever a payload is present. Completion ends the
     * activity with RESULT_OK when a payload was stored, and errors leave it open.
     */
    Subscriber<ResponseResult<LoginResult>> loginObserver = new Subscriber<ResponseResult<LoginResult>>() {

        // Recomputed from every payload in handleResult. When there are several onNext calls, the
        // last one decides.
        private boolean loginSucceeded;

        @Override
        public void onNext(ResponseResult<LoginResult> loginResultResponseResult) {

            handleResult(loginResultResponseResult);
        }

        @Override
        public void onCompleted() {

            // When no payload was stored, completion does nothing and the screen stays open.
            if (!loginSucceeded) {
                return;
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        @Override
        public void onError(Throwable e) {

        }

        public void handleResult(ResponseResult<LoginResult> result) {
            // For example, a response with a null result sets loginSucceeded to false and writes
            // nothing to the session.
            loginSucceeded = result.result != null;
            if (result.result != null) {
                UserSession userSession = AppConfig.getUserSession();
                userSession.setSid(result.result.sid);
                userSession.setUid(result.result.uid);
                userSession.setNickname(result.result.nickname);
                userSession.setAvatar(result.result.avatar);
                userSession.setGender(result.result.gender);
                userSession.setLoggedIn(true);
            }
        }
    };

    @OnClick({R.id.btn_mobile_login, R.id.img_close})
    public void onClick(View v) {

        // Both buttons need the host to be a LoginActivity, because any other host makes the cast
        // throw ClassCastException.
        switch (v.getId()) {
            case R.id.img_close:
                ((LoginActivity) activity).dismiss();
                break;
            case R.id.btn_mobile_login:
                ((LoginActivity) activity).switchFragment(new MobileLoginFragment());
                break;
            default:
                break;
        }
    }
}
