/*
 * Shows a single recipe, either as its detail screen or as a share preview. The recipe id comes
 * from an opening URI or from an extra set by start, and a second extra picks which fragment
 * onCreate passes to showFragment.
 */
package cn.brasatra.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.brasatra.app.base.activity.BaseActivity;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.ui.fragment.RecipeDetailFragment;
import cn.brasatra.app.ui.fragment.ShareRecipePreviewFragment;
import cn.brasatra.app.util.LogUtil;

public class RecipeManageActivity extends BaseFMActivity {

    private static final String EXTRA_RECIPE_ID = "recipeId";
    private static final String EXTRA_FRAGMENT = "fragment";

    private static final String TAG3 = LogUtil.tagFor(RecipeManageActivity.class);

    private String recipeId;

    public static int TYPE_DETAIL = 1;
    public static int TYPE_SHARE_PREVIEW = 2;

    private int fragmentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // A data URI wins over the extra: for the query id=42, recipeId becomes "42", and a URI
        // without id leaves recipeId null.
        if (uri != null) {
            recipeId = uri.getQueryParameter("id");
        } else {
            recipeId = getIntent().getStringExtra(EXTRA_RECIPE_ID);
        }
        // A missing type falls back to TYPE_DETAIL, and any value other than the two types shows
        // nothing.
        fragmentType = getIntent().getIntExtra(EXTRA_FRAGMENT, TYPE_DETAIL);
        // On recreation the fragment manager restores the fragment already shown, so nothing new
        // is added.
        if (savedInstanceState != null) {
            return;
        }
        if (fragmentType == TYPE_DETAIL) {
            showFragment(RecipeDetailFragment.newInstance(recipeId));

        } else if (fragmentType == TYPE_SHARE_PREVIEW) {
            showFragment(ShareRecipePreviewFragment.newInstance(recipeId));
        }
    }

    public static void start(Context context, int requestCode, String recipeId, int fragmentType) {
        Intent intent = new Intent(context, RecipeManageActivity.class);
        intent.putExtra(EXTRA_RECIPE_ID, recipeId);
        intent.putExtra(EXTRA_FRAGMENT, fragmentType);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);

    }

}
