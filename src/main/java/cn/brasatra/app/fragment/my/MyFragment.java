/*
 * Drives the personal page: it shows the user's avatar, nickname, favorite counts and a list of
 * recent plays, and routes each menu entry to its screen. refreshUserInfo fills the header from
 * AppConfig and, for a logged-in user, calls loadCounts, which needs the presenters that
 * onActivityCreated creates just before the first refresh. Most entries send a logged-out user to
 * LoginActivity for a result, and a RESULT_OK return from login or settings runs refreshUserInfo
 * again so the page matches the new state. A suggestion tip stays hidden once dismissed, through a
 * flag kept in the app preferences.
 */
package cn.brasatra.app.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.MyApplication;
import cn.brasatra.app.R;
import cn.brasatra.app.activity.AboutMeManageActivity;
import cn.brasatra.app.activity.FavoriteManageActivity;
import cn.brasatra.app.activity.LoginActivity;
import cn.brasatra.app.activity.VideoManageActivity;
import cn.brasatra.app.data.AppConfig;
import cn.brasatra.app.data.UserSession;
import cn.brasatra.app.fragment.BaseFragment;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.favorite.FavoriteRecipeDetailList;
import cn.brasatra.app.model.favorite.FavoriteVideoDetailList;
import cn.brasatra.app.model.playhistory.PlayHistoryDetail;
import cn.brasatra.app.model.playhistory.PlayHistoryDetailList;
import cn.brasatra.app.presenter.FavoritePresenter;
import cn.brasatra.app.presenter.PlayHistoryPresenter;
import cn.brasatra.app.presenter.impl.FavoritePresenterImpl;
import cn.brasatra.app.presenter.impl.PlayHistoryPresenterImpl;
import cn.brasatra.app.ui.adapter.PlayHistoryAdapter;
import cn.brasatra.app.ui.viewholder.SkipListener;
import cn.brasatra.app.util.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import it.sephiroth.android.library.widget.HListView;

import rx.Observable;
import rx.Subscriber;

public class MyFragment extends BaseFragment implements SkipListener {

    @BindView(R.id.text_nickname)
    TextView textNickname;

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;

    @BindView(R.id.linear_video)
    LinearLayout linearVideo;

    @BindView(R.id.linear_recipe)
    LinearLayout linearRecipe;

    @BindView(R.id.linear_share)
    LinearLayout linearShare;

    @BindView(R.id.text_play_record)
    TextView textPlayRecord;

    @BindView(R.id.text_video_count)
    TextView textVideoCount;

    @BindView(R.id.text_recipe_count)
    TextView textRecipeCount;

    @BindView(R.id.text_share_count)
    TextView textShareCount;

    /**
     * Recent-play list; loadCounts shows it only when the history list is non-empty, and the
     * logged-out branch of refreshUserInfo hides it.
     */
    @BindView(R.id.list_play_history_snapshot)
    HListView playHistoryList;

    private PlayHistoryAdapter playHistoryAdapter;

    @BindView(R.id.text_notification)
    TextView textNotification;

    @BindView(R.id.text_shopping)
    TextView textShopping;

    @BindView(R.id.text_preference)
    TextView textPreference;

    @BindView(R.id.text_about)
    TextView textAbout;

    @BindView(R.id.text_setting)
    TextView textSetting;

    /**
     * Request codes for result-returning screens; onActivityResult acts only on REQUEST_LOGIN and
     * REQUEST_SETTING.
     */
    private static final int REQUEST_LOGIN = 1001;
    private static final int REQUEST_SETTING = 1002;
    private static final int REQUEST_PROFILE = 1003;

    @BindView(R.id.text_suggestion_tips)
    TextView suggestionTipsText;

    FavoritePresenter favoritePresenter;
    PlayHistoryPresenter playHistoryPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reading the saved flag on each view creation keeps the tip hidden on later visits once a
        // tap on text_suggestion_tips has set it.
        if (AppConfig.getPreferences().isSuggestionTipsRead()) {
            suggestionTipsText.setVisibility(View.GONE);
        } else {
            suggestionTipsText.setVisibility(View.VISIBLE);
        }

        // The adapter gets this fragment as its SkipListener, so a tapped history item reaches
        // onSkip.
        playHistoryAdapter = new PlayHistoryAdapter(getContext(), this);
        playHistoryList.setAdapter(playHistoryAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both presenters must exist before refreshUserInfo, because a logged-in refresh goes on
        // to loadCounts, which calls both.
        playHistoryPresenter = new PlayHistoryPresenterImpl();
        favoritePresenter = new FavoritePresenterImpl();
        refreshUserInfo();
    }

