/*
 * Shows one video's picture, info, title, description and favorite state, plus a list of related
 * videos. newInstance puts the video id into an argument Bundle, and b reads ARG_VIDEO_ID from the
 * Bundle that n() returns. onViewCreated starts the detail and related-videos requests under one
 * subscriber, which tells results apart by runtime type, shows a loading indicator on start and
 * hides it on completion or error. A favorite tap changes videoDetail and the checkbox before the
 * request is answered, and detailSubscriber hides loading and reverts them if the request fails.
 * Tapping a related row asks the VideoManageActivity to switch to a new instance for that video.
 */
package cn.brasatra.app.fragment.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.activity.BaseFMActivity;
import cn.brasatra.app.activity.LoginActivity;
import cn.brasatra.app.activity.PlayerActivity;
import cn.brasatra.app.activity.VideoManageActivity;
import cn.brasatra.app.fragment.BaseFragment;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.video.VideoDetail;
import cn.brasatra.app.presenter.FavoritePresenter;
import cn.brasatra.app.presenter.VideoPresenter;
import cn.brasatra.app.presenter.impl.FavoritePresenterImpl;
import cn.brasatra.app.presenter.impl.VideoPresenterImpl;
import cn.brasatra.app.ui.adapter.RelatedVideoAdapter;
import cn.brasatra.app.ui.view.FixedListView;
import cn.brasatra.app.ui.viewholder.SkipListener;
import cn.brasatra.app.user.UserSession;
import cn.brasatra.app.util.ImageLoader;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.TimeFormatUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class VideoDetailFragment extends BaseFragment implements SkipListener {
    private static final String TAG = LogUtil.makeTag(VideoDetailFragment.class);

    /**
     * Request code for the login screen that opens when a logged-out user taps favorite.
     */
    private static final int REQUEST_LOGIN = 1001;

    private static final String ARG_VIDEO_ID = "videoId";
    private String videoId;

    /**
     * Null until the detail response arrives. Both click branches check it, and both the favorite
     * toggle and detailSubscriber flip its isFavorite.
     */
    private VideoDetail videoDetail;

    RelatedVideoAdapter relatedAdapter;

    VideoPresenter videoPresenter;

    FavoritePresenter favoritePresenter;

    @BindView(R.id.img_video_picture)
    ImageView imgVideoPicture;

    @BindView(R.id.img_video_play)
    ImageView imgVideoPlay;

    @BindView(R.id.text_video_info)
    TextView textVideoInfo;

    @BindView(R.id.text_checked_favorite)
    CheckedTextView favoriteCheckedText;

    @BindView(R.id.text_video_title)
    TextView textVideoTitle;

    @BindView(R.id.text_video_desc)
    TextView textVideoDesc;

    @BindView(R.id.list_relation_video)
    FixedListView fixedListView;

    @BindView(R.id.layout_relation_video)
    RelativeLayout relationVideoLayout;

    public static VideoDetailFragment newInstance(String videoId) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_ID, videoId);
        fragment.g(args);
        return fragment;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);

        videoId = n().getString(ARG_VIDEO_ID, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passing this as the SkipListener routes taps on related rows to onSkip.
        relatedAdapter = new RelatedVideoAdapter(q(), this);
        fixedListView.setAdapter(relatedAdapter);

        videoPresenter = new VideoPresenterImpl();
        // Both requests share one subscriber, so onNext checks each result's type instead of
        // assuming an order; the current user's id is sent with the detail request.
        subscription = Observable.c(
                videoPresenter.getVideoDetail(videoId, UserSession.getInstance(q()).getUserId()),
                videoPresenter.getRelatedVideos(videoId))
                .b(new Subscriber<ResponseResult<? extends Object>>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(ResponseResult<? extends Object> responseResult) {
                        if (responseResult.result instanceof VideoDetail) {
                            videoDetail = (VideoDetail) responseResult.result;

                            // The object r() returns must be a BaseFMActivity, or this cast throws
                            // ClassCastException; its screenWidth sets both sides, so the picture
                            // is square.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(((BaseFMActivity) VideoDetailFragment.this.r()).screenWidth, ((BaseFMActivity) VideoDetailFragment.this.r()).screenWidth);
                            imgVideoPicture.setLayoutParams(layoutParams);

                            ImageLoader.loadImage(VideoDetailFragment.this.q(), videoDetail.image, imgVideoPicture);
                            textVideoInfo.setText(VideoDetailFragment.this.q().getResources().getString(R.string.topic_video_info,
                                    videoDetail.tags, TimeFormatUtil.formatDuration(videoDetail.duration)));
                            textVideoTitle.setText(videoDetail.title);
                            textVideoDesc.setText(videoDetail.description);

                            // The checkbox starts from the favorite state in the detail response,
                            // which onClick then toggles.
                            favoriteCheckedText.setChecked(videoDetail.isFavorite());
                        } else if (responseResult.result instanceof ArrayList) {
                            if (((ArrayList) responseResult.result).size() > 0) {
                                relationVideoLayout.setVisibility(View.VISIBLE);
                                relatedAdapter.setVideos((ArrayList<VideoDetail>) responseResult.result);
                            } else {
                                relationVideoLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                });

        favoritePresenter = new FavoritePresenterImpl();
    }

    /**
     * A favorite tap from a logged-out user opens login instead. A tap before the detail has
     * loaded does nothing, and play also needs the detail.
     */
    @OnClick({R.id.text_checked_favorite, R.id.img_video_play})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_checked_favorite:
                if (UserSession.getInstance(q()).isLoggedIn()) {
                    if (videoDetail == null) {
                        break;
                    }
                    // Loading stays visible until detailSubscriber completes or fails.
                    showLoading();

                    // The UI changes before the server answers. Example: with isFavorite 1, a tap
                    // unchecks the box, sends the removal and sets the flag to 0; if that request
                    // errors, detailSubscriber turns the flag back to 1 and checks the box again.
                    if (videoDetail.isFavorite()) {
                        favoriteCheckedText.setChecked(false);
                        favoriteSubscription = favoritePresenter.removeFavorite(
                                UserSession.getInstance(q()).getUserId(), "video", videoId).b(detailSubscriber);

                        videoDetail.isFavorite = 0;
                    } else {
                        favoriteSubscription = favoritePresenter.addFavorite(UserSession.getInstance(q()).getUserId(),
                                "video", videoId).b(detailSubscriber);

                        videoDetail.isFavorite = 1;
                        favoriteCheckedText.setChecked(true);
                    }
                } else {
                    LoginActivity.launchForResult(this, REQUEST_LOGIN, false);
                }
                break;
            case R.id.img_video_play:
                if (videoDetail != null) {
                    PlayerActivity.launch(q(), videoDetail);
                }
                break;
        }
    }

    /**
     * Holds only the latest favorite request; each tap replaces it.
     */
    private Subscription favoriteSubscription;

    /**
     * After super.M(), any favorite request still running is cancelled, so detailSubscriber
     * receives no more callbacks.
     */
    @Override
    public void M() {
        super.M();

        if (favoriteSubscription != null && !favoriteSubscription.isUnsubscribed()) {
            favoriteSubscription.unsubscribe();
        }
    }

    @Override
    public void onSkip(View view) {
        // The row's tag carries its VideoDetail, and a null tag is ignored; the activity field
        // must be a VideoManageActivity for the switch.
        VideoDetail videoDetail = (VideoDetail) view.getTag();
        if (videoDetail != null) {
            ((VideoManageActivity) activity).switchFragment(newInstance(videoDetail.id));
        }
    }

    /**
     * Shared by add and remove favorite. It hides the loading indicator and, on error, reverts the
     * optimistic toggle. The response body is never read.
     */
    Observer<ResponseResult> detailSubscriber = new Observer<ResponseResult>() {
        @Override
        public void onCompleted() {
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            // Flips the flag that onClick set: after a failed add, 1 becomes 0, and the checkbox
            // follows.
            videoDetail.isFavorite = videoDetail.isFavorite() ? 0 : 1;
            favoriteCheckedText.setChecked(videoDetail.isFavorite());
        }

        @Override
        public void onNext(ResponseResult responseResult) {

        }
    };
}
