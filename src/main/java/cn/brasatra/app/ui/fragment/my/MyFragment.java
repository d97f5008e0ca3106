/*
 * Shows the user's profile page: avatar, nickname, favorite counts for videos, recipes and asks,
 * and a horizontal strip of recent play history. refreshUserInfo reads UserConfig. For a logged-in
 * user it fills the header and starts loadCounts; otherwise it resets everything to logged-out
 * placeholders. loadCounts merges four ContentService requests and routes each result to its view
 * by the result's runtime type. Menu clicks open login first when an entry needs a signed-in user,
 * and activities started with one of the five request codes report back through onActivityResult,
 * which refreshes the page on RESULT_OK. Clicks in the play history strip come back through
 * onSkip, which opens the video.
 */
package cn.brasatra.app.ui.fragment.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.MyApplication;
import cn.brasatra.app.R;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.data.ContentService;
import cn.brasatra.app.data.impl.ContentServiceImpl;
import cn.brasatra.app.content.favorite.FavoriteManageActivity;
import cn.brasatra.app.content.favorite.model.FavoriteAskDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteRecipeDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetailList;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.playhistory.PlayHistoryDetail;
import cn.brasatra.app.model.playhistory.PlayHistoryDetailList;
import cn.brasatra.app.content.user.AboutMeManageActivity;
import cn.brasatra.app.ui.adapter.PlayHistoryAdapter;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.util.TimeUtils;
import cn.brasatra.app.util.ImageLoaderUtil;

import com.bumptech.glide.Glide;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关于我 fragment
 */
public class MyFragment extends BaseFragment implements SkipListener {

