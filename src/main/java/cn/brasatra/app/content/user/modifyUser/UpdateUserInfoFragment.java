/*
 * Profile-editing screen that loads the user through UpdateUserInfoPresenter. Popups change the
 * avatar, hometown, living place, gender, profession and stature. Saving happens from the title
 * bar's right button or from the save-confirm dialog. Popup choices are written straight into the
 * shared user config, while nickname, profession, stature and slogan are read from the views;
 * collectUserInput merges both into the User sent to the presenter. The edited and saving flags
 * decide whether leaving first asks to save. A successful save sets RESULT_OK and goes back when a
 * save was requested.
 */
package cn.brasatra.app.content.user.modifyUser;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.randeejia.modifyuseravtar.AppCallback;
import cn.randeejia.modifyuseravtar.AppUtil;
import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.dialog.NormalDialogFragment;
import cn.brasatra.app.base.fragment.BackPressHandler;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.base.fragment.FragmentBackUtils;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.config.UserConfig;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.model.address.Address;
import cn.brasatra.app.ui.popupwindow.DictPopupWindow;
import cn.brasatra.app.ui.popupwindow.GetPicturePopupWindow;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.ui.widget.AddressPickerPopup;
import cn.brasatra.app.util.AreaUtils;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.GenderUtils;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ToastUtil;

import java.io.File;

/**
 * 修改用户资料
 */

