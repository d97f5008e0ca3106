/*
 * Hosts one favorites list screen, picking the fragment from the type string that the static start
 * helpers put into the launching Intent. The helpers let an Activity or a fragment open it, with
 * or without asking for a result. On first creation it shows the ask or video list fragment, and
 * on recreation it relies on the restored fragment.
 */
package cn.brasatra.app.content.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brasatra.app.content.favorite.favoriteAskList.FavoriteAskListFragment;
import cn.brasatra.app.content.favorite.favoriteVideoList.FavoriteVideoListFragment;
import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.util.LogUtil;

public class FavoriteManageActivity extends BaseFMActivity {
    private static final String TAG2 = LogUtil.tagFor(FavoriteManageActivity.class);

    /**
     * These strings also tag each FavoriteDetail, and FavoriteListAdapter compares against them to
     * choose what a row shows.
     */
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_RECIPE = "recipe";
    public static final String TYPE_ASK = "ask";
    private static final String KEY_FAVORITE_TYPE = "favoriteType";
    private String favoriteType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is read before the saved-state check, so it is set on recreation as well.
        favoriteType = getIntent().getStringExtra(KEY_FAVORITE_TYPE);
        // After recreation the fragment manager restores the earlier fragment, and adding another
        // one here would show two lists.
        if (savedInstanceState != null) {
            return;
        }
        // Only ask and video get a fragment; recipe, an unknown type, or a missing extra (null)
        // leaves the screen without a list.
        if (TextUtils.equals(TYPE_ASK, favoriteType)) {
            showFragment(new FavoriteAskListFragment());
        } else if (TextUtils.equals(TYPE_VIDEO, favoriteType)) {
            showFragment(new FavoriteVideoListFragment());
        }
    }

    /**
     * The context must be a BaseActivity, or the cast throws a ClassCastException.
     */
    public static void startForResult(Context context, int requestCode, String favoriteType) {
        Intent intent = new Intent(context, FavoriteManageActivity.class);
        intent.putExtra(KEY_FAVORITE_TYPE, favoriteType);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The request starts from the fragment, so the result goes to that fragment's
     * onActivityResult.
     */
    public static void startForResult(BaseFragment baseFragment, int requestCode, String favoriteType) {
        Intent intent = new Intent(baseFragment.getContext(), FavoriteManageActivity.class);
        intent.putExtra(KEY_FAVORITE_TYPE, favoriteType);
        baseFragment.startActivityForResult(intent, requestCode);
    }


    public static void start(Context context, String favoriteType) {
        Intent intent = new Intent(context, FavoriteManageActivity.class);
        intent.putExtra(KEY_FAVORITE_TYPE, favoriteType);
        ((BaseActivity) context).startActivity(intent);
    }
}