    /**
     * Avatar, video, recipe, share, play record, notification, preference and suggestion first
     * check login and open LoginActivity under REQUEST_LOGIN when needed, while shopping, about
     * and settings open directly; the avatar and suggestion checks use UserSession, the others
     * AppConfig.
     */
    @OnClick({R.id.img_avatar, R.id.linear_video, R.id.linear_recipe, R.id.linear_share, R.id.text_play_record,
            R.id.text_notification, R.id.text_shopping, R.id.text_preference, R.id.text_about, R.id.text_setting, R.id.text_suggestion_tips, R.id.text_suggestion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:
                if (!UserSession.getInstance(activity).isLogin()) {
                    LoginActivity.startForResult(this, REQUEST_LOGIN, false);
                } else {
                    // Each page entry passes AboutMeManageActivity its own code from 101 to 108,
                    // with -1 as the request code for all but this one and settings.
                    AboutMeManageActivity.start(getContext(), REQUEST_PROFILE, 108);
                }
                break;

            case R.id.linear_video:
                if (!AppConfig.getInstance().isLogin()) {
                    LoginActivity.startForResult(this, REQUEST_LOGIN, false);
                } else {
                    // These type strings are the same values MyFavoriteListFragment compares its
                    // type against.
                    FavoriteManageActivity.start(getContext(), "video");
                }
                break;

            case R.id.linear_recipe:
                if (!AppConfig.getInstance().isLogin()) {
                    LoginActivity.startForResult(this, REQUEST_LOGIN, false);
                } else {
                    FavoriteManageActivity.start(getContext(), "recipe");
                }
                break;

            case R.id.linear_share:
                if (!AppConfig.getInstance().isLogin()) {
                    LoginActivity.startForResult(this, REQUEST_LOGIN, false);
                } else {
                    FavoriteManageActivity.start(getContext(), "share");
                }
                break;

            case R.id.text_play_record:
                if (!AppConfig.getInstance().isLogin()) {
                    LoginActivity.startForResult(this, REQUEST_LOGIN, false);
                } else {
                    AboutMeManageActivity.start(getContext(), -1, 102);
                }
                break;

            case R.id.text_notification:
                if (!AppConfig.getInstance().isLogin()) {
                    LoginActivity.startForResult(this, REQUEST_LOGIN, false);
                } else {
                    AboutMeManageActivity.start(getContext(), -1, 101);
                }
                break;

            case R.id.text_shopping:
                AboutMeManageActivity.start(getContext(), -1, 103);
                break;

            case R.id.text_preference:
                if (!AppConfig.getInstance().isLogin()) {
                    LoginActivity.startForResult(this, REQUEST_LOGIN, false);
                } else {
                    AboutMeManageActivity.start(getContext(), -1, 104);
                }
                break;

            case R.id.text_about:
                AboutMeManageActivity.start(getContext(), -1, 105);
                break;

            case R.id.text_setting:
                // Settings is the one AboutMeManageActivity page opened through startForResult, so
                // a RESULT_OK return under REQUEST_SETTING refreshes the header.
                AboutMeManageActivity.startForResult(this, REQUEST_SETTING, 106);
                break;

            case R.id.text_suggestion_tips:
                // Hiding the view and saving the flag together keep the tip gone now and on the
                // next onViewCreated.
                suggestionTipsText.setVisibility(View.GONE);
                AppConfig.getPreferences().setSuggestionTipsRead(true);
                break;

            case R.id.text_suggestion:
                //跳转到建议反馈。
                if (!UserSession.getInstance(activity).isLogin()) {
                    LoginActivity.startForResult(this, REQUEST_LOGIN, false);
                } else {
                    AboutMeManageActivity.start(getContext(), -1, 107);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, and any result other than RESULT_OK, leave the page as it is.
        if (requestCode == REQUEST_LOGIN) {
            //登录
            if (resultCode == Activity.RESULT_OK) {
                refreshUserInfo();
            }
        } else if (requestCode == REQUEST_SETTING) {
            //设置
            if (resultCode == Activity.RESULT_OK) {
                refreshUserInfo();
            }
        }

    }

    /**
     * Example: logged in with an empty stored avatar and nickname, the header shows the default
     * avatar drawable and a fixed default nickname, and loadCounts then fills the counts.
     */
    public void refreshUserInfo() {
        if (AppConfig.getInstance().isLogin()) {

            if (!TextUtils.isEmpty(AppConfig.getInstance().getAvatar())) {
                // An uploaded avatar is passed through ImageLoader.getImageUrl before loading,
                // while the other branch loads the stored value as it is.
                if (AppConfig.getInstance().isAvatarUploaded()) {
                    Glide.with(getContext().getApplicationContext()).load(ImageLoader.getImageUrl(AppConfig.getInstance().getAvatar()))
                            .a(new Transformation[]{new jp.wasabeef.glide.transformations.d(getContext())})
                            .d(R.drawable.default_avatar)
                            .j(R.drawable.default_avatar)
                            .into(imgAvatar);
                } else {
                    Glide.with(MyApplication.getInstance()).load(AppConfig.getInstance().getAvatar())
                            .a(new Transformation[]{new jp.wasabeef.glide.transformations.d(getContext())})
                            .into(imgAvatar);
                }
            } else {
                Glide.with(MyApplication.getInstance()).load(R.drawable.default_avatar)
                        .a(new Transformation[]{new jp.wasabeef.glide.transformations.d(getContext())})
                        .into(imgAvatar);
            }

            if (!TextUtils.isEmpty(AppConfig.getInstance().getNickname())) {
                textNickname.setText(AppConfig.getInstance().getNickname());
            } else {//未改变过昵称
                textNickname.setText("味小库");
            }

            // Counts are requested only when logged in; the logged-out branch shows "--"
            // placeholders instead.
            loadCounts();
        } else {

            // Logging out hides the history list, resets the avatar to the default drawable and
            // replaces the counts and nickname with placeholder text, so no earlier user's data
            // stays on screen.
            if (playHistoryList.getVisibility() == View.VISIBLE) {
                playHistoryList.setVisibility(View.GONE);
            }

            Glide.with(MyApplication.getInstance()).load(R.drawable.default_avatar)
                    .a(new Transformation[]{new jp.wasabeef.glide.transformations.d(getContext())})
                    .into(imgAvatar);
            textVideoCount.setText("--");
            textRecipeCount.setText("--");
            textShareCount.setText("--");
            textNickname.setText("请登录");
        }
    }

    private void setTextView(TextView view, String text) {
        view.setText(text);
    }

    @Override
    public void onSkip(View view) {
        // The tag is cast straight to PlayHistoryDetail, so only the history adapter's views may
        // call this; a null tag is ignored, and -1 and false pass through to
        // VideoManageActivity.start.
        PlayHistoryDetail detail = (PlayHistoryDetail) view.getTag();
        if (detail != null) {
            VideoManageActivity.start(getContext(), -1, detail.video.id, false);
        }
    }

    /**
     * 加载视频收藏数、食谱收藏数和播放记录。
     */
    public void loadCounts() {

        // Three requests are built with the user id and the fixed argument "1", and a single
        // subscriber receives their responses; handleResult tells them apart by the runtime type
        // of result.
        requestSubscription = Observable.c(favoritePresenter.getFavoriteVideos(AppConfig.getInstance().getUserId(), "1"), favoritePresenter.getFavoriteRecipes(AppConfig.getInstance().getUserId(), "1")
                , playHistoryPresenter.getPlayHistory(AppConfig.getInstance().getUserId(), "1"))
                .d(rx.f.c.e()
                ).a(rx.a.b.a.a()
        ).b(new Subscriber<ResponseResult<Object>>() {
            @Override
            public void onNext(ResponseResult<Object> response) {
                handleResult(response);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
            }

            public void handleResult(ResponseResult<Object> result) {
                // Example: a FavoriteVideoDetailList whose count is "3" sets the video count text
                // to 3, and a PlayHistoryDetailList with a null or empty list hides the history
                // list; a null result or any other type changes nothing.
                if (result.result != null && result.result instanceof FavoriteRecipeDetailList) {//食谱数
                    setTextView(textRecipeCount, ((FavoriteRecipeDetailList) result.result).count);

                } else if (result.result != null && result.result instanceof FavoriteVideoDetailList) {//视频
                    setTextView(textVideoCount, ((FavoriteVideoDetailList) result.result).count);

                } else if (result.result != null && result.result instanceof PlayHistoryDetailList) {
                    // The list is shown and handed its data only when history exists, so it never
                    // appears empty.
                    if (((PlayHistoryDetailList) result.result).list != null && ((PlayHistoryDetailList) result.result).list.size() > 0) {
                        playHistoryList.setVisibility(View.VISIBLE);
                        playHistoryAdapter.setData(((PlayHistoryDetailList) result.result).list);
                    } else {
                        playHistoryList.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