public class UpdateUserInfoFragment extends BaseFragment implements NormalDialogFragment.ButtonListener,
        BackPressHandler, UpdateUserInfoContract.View, DictPopupWindow.DictPopupCallback {

    private static final String logTag = LogUtil.tagFor(UpdateUserInfoFragment.class);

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

    private UpdateUserInfoContract.Presenter presenter;

    private DictPopupWindow dictPopup;
    private GetPicturePopupWindow picturePopup;
    private AddressPickerPopup addressPopup;

    /**
     * Area data loaded in onCreate; both the address popup and the code-to-name lookup in
     * onUserInfoLoaded use it.
     */
    private Address address;

    /**
     * Either save entry point sets saving, and only onSaveSuccess clears it; edited is set by
     * focus and by popup choices, and cleared when a save succeeds.
     */
    private boolean saving = false;
    private boolean edited = false;
    /**
     * Tells the shared address popup which field its next selection belongs to; the hometown and
     * living-place clicks set it.
     */
    private boolean editingHometown = true;

    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus alone counts as an edit, even if the text never changes.
            if (hasFocus) {
                edited = true;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        address = AreaUtils.getCurrentAddress();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_update, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topTitleBarView.setExecuteGoBackMethod(false);
        topTitleBarView.setTitleOnClickListener(new TopTitleBarView.TitleBarListener() {
            @Override
            public void onBackClick(View v) {

                // Same rule as isBackHandled: ask to save only when something changed and no save
                // is under way; otherwise leave at once.
                if (edited && !saving) {
                    DialogUtil.showSaveConfirm(baseActivity, UpdateUserInfoFragment.this);
                } else {
                    ((BaseFMActivity) baseActivity).goBack();
                }
            }

            @Override
            public void onRightClick(View v) {
                saving = true;
                presenter.saveUserInfo(collectUserInput());
            }
        });
        editNickname.setOnFocusChangeListener(focusChangeListener);
        editSlogan.setOnFocusChangeListener(focusChangeListener);

        dictPopup = new DictPopupWindow(getContext(), this);

        addressPopup = new AddressPickerPopup(getContext(), address);
        addressPopup.setOnAddressSelectedListener(new AddressPickerPopup.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(String addressName, String code) {
                edited = true;
                if (editingHometown) {
                    // The region code goes into the user config rather than a view, and the name
                    // is only displayed.
                    ConfigAccess.getUserConfig().setHometown(code);
                    textHometown.setText(addressName);
                } else {
                    ConfigAccess.getUserConfig().setLivePlace(code);
                    textLivingPlace.setText(addressName);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, after the views are bound, and the load result fills
        // those views through onUserInfoLoaded.
        presenter = new UpdateUserInfoPresenter(this);
        presenter.loadUserInfo();
    }

    @OnClick({R.id.frame_avatar, R.id.frame_hometown, R.id.frame_living_place, R.id.frame_gender,
            R.id.frame_profession, R.id.frame_stature})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frame_avatar:
                // A new picture popup is built on each tap, and the AppUtil callback that uploads
                // the chosen file is set again on each tap too.
                picturePopup = new GetPicturePopupWindow(getContext(), new GetPicturePopupWindow.GetPictureCallback() {
                    @Override
                    public void onTakePhoto() {
                        AppUtil.goToCamera((FragmentActivity) getContext(), 10001);
                    }

                    @Override
                    public void onSelectAlbum() {
                        AppUtil.goToAlbumOfSystem((FragmentActivity) getContext(), 10002);
                    }
                });
                picturePopup.show();

                AppUtil.setAppCallback(new AppCallback() {
                    @Override
                    public void onCallback(File file) {
                        presenter.uploadAvatar(file);
                    }
                });
                break;

            case R.id.frame_hometown:
                editingHometown = true;
                // Preselects the stored hometown code before the popup is shown.
                addressPopup.initSelection(ConfigAccess.getUserConfig().getHometown());
                addressPopup.showAt(v);
                break;
            case R.id.frame_living_place:
                editingHometown = false;
                addressPopup.initSelection(ConfigAccess.getUserConfig().getLivePlace());
                addressPopup.showAt(v);
                break;
            case R.id.frame_gender:
                dictPopup.setType(DictPopupWindow.TYPE_GENDER);
                dictPopup.show(editNickname);
                // Filters the popup to the current value; gender is kept in the config as a code,
                // so it is turned into its label first.
                dictPopup.filter(GenderUtils.codeToGender(ConfigAccess.getUserConfig().getGender()));
                break;
            case R.id.frame_profession:
                dictPopup.setType(DictPopupWindow.TYPE_JOB);
                dictPopup.show(editNickname);
                // Profession and stature are stored as plain text, so they filter without any
                // conversion.
                dictPopup.filter(UserConfig.getInstance(getContext()).getProfession());
                break;

            case R.id.frame_stature:
                dictPopup.setType(DictPopupWindow.TYPE_BODY);
                dictPopup.show(editNickname);
                dictPopup.filter(UserConfig.getInstance(getContext()).getStature());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickItem(View view) {
        // The chosen label is carried in the item view's tag.
        String text = (String) view.getTag();
        if (dictPopup.getType() == DictPopupWindow.TYPE_GENDER) {
            textGender.setText(text);
            // Only gender is converted back to a code before it is stored; profession and stature
            // keep the label itself.
            ConfigAccess.getUserConfig().setGender(GenderUtils.genderToCode(text));
        } else if (dictPopup.getType() == DictPopupWindow.TYPE_JOB) {
            textProfession.setText(text);
            ConfigAccess.getUserConfig().setProfession(text);
        } else if (dictPopup.getType() == DictPopupWindow.TYPE_BODY) {
            textStature.setText(text);
            ConfigAccess.getUserConfig().setStature(text);
        }
        dictPopup.filter(text);
        edited = true;
        dictPopup.dismiss();
    }

    @Override
    public void onCloseClick(View view) {

    }

    public String getNickname() {
        // Returns "" for an empty field, so User fields filled from these getters are never null.
        return !TextUtils.isEmpty(editNickname.getText()) ? editNickname.getText().toString() : "";
    }

    public String getProfession() {
        return !TextUtils.isEmpty(textProfession.getText()) ? textProfession.getText().toString() : "";
    }

    public String getStature() {
        return !TextUtils.isEmpty(textStature.getText()) ? textStature.getText().toString() : "";
    }

    public String getSlogan() {
        return !TextUtils.isEmpty(editSlogan.getText()) ? editSlogan.getText().toString() : "";
    }

    @Override
    public void onConfirm(View view) {
        // Confirming the dialog saves just like the right button, and saving makes onSaveSuccess
        // go back afterwards.
        saving = true;
        presenter.saveUserInfo(collectUserInput());
    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public boolean isBackHandled() {
        // Consumes the back press by showing the save dialog when there are unsaved edits;
        // otherwise FragmentBackUtils decides.
        if (edited && !saving) {
            DialogUtil.showSaveConfirm(baseActivity, this);
            return true;
        }
        return FragmentBackUtils.handleFragmentBackPress(this);
    }

    @Override
    public void onAvatarUploaded(String avatarUrl) {
        ToastUtil.showToast(getContext(), "修改用户头像成功！");

        ImageLoaderUtil.loadImageAuto(avatarUrl, imgAvatar);
    }

    @Override
    public void onUserInfoLoaded(User user) {
        // A null user leaves both the views and the config untouched.
        if (user == null) {
            return;
        }
        ImageLoaderUtil.loadImageAuto(user.avatar, imgAvatar);
        textBrasatraId.setText(user.uid);
        editNickname.setText(user.nickname);
        if (!TextUtils.isEmpty(user.hometown)) {
            // Hometown and living place arrive as region codes and are shown as names looked up in
            // address; an empty code shows 未设置.
            textHometown.setText(AreaUtils.getAddressName(address, user.hometown));
        } else {
            textHometown.setText("未设置");
        }
        if (!TextUtils.isEmpty(user.livingPlace)) {
            textLivingPlace.setText(AreaUtils.getAddressName(address, user.livingPlace));
        } else {
            textLivingPlace.setText("未设置");
        }
        textProfession.setText(user.profession);
        textStature.setText(user.stature);
        textGender.setText(user.getGender());
        editSlogan.setText(user.instruction);
        // Copying the loaded profile into the config gives the popups and collectUserInput their
        // starting values.
        ConfigAccess.getUserConfig().updateFromUser(user);
    }

    @Override
    public void onSaveSuccess() {
        // The config is refreshed from a fresh merge of the same config and view values that the
        // save sent.
        ConfigAccess.getUserConfig().updateFromUser(collectUserInput());
        baseActivity.setResult(Activity.RESULT_OK);
        edited = false;
        // Only a requested save goes back; edited is cleared either way, so back no longer
        // prompts.
        if (saving) {
            ((BaseFMActivity) baseActivity).goBack();
            saving = false;
        }
    }

    private User collectUserInput() {
        // Starts from the config, which holds the popup choices and the loaded values, then
        // overrides the four text fields from the views; for example, a cleared nickname field
        // gives nickname "".
        User user = ConfigAccess.getUserConfig().buildUser();
        user.profession = getProfession();
        user.instruction = getSlogan();
        user.stature = getStature();
        user.nickname = getNickname();
        return user;
    }
}
