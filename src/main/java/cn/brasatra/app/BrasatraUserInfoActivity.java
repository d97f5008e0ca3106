/*
 * Lets the signed-in user edit their profile: nickname, gender and birthday, plus an avatar picked
 * through an ImageChooserManager. onCreate fills the form from AccountApi.getUser and wires
 * listeners: the save button sends the form through AccountApi.updateUserInfo, and a tap on the
 * photo area opens a two-item dialog that starts the chooser. The picked image comes back through
 * onActivityResult, then chooserManager.submit, then onImageChosen or onError. onImageChosen
 * uploads the image with AccountApi.uploadAvatar. Both a successful save and a successful upload
 * write the new values into the "brasatraUser" preferences and call UserSession.reload.
 * chooserType and mediaPath survive recreation through the saved-instance bundle, so a result that
 * arrives after a restart can still be handled.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.UserSession;
import cn.brasatra.dao.UserRes;
import cn.brasatra.dao.UserBrasaTra;

import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class BrasatraUserInfoActivity extends Activity implements
        ImageChooserListener {

    private View backButton;
    private TextView titleText;
    private TextView searchButton;
    private Button saveButton;
    /**
     * Profile loaded once in onCreate. A null user leaves the form mostly empty, and saving then
     * only shows a failure toast.
     */
    UserBrasaTra user;
    EditText nameEdit;
    TextView birthdayText;
    private RadioGroup sexGroup;
    RadioButton manRadio;
    RadioButton womenRadio;

    private ImageView userPhoto;
    private RelativeLayout photoLayout;
    AlertDialog.Builder photoDialogBuilder;

    /**
     * Built lazily when a dialog item is picked, or rebuilt in onActivityResult, so it can be null
     * when a result arrives.
     */
    ImageChooserManager chooserManager;

    private ProgressBar loadingBar;
    /**
     * Path returned by choose(), later replaced by the chosen or processed file path. It is kept
     * in the instance state so a recreated activity can reinitialize the chooser.
     */
    String mediaPath;
    /**
     * Request code of the last chooser started: 291 or 294. onActivityResult needs it to rebuild
     * the manager after recreation.
     */
    int chooserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brasatra_user_info);
        AppInitializer.init(getApplicationContext());

        backButton = (ImageButton) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sexGroup = (RadioGroup) findViewById(R.id.sexselect);
        loadingBar = (ProgressBar) findViewById(R.id.detail_loading);

        photoLayout = (RelativeLayout) findViewById(R.id.setting_photo);
        birthdayText = (TextView) findViewById(R.id.birthday_title_name);
        userPhoto = (ImageView) findViewById(R.id.user_photo_big);
        titleText = (TextView) findViewById(R.id.catalog_title_name);
        manRadio = (RadioButton) findViewById(R.id.RadioMan);
        womenRadio = (RadioButton) findViewById(R.id.Radiowomen);
        saveButton = (Button) findViewById(R.id.save_layout);
        searchButton = (TextView) findViewById(R.id.search_btn);
        user = AccountApi.getUser(this);
        titleText.setText("我");
        searchButton.setVisibility(View.GONE);
        nameEdit = (EditText) findViewById(R.id.edit_edittext_name);
        // Mirrors the checked radio into the selected state of the same button. Nothing here
        // clears selection on the other button.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.RadioMan) {
                    manRadio.setSelected(true);
                } else if (i == R.id.Radiowomen) {
                    womenRadio.setSelected(true);
                }
            }

        });
        if (user != null) {
            // Loads the avatar only when the URL is longer than five characters, so very short or
            // empty values leave the placeholder image.
            if (user.getAvatar() != null && user.getAvatar().length() > 5)
                ImageLoader.getInstance()
                        .displayImage(user.getAvatar(), userPhoto);

            // A gender of "男" or "1" checks the man radio. Any other value falls to the women
            // radio, which is also the default when no user is loaded.
            if (user.getGender().equals("男") || user.getGender().equals("1")) {
                manRadio.setChecked(true);
            } else {
                womenRadio.setChecked(true);
            }
            nameEdit.setText(user.getName());
            birthdayText.setText(user.getBirthday());
        } else {
            womenRadio.setChecked(true);
        }

        // Item 0 starts the chooser with request code 291 and item 1 with 294. Each branch
        // replaces chooserManager and registers this activity as its listener before calling
        // choose(). The listener must be set first so the later submit can reach onImageChosen or
        // onError.
        photoDialogBuilder = new AlertDialog.Builder(this).setItems(
                R.array.items_dialog, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            chooserType = 291;
                            chooserManager = new ImageChooserManager(
                                    BrasatraUserInfoActivity.this,
                                    291,
                                    "myfolder", true);
                            chooserManager
                                    .setImageChooserListener(BrasatraUserInfoActivity.this);
                            try {
                                // The returned path is stored because the chooser may need it
                                // again when the result arrives. onActivityResult passes it to
                                // reinitialize.
                                mediaPath = chooserManager.choose();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (item == 1) {
                            chooserType = 294;
                            chooserManager = new ImageChooserManager(
                                    BrasatraUserInfoActivity.this,
                                    294,
                                    "myfolder", true);
                            chooserManager
                                    .setImageChooserListener(BrasatraUserInfoActivity.this);
                            try {
                                mediaPath = chooserManager.choose();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialogBuilder.show();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String sex;
                if (womenRadio.isChecked()) {
                    sex = "0";
                } else {
                    sex = "1";
                }

                if (user == null) {
                    Toast.makeText(getApplicationContext(), "更新失败",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                String uid = user.getUid();
                String nickname = nameEdit.getText().toString();
                // The birthday is sent exactly as shown in the text view, in whatever format
                // parseDate or onDateSet left it.
                String birthday = birthdayText.getText().toString();
                AccountApi.updateUserInfo(
                        getApplicationContext(),
                        uid,
                        nickname,
                        sex,
                        birthday,
                        new ResultCallback() {

                            @Override
                            public void onSuccess(Object result) {
                                // Expects a UserRes. Account fields from the response overwrite
                                // the cached name, birthday and gender. UserSession.reload runs
                                // after apply() so the session sees the new values. The screen
                                // then leaves through onBackPressed even if the response had no
                                // account.
                                if (result != null) {
                                    UserRes res = (UserRes) result;
                                    if (res != null) {
                                        Context context = getApplicationContext();
                                        if (res != null
                                                && res.getAccount() != null) {
                                            SharedPreferences.Editor editor = context
                                                    .getSharedPreferences("brasatraUser", Context.MODE_APPEND)
                                                    .edit();
                                            editor.putString("name", res.getAccount().getNickname());
                                            editor.putString("birthday", res.getAccount().getBirthday());
                                            editor.putString("gender", res.getAccount().getGender());
                                            editor.apply();

                                            UserSession.reload(context);
                                        }
                                        BrasatraUserInfoActivity.this
                                                .onBackPressed();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Object fail) {
                                // Shows the failure object's text, or a generic failure message
                                // when it is null.
                                Toast.makeText(
                                        getApplicationContext(),
                                        fail == null ? "更新失败" : fail
                                                .toString(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
            }
        });
        // Focus and click both open the same date dialog, so reaching the field by focus or by tap
        // behaves alike.
        birthdayText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // parseDate's array is read as year, 1-based month and day; the month is
                    // reduced by one because DatePickerDialog counts months from 0.
                    int[] d = AppInitializer.parseDate(birthdayText.getText()
                            .toString());
                    DatePickerDialog datePic = new DatePickerDialog(
                            BrasatraUserInfoActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                        int monthOfYear, int dayOfMonth) {
                                    // Writes the date back without zero padding. Picking 3 June
                                    // 1990 gives monthOfYear 5 and the text "1990-6-3".
                                    birthdayText.setText(year + "-"
                                            + (monthOfYear + 1) + "-"
                                            + dayOfMonth);
                                }
                            }, d[0], // 初始化显示的年
                            d[1] - 1, // 初始化显示的月
                            d[2] // 初始化显示的日
                    );
                    datePic.show();
                }
            }
        });
        birthdayText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same dialog as the focus listener: it starts at the parsed current text and
                // writes back the year, the 1-based month and the day, joined by dashes.
                int[] d = AppInitializer.parseDate(birthdayText.getText().toString());
                DatePickerDialog datePic = new DatePickerDialog(
                        BrasatraUserInfoActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                    int monthOfYear, int dayOfMonth) {

                                birthdayText.setText(year + "-"
                                        + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, d[0], // 初始化显示的年
                        d[1] - 1, // 初始化显示的月
                        d[2] // 初始化显示的日
                );
                datePic.show();
            }
        });
    }

    @Override
    public void onImageChosen(final ChosenImage image) {
        mediaPath = image.getFilePathOriginal();
        String processedPath = AppInitializer
                .processImage(getApplicationContext(), mediaPath);
        if (processedPath != null) {
            mediaPath = processedPath;
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast placesToast = Toast.makeText(getApplicationContext(),
                        "更新头像中...", Toast.LENGTH_LONG);
                placesToast.setGravity(Gravity.CENTER, 0, 0);
                placesToast.show();

                AccountApi.uploadAvatar(
                        getApplicationContext(),
                        AccountApi.getUid(getApplicationContext()),
                        mediaPath,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // The success toast shows before the result is checked. Any
                                // non-null result is treated as the new avatar URL: it is
                                // displayed when longer than five characters and always stored
                                // under "avatar" before the session reloads. The loading bar is
                                // hidden on every path, including a thrown exception.
                                Toast.makeText(getApplicationContext(),
                                        "更新头像成功", Toast.LENGTH_SHORT).show();
                                if (result != null) {
                                    try {
                                        String userphotourl = result
                                                .toString();
                                        if(userphotourl.length() > 5)
                                        ImageLoader.getInstance().displayImage(
                                                result.toString(), userPhoto);

                                        Context context = getApplicationContext();
                                        if (userphotourl != null) {
                                            SharedPreferences.Editor editor = context
                                                    .getSharedPreferences("brasatraUser", Context.MODE_APPEND)
                                                    .edit();
                                            editor.putString("avatar", userphotourl);
                                            editor.apply();

                                            UserSession.reload(context);
                                        }
                                        loadingBar.setVisibility(View.GONE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        loadingBar.setVisibility(View.GONE);
                                    }
                                } else {
                                    loadingBar.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(Object fail) {
                                Toast.makeText(getApplicationContext(),
                                        "更新头像失败", Toast.LENGTH_SHORT).show();
                                loadingBar.setVisibility(View.GONE);

                            }
                        });
            }
        });
    }

    @Override
    public void onError(final String reason) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                loadingBar.setVisibility(View.GONE);
                Toast.makeText(
                        BrasatraUserInfoActivity.this,
                        "无法读取该相册内容,请选择本地相册。 错误:" + reason,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 291 || requestCode == 294)) {
            loadingBar.setVisibility(View.VISIBLE);
            Toast placesToast = Toast.makeText(getApplicationContext(),
                    "加载图像中...", Toast.LENGTH_LONG);
            placesToast.setGravity(Gravity.CENTER, 0, 0);
            placesToast.show();

            // A null manager means this instance never built one. The manager is rebuilt from the
            // restored chooserType and primed with the restored mediaPath through reinitialize,
            // and only then given the result.
            if (chooserManager == null) {
                chooserManager = new ImageChooserManager(
                        BrasatraUserInfoActivity.this, chooserType,
                        "myfolder", true);
                chooserManager
                        .setImageChooserListener(BrasatraUserInfoActivity.this);
                chooserManager.reinitialize(mediaPath);
            }
            chooserManager.submit(requestCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to Umeng analytics on every resume. onPause closes the same session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        Intent it = new Intent(getApplicationContext(),
                BrasatraMain.class);
        it.putExtra("tagpage", 3);
        startActivity(it);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the chooser state needed by onActivityResult. An exception here is only printed,
        // and then the base class's state may not be saved either.
        try {
            outState.putInt("chooser_type", chooserType);
            outState.putString("media_path", mediaPath);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores each key only when present, so a bundle without the chooser keys keeps the
        // field defaults.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("chooser_type")) {
                chooserType = savedInstanceState.getInt("chooser_type");
            }
            if (savedInstanceState.containsKey("media_path")) {
                mediaPath = savedInstanceState.getString("media_path");
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }
}