    /**
     * Request codes for activities whose result should refresh the page; any of them coming back
     * with RESULT_OK calls refreshUserInfo.
     */
    private static final int REQUEST_CODE_LOGIN = 1001;
    private static final int REQUEST_CODE_SETTING = 1002;
    private static final int REQUEST_CODE_PROFILE = 1003;
    private static final int REQUEST_CODE_SHARE = 1004;
    private static final int REQUEST_CODE_FAVORITE = 1005;

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.text_nickname)
    TextView textNickname;

    @BindView(R.id.text_video_count)
    TextView textVideoCount;
    @BindView(R.id.text_recipe_count)
    TextView textRecipeCount;
    @BindView(R.id.text_ask_count)
    TextView textAskCount;

    @BindView(R.id.list_play_history_snapshot)
    HListView playHistoryList;
    private PlayHistoryAdapter playHistoryAdapter;
    /**
     * Created in onActivityCreated and used by loadCounts; null before then.
     */
    ContentService dataSource;

    public MyFragment() {
        // Required empty public constructor
    }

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
        // The adapter gets this fragment as its SkipListener, so item clicks land in onSkip.
        playHistoryAdapter = new PlayHistoryAdapter(getContext(), this);
        playHistoryList.setAdapter(playHistoryAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The data source must exist before refreshUserInfo, since a logged-in user triggers
        // loadCounts, which uses it. onActivityCreated runs after onViewCreated, so the bound
        // views and the adapter are ready too.
        dataSource = new ContentServiceImpl();
        refreshUserInfo();
    }

    @OnClick({R.id.img_avatar, R.id.linear_video, R.id.linear_recipe, R.id.linear_ask, R.id.text_share, R.id.text_notification, R.id.text_preference, R.id.text_about, R.id.text_setting, R.id.text_play_record, R.id.text_shopping, R.id.text_suggestion})
    public void onClick(View view) {
        // A logged-out user who taps a guarded entry gets LoginActivity with REQUEST_CODE_LOGIN,
        // so a successful login refreshes the page; shopping, about and setting open without the
        // check.
        switch (view.getId()) {
            case R.id.img_avatar:
                // The avatar and suggestion entries, like the other guarded entries, ask UserConfig
                // whether the user is logged in.
                if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                    LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
                    return;
                }
                AboutMeManageActivity.start(this, REQUEST_CODE_PROFILE, AboutMeManageActivity.TYPE_USER_INFO);
                return;
            case R.id.linear_recipe:
                if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                    LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
                    return;
                }
                // The three favorite entries open the same activity for a result and differ only
                // in the type string.
                FavoriteManageActivity.startForResult(this, REQUEST_CODE_FAVORITE, "recipe");
                return;
            case R.id.linear_video:
                if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                    LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
                    return;
                }
                FavoriteManageActivity.startForResult(this, REQUEST_CODE_FAVORITE, "video");
                return;
            case R.id.linear_ask:
                if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                    LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
                    return;
                }
                FavoriteManageActivity.startForResult(this, REQUEST_CODE_FAVORITE, "ask");
                return;
            case R.id.text_play_record:
                if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                    LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
                    return;
                }
                // Entries started with getContext() and -1 carry no code that onActivityResult
                // matches, so it never refreshes the page for them.
                AboutMeManageActivity.start(getContext(), -1, 102);
                break;
            case R.id.text_share:
                if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                    LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
                    return;
                }
                AboutMeManageActivity.start(this, REQUEST_CODE_SHARE, AboutMeManageActivity.TYPE_HOMEPAGE);
                break;
            case R.id.text_notification:
                if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                    LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
                    return;
                }
                AboutMeManageActivity.start(getContext(), -1, AboutMeManageActivity.TYPE_NOTICE);
                break;
            case R.id.text_shopping:
                AboutMeManageActivity.start(getContext(), -1, AboutMeManageActivity.TYPE_SHOP);
                break;
            case R.id.text_preference:
                if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                    LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
                    return;
                }
                AboutMeManageActivity.start(getContext(), -1, AboutMeManageActivity.TYPE_FOND_TAG);
                break;
            case R.id.text_suggestion:
                if (!ConfigAccess.getUserConfig().isLoggedIn()) {
                    LoginActivity.start(this, REQUEST_CODE_LOGIN, false);
                    return;
                }
                AboutMeManageActivity.start(getContext(), -1, AboutMeManageActivity.TYPE_SUGGESTION);
                break;
            case R.id.text_about:
                AboutMeManageActivity.start(getContext(), -1, AboutMeManageActivity.TYPE_ABOUT);
                break;
            case R.id.text_setting:
                AboutMeManageActivity.start(this, REQUEST_CODE_SETTING, AboutMeManageActivity.TYPE_SETTING);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every listed request code is handled the same way; a cancelled or failed result changes
        // nothing here.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                refreshUserInfo();
            }
        } else if (requestCode == REQUEST_CODE_SETTING) {
            if (resultCode == Activity.RESULT_OK) {
                refreshUserInfo();
            }
        } else if (requestCode == REQUEST_CODE_PROFILE) {
            if (resultCode == Activity.RESULT_OK) {
                refreshUserInfo();
            }
        } else if (requestCode == REQUEST_CODE_SHARE) {
            if (resultCode == Activity.RESULT_OK) {
                refreshUserInfo();
            }
        } else if (requestCode == REQUEST_CODE_FAVORITE) {
            if (resultCode == Activity.RESULT_OK) {
                refreshUserInfo();
            }
        }
    }

    public void refreshUserInfo() {
        if (ConfigAccess.getUserConfig().isLoggedIn()) {
            ImageLoaderUtil.loadAvatar(ConfigAccess.getUserConfig().getAvatar(), imgAvatar);
            // An empty display name falls back to a default nickname.
            if (!TextUtils.isEmpty(ConfigAccess.getUserConfig().getDisplayName())) {
                textNickname.setText(ConfigAccess.getUserConfig().getDisplayName());
            } else {
                textNickname.setText("小厨");
            }
            // The history strip keeps its current visibility until loadCounts reports play
            // history.
            loadCounts();
        } else {
            // Logged out: the history strip is hidden and the header is reset to a default avatar,
            // placeholder counts and a login prompt.
            if (playHistoryList.getVisibility() == View.VISIBLE) {
                playHistoryList.setVisibility(View.GONE);
            }

            // Glide loads the default avatar with a circle crop; passing the application instance
            // ties this load to the app rather than to this fragment's lifecycle.
            Glide.with(MyApplication.getInstance()).load(R.drawable.default_avatar).bitmapTransform(new jp.wasabeef.glide.transformations.CropCircleTransformation(MyApplication.getInstance())).into(imgAvatar);

            textVideoCount.setText("--");
            textRecipeCount.setText("--");
            textAskCount.setText("--");
            textNickname.setText("请登录");
        }
    }

    private void setCountText(TextView textView, String count) {
        textView.setText(count);
    }

    @Override
    public void onSkip(View view) {
        // The clicked view's tag is expected to hold its PlayHistoryDetail; a view with no tag is
        // ignored.
        PlayHistoryDetail detail = (PlayHistoryDetail) view.getTag();
        if (detail != null) {
            VideoManageActivity.startVideoDetail(getContext(), -1, detail.video.id);
        }
    }

    public void loadCounts() {

        // merge subscribes to all four requests at once and emits results in arrival order, so
        // onNext cannot rely on any order. The work runs on the io scheduler and the callbacks on
        // the main thread, where views may be touched. An error from any source ends the merged
        // stream, so results still pending are dropped.
        subscription = Observable.merge(dataSource.getFavoriteRecipes("1"), dataSource.getFavoriteVideos("1"), dataSource.getFavoriteAsks("1"), dataSource.getPlayHistory("1"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseResult>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(ResponseResult result) {
                        // Dispatch goes by the runtime type of result.result, so each count lands
                        // in its own TextView whatever the arrival order; results with a null or
                        // other type are skipped.
                        if (result.result != null && result.result instanceof FavoriteRecipeDetailList) {
                            setCountText(textRecipeCount, ((FavoriteRecipeDetailList) result.result).count);
                        } else if (result.result != null && result.result instanceof FavoriteVideoDetailList) {
                            setCountText(textVideoCount, ((FavoriteVideoDetailList) result.result).count);
                        } else if (result.result != null && result.result instanceof FavoriteAskDetailList) {
                            setCountText(textAskCount, ((FavoriteAskDetailList) result.result).count);
                        } else if (result.result != null && result.result instanceof PlayHistoryDetailList) {
                            // A non-empty history shows the strip, filled only with entries from
                            // the past week; an empty or missing list hides it.
                            if (((PlayHistoryDetailList) result.result).list != null && ((PlayHistoryDetailList) result.result).list.size() > 0) {
                                playHistoryList.setVisibility(View.VISIBLE);
                                playHistoryAdapter.setData(filterRecentHistory(((PlayHistoryDetailList) result.result).list));
                            } else {
                                playHistoryList.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Keeps, in their original order, the entries TimeUtils.isWithinWeek accepts. Null or empty input
     * gives an empty list, never null.
     */
    private ArrayList<PlayHistoryDetail> filterRecentHistory(ArrayList<PlayHistoryDetail> playHistoryDetails) {
        ArrayList<PlayHistoryDetail> tempList = new ArrayList<>();
        if (playHistoryDetails != null && playHistoryDetails.size() > 0) {
            for (PlayHistoryDetail playHistoryDetail : playHistoryDetails) {
                if (TimeUtils.isWithinWeek(playHistoryDetail.createTime)) {
                    tempList.add(playHistoryDetail);
                }
            }
        }
        return tempList;
    }

}
