/*
 * Shows either one video's detail or a category's video list. IDs come from a data URI, where the
 * path /category marks the id as a category, or from the intent extras that start sets. A
 * non-empty categoryId selects the list; otherwise the detail view is shown.
 */
package cn.brasatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brasatra.app.fragment.video.VideoDetailFragment;
import cn.brasatra.app.fragment.video.VideoDetailListFragment;
import cn.brasatra.app.util.LogUtil;

/**
 * 视频的FragmentManage所在地
 */
public class VideoManageActivity extends BaseFMActivity {

    private static final String TAG = LogUtil.makeLogTag(VideoManageActivity.class);

    private static final String EXTRA_VIDEO_ID = "videoId";
    private static final String EXTRA_CATEGORY_ID = "categoryId";
    private String videoId;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        if (uri != null) {//从Uri中读取视频或分类ID
            // Example: path /category with id=7 sets categoryId to "7"; any other path treats the
            // id as a video ID.
            if (uri.getPath().equals("/category")) {
                categoryId = uri.getQueryParameter("id");
            } else {
                videoId = uri.getQueryParameter("id");
            }
        } else {
            //正常流程视频ID
            videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
            // start sets only one of the two extras, so the other reads as null.
            categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        }

        // Category takes priority when present. With neither set, VideoDetailFragment receives a
        // null videoId.
        if (TextUtils.isEmpty(categoryId)) {
            showFragment(VideoDetailFragment.newInstance(videoId));
        } else {
            showFragment(VideoDetailListFragment.newInstance(categoryId));
        }
    }

    /**
     * 通过视频ID或分类ID来启动 VideoManageActivity
     */
    public static void start(Context context, int requestCode, String id, boolean isCategory) {
        // isCategory picks the extra key, which decides the fragment onCreate shows. context must
        // be an AppBaseActivity.
        Intent intent = new Intent(context, VideoManageActivity.class);
        if (isCategory) {
            intent.putExtra(EXTRA_CATEGORY_ID, id);
        } else {
            intent.putExtra(EXTRA_VIDEO_ID, id);
        }

        ((AppBaseActivity) context).startActivityForResult(intent, requestCode);
    }
}
