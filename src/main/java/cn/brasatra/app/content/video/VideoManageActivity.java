/*
 * Hosts one of four video screens in a single activity, picking the fragment from the launching
 * intent. An intent with a data URI chooses by path: "/category" opens a category's video list and
 * any other path opens a video's detail, both using the id query parameter. Otherwise the page
 * type and ids come from extras written by the static start methods, which use the same keys. The
 * three list-style screens are locked to portrait before their fragment is shown; the detail
 * screen is not.
 */
package cn.brasatra.app.content.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.content.home.tip.tipCategoryList.TipCategoryListFragment;
import cn.brasatra.app.content.video.relationVideoList.RelationVideoFragment;
import cn.brasatra.app.content.video.videodetail.VideoDetailFragment;
import cn.brasatra.app.content.video.videolist.VideoDetailListFragment;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ScreenUtil;

/**
 * 视频分区列表出口
 */
public class VideoManageActivity extends BaseFMActivity {

    private static final String TAG = LogUtil.tagFor(VideoManageActivity.class);
    public static final String PAGE_VIDEO_DETAIL = "videoDetail";
    public static final String PAGE_VIDEO_LIST = "videoList";
    public static final String PAGE_VIDEO_CATEGORY_LIST = "videoCategoryList";
    public static final String PAGE_RELATION_VIDEO_LIST = "relationVideoList";

    /**
     * Extra keys shared by onCreate and the start methods; renaming one on only one side breaks
     * the hand-off.
     */
    private static final String EXTRA_CATEGORY_ID = "categoryId";
    private static final String EXTRA_VIDEO_ID = "videoId";
    private static final String EXTRA_PAGE_TYPE = "pageType";
    private String videoId;
    private String categoryId;
    private String pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // Only the path is compared. For example, path "/category" with id=12 opens the list
            // for category 12, while any other path with id=12 opens the detail of video 12.
            if (uri.getPath().equals("/category")) {
                categoryId = uri.getQueryParameter("id");
                pageType = VideoManageActivity.PAGE_VIDEO_LIST;
            } else {
                videoId = uri.getQueryParameter("id");
                pageType = VideoManageActivity.PAGE_VIDEO_DETAIL;
            }

        } else {
            videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
            categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
            pageType = getIntent().getStringExtra(EXTRA_PAGE_TYPE);
        }
        // A page type matching none of the four constants leaves the activity without a fragment.
        BaseFragment fragment = null;
        if (TextUtils.equals(PAGE_VIDEO_DETAIL, pageType)) {
            fragment = VideoDetailFragment.newInstance(videoId);
            showFragment(fragment);
        } else if (TextUtils.equals(PAGE_VIDEO_LIST, pageType)) {
            ScreenUtil.setPortrait(this);
            fragment = VideoDetailListFragment.newInstance(categoryId);
            showFragment(fragment);
        } else if (TextUtils.equals(PAGE_VIDEO_CATEGORY_LIST, pageType)) {
            ScreenUtil.setPortrait(this);
            fragment = TipCategoryListFragment.newInstance();
            showFragment(fragment);
        } else if (TextUtils.equals(PAGE_RELATION_VIDEO_LIST, pageType)) {
            ScreenUtil.setPortrait(this);
            fragment = RelationVideoFragment.newInstance(videoId, "相关视频");
            showFragment(fragment);
        }
    }

    public static void startVideoDetail(Context context, int reqCode, String videoId) {
        // The video id travels through startVideo's categoryId parameter with isCategoryId false,
        // so it is stored under the video id extra.
        VideoManageActivity.startVideo(context, reqCode, videoId, false, PAGE_VIDEO_DETAIL);
    }

    /**
     * categoryId holds either a category id or a video id, and isCategoryId picks the extra it is
     * stored under. The context must be a BaseActivity, or the cast throws ClassCastException.
     */
    public static void startVideo(Context context, int reqCode, String categoryId, boolean isCategoryId, String pageType) {
        Intent intent = new Intent(context, VideoManageActivity.class);
        if (isCategoryId) {
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        } else {
            intent.putExtra(EXTRA_VIDEO_ID, categoryId);
        }
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        ((BaseActivity) context).startActivityForResult(intent, reqCode);
    }

    /**
     * Starting from the fragment routes the result for reqCode to the fragment's onActivityResult.
     * The fragment must be attached, since its activity serves as the intent's context.
     */
    public static void startVideoFromFragment(BaseFragment fragment, int reqCode, String categoryId, boolean isCategoryId, String pageType) {
        Intent intent = new Intent(fragment.getActivity(), VideoManageActivity.class);
        if (isCategoryId) {
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        } else {
            intent.putExtra(EXTRA_VIDEO_ID, categoryId);
        }
        intent.putExtra(EXTRA_PAGE_TYPE, pageType);
        fragment.startActivityForResult(intent, reqCode);
    }
}
