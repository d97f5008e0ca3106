/*
 * Opens the favorites list filtered by a type string passed in the intent, one of TYPE_RECIPE,
 * TYPE_VIDEO or TYPE_SHARE.
 */
package cn.brasatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.brasatra.app.fragment.my.MyFavoriteListFragment;
import cn.brasatra.app.util.LogUtil;

/**
 * 收藏管理啊
 */
public class FavoriteManageActivity extends BaseFMActivity {

    private static final String TAG2 = LogUtil.makeLogTag(FavoriteManageActivity.class);

    /**
     * Values for the type given to start(Context, String) and passed on to
     * MyFavoriteListFragment.newInstance.
     */
    public static final String TYPE_RECIPE = "recipe";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_SHARE = "share";

    private static final String EXTRA_FAVORITE_TYPE = "favoriteType"; //收藏类型

    private String favoriteType; //收藏的类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoriteType = getIntent().getStringExtra(EXTRA_FAVORITE_TYPE);
        // There is no savedInstanceState check here, so this runs on every creation, including
        // recreation.
        showFragment(MyFavoriteListFragment.newInstance(favoriteType));
    }

    /**
     * No type extra is set here, so favoriteType reads as null in onCreate. The cast requires an
     * AppBaseActivity.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, FavoriteManageActivity.class);
        ((AppBaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Uses plain startActivity, so no result comes back for this variant.
     */
    public static void start(Context context, String favoriteType) {
        Intent intent = new Intent(context, FavoriteManageActivity.class);
        intent.putExtra(EXTRA_FAVORITE_TYPE, favoriteType);
        ((AppBaseActivity) context).startActivity(intent);
    }

}
