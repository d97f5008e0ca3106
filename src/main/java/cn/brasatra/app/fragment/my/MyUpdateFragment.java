/*
 * Profile editing screen. onCreate requests the current user once; showUser fills the fields,
 * copies the user into UserConfig and sets userLoaded. Profession, stature and gender are picked
 * from a DictPopupWindow, and each pick goes to its text view and to UserConfig at once. Saving is
 * reached from the top bar's right button or from the save prompt on back. It builds a User from
 * the fields and UserConfig and sends it, and on success the fragment leaves through the host
 * activity.
 */
package cn.brasatra.app.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.MyApplication;
import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.dialog.NormalDialogFragment;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.presenter.LoginPresenter;
import cn.brasatra.app.presenter.impl.LoginPresenterImpl;
import cn.brasatra.app.ui.popupwindow.DictPopupWindow;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.GenderUtils;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.LogUtil;

import rx.Subscriber;
import rx.Subscription;

/**
 * Acts as the ButtonListener of the save prompt and as the popup's callback for picks.
 */
public class MyUpdateFragment extends BaseFragment implements NormalDialogFragment.ButtonListener, DictPopupWindow.DictPopupCallback {

    private static final String logTag = LogUtil.tagFor(MyUpdateFragment.class);

    @BindView(R.id.top_bar_title)
    TopTitleBarView topTitleBarView;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.text_brasatra_id)
    TextView textBrasatraId;
    @BindView(R.id.edit_nickname)
    EditText editNickname;
    @BindView(R.id.text_hometown)
    TextView textHometown;
    @BindView(R.id.text_living_place)
    TextView textLivingPlace;
    @BindView(R.id.text_profession)
    TextView textProfession;
    @BindView(R.id.text_stature)
    TextView textStature;
    @BindView(R.id.text_gender)
    TextView textGender;
    @BindView(R.id.edit_slogan)
    EditText editSlogan;

    private LoginPresenter presenter;

    /**
     * Only the update request is kept here, and onDestroy unsubscribes only this one.
     */
    private Subscription updateSubscription;
    /**
     * One popup serves all three dictionary types; setType before each show chooses its list, and
     * onClickItem reads getType to route the pick.
     */
    private DictPopupWindow popupWindow;

    /**
     * Set once an update completes; while it is false, the back button shows the save prompt.
     */
    private boolean updated = false;
    /**
     * Set by showUser; submitUpdate sends nothing until it is true.
     */
    private boolean userLoaded = false;

    public MyUpdateFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_update, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topTitleBarView.setExecuteGoBackMethod(false);
        topTitleBarView.setTitleOnClickListener(new TopTitleBarView.TitleBarListener() {
            @Override
            public void onBackClick(View v) {
                // When updated is true this handler does nothing.
                if (!updated) {
                    // This fragment is the dialog's ButtonListener, so confirming saves through
                    // onConfirm and cancelling does nothing.
                    DialogUtil.showSaveConfirm(baseActivity, MyUpdateFragment.this);
                }
            }

            @Override
            public void onRightClick(View v) {
                submitUpdate();
            }
        });
        // Built after the views exist, with this fragment as the callback that receives picks in
        // onClickItem.
        popupWindow = new DictPopupWindow(getContext(), this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoginPresenterImpl();
        // The user is requested once per instance. showUser fills the views and saves the user to
        // UserConfig.
        subscription = presenter.getUserInfo(ConfigAccess.getUserConfig().getSid())
                .subscribe(new Subscriber<ResponseResult<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load leaves userLoaded false, which blocks saving.
                        showToast("获取用户信息失败");
                    }

                    @Override
                    public void onNext(ResponseResult<User> result) {
                        handleUser(result);
                    }

                    public void handleUser(ResponseResult<User> result) {
                        // result.result must be non-null, since showUser reads its fields at once.
                        showUser(result.result);
                    }
                });
    }

    @OnClick({R.id.frame_profession, R.id.frame_stature, R.id.frame_gender
        , R.id.text_living_place, R.id.text_hometown, R.id.action_update})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_profession:
                // All three popups anchor on editNickname.
                popupWindow.setType(DictPopupWindow.TYPE_JOB);
                popupWindow.show(editNickname);
                popupWindow.filter(ConfigAccess.getUserConfig().getProfession());
                break;
            case R.id.frame_stature:
                popupWindow.setType(DictPopupWindow.TYPE_BODY);
                popupWindow.show(editNickname);
                popupWindow.filter(ConfigAccess.getUserConfig().getStature());
                break;
            case R.id.frame_gender:
                popupWindow.setType(DictPopupWindow.TYPE_GENDER);
                popupWindow.show(editNickname);
                // Gender is kept in UserConfig in a form that GenderUtils.codeToGender turns into popup
                // text, and onClickItem converts it back.
                popupWindow.filter(GenderUtils.codeToGender(ConfigAccess.getUserConfig().getGender()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickItem(View v) {
        // The tag must be a String, or the cast throws.
        String value = (String) v.getTag();
        // A picked value goes to its text view and UserConfig at once. It reaches the server only
        // when submitUpdate runs.
        if (popupWindow.getType() == DictPopupWindow.TYPE_GENDER) {
            textGender.setText(value);
            ConfigAccess.getUserConfig().setGender(GenderUtils.genderToCode(value));
        } else if (popupWindow.getType() == DictPopupWindow.TYPE_JOB) {
            textProfession.setText(value);
            ConfigAccess.getUserConfig().setProfession(value);
        } else if (popupWindow.getType() == DictPopupWindow.TYPE_BODY) {
            textStature.setText(value);
            ConfigAccess.getUserConfig().setStature(value);
        }
        popupWindow.filter(value);
        popupWindow.dismiss();
    }

    @Override
    public void onCloseClick(View v) {

    }

    /**
     * The avatar is loaded only when non-empty, and ServiceConfig.isImageLoaderEnabled() chooses the
     * loader. The user is saved to UserConfig after the fields are filled.
     */
    public void showUser(User user) {
        if (!TextUtils.isEmpty(user.avatar)) {
            if (ConfigAccess.getServiceConfig().isImageLoaderEnabled()) {
                ImageLoaderUtil.loadImage(getContext(), user.avatar, imgAvatar);
            } else {
                com.bumptech.glide.Glide.with(MyApplication.getAppContext()).load(user.avatar)
                        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(getContext())})
                        .into(imgAvatar);
            }
        }
        textBrasatraId.setText(user.uid);
        editNickname.setText(user.nickname);
        textHometown.setText(user.hometown);
        textLivingPlace.setText(user.livingPlace);
        textProfession.setText(user.profession);
        textStature.setText(user.stature);
        textGender.setText(user.getGender());
        editSlogan.setText(user.instruction);
        ConfigAccess.getUserConfig().updateFromUser(user);
        // Set only after every field is filled, so submitUpdate never builds a user from views
        // that have not been filled yet.
        userLoaded = true;
    }

    public String getNickname() {
        // Each of these getters turns empty text into an empty string, so the text fields of the
        // User built in submitUpdate are never null.
        return !TextUtils.isEmpty(editNickname.getText()) ? editNickname.getText().toString() : "";
    }

    public String getHometown() {
        return "";
    }

    public String getLivingPlace() {
        return "";
    }

    public String getProfession() {
        return !TextUtils.isEmpty(textProfession.getText()) ? textProfession.getText().toString() : "";
    }

    public String getStature() {
        return !TextUtils.isEmpty(textStature.getText()) ? textStature.getText().toString() : "";
    }

    public String getInstruction() {
        return !TextUtils.isEmpty(editSlogan.getText()) ? editSlogan.getText().toString() : "";
    }

    private void showToast(String text) {
        Toast.makeText(MyApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (updateSubscription != null && !updateSubscription.isUnsubscribed()) {
            updateSubscription.unsubscribe();
        }
    }

    @Override
    public void onConfirm(View v) {
        // Confirming the save prompt submits in the same way as the top bar's right button.
        submitUpdate();
    }

    @Override
    public void onCancel(View v) {

    }

    /**
     * Builds a fresh User from the views, plus sid and gender from UserConfig, so every field is
     * sent on each submit. onStart shows loading.
     */
    public void submitUpdate() {
        // A submit before the user has loaded shows a toast and sends nothing.
        if (!userLoaded) {
            showToast("获取用户信息失败");
            return;
        }
        User u = new User();
        u.sid = ConfigAccess.getUserConfig().getSid();
        u.profession = getProfession();
        // Gender comes from UserConfig rather than from textGender, in the code form that
        // onClickItem stores through GenderUtils.genderToCode.
        u.gender = ConfigAccess.getUserConfig().getGender();
        u.hometown = getHometown();
        u.livingPlace = getLivingPlace();
        u.instruction = getInstruction();
        u.stature = getStature();
        u.nickname = getNickname();
        updateSubscription = presenter.updateUser(u)
                .subscribe(new Subscriber<ResponseResult>() {
                    @Override
                    public void onCompleted() {
                        // updated is set first, so a later back tap on this fragment shows no
                        // prompt; the host must be a BaseFMActivity for the cast before goBack.
                        updated = true;
                        hideLoading();
                        ((BaseFMActivity)baseActivity).goBack();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // updated stays false, so the back button still offers the save prompt.
                        hideLoading();
                        showToast("保存失败");
                    }

                    @Override
                    public void onNext(ResponseResult result) {
                        // Nothing is read from the result; success is judged only by whether
                        // onCompleted or onError runs.
                        handleUpdate(result);
                    }

                    public void handleUpdate(ResponseResult result) {

                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }
                });
    }

}
