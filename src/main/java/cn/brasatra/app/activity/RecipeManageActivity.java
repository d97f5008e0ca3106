/*
 * Shows the detail of one recipe. The recipe ID comes from the id parameter of a data URI, or else
 * from the intent extra that start sets.
 */
package cn.brasatra.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.brasatra.app.fragment.RecipeDetailFragment;
import cn.brasatra.app.util.LogUtil;

/**
 * 食谱的FragmentManage所在地
 */
public class RecipeManageActivity extends BaseFMActivity {

    private static final String TAG = LogUtil.makeLogTag(RecipeManageActivity.class);

    private static final String EXTRA_RECIPE_ID = "recipeId";

    private String recipeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {//从Uri中读取食谱ID
            recipeId = uri.getQueryParameter("id");
        } else {
            //正常流程食谱ID
            recipeId = getIntent().getStringExtra(EXTRA_RECIPE_ID);
        }

        // With no ID nothing is shown and the container stays empty, with no list fallback. There
        // is also no savedInstanceState check, so this runs again on recreation.
        if (!TextUtils.isEmpty(recipeId)) {
            showFragment(RecipeDetailFragment.newInstance(recipeId));
        }
    }

    /**
     * 通过RECIPEID 来启动RecipeManageActivity
     */
    public static void start(Context context, int requestCode, String recipeId) {
        // context must be an AppBaseActivity, and the result comes back to it under requestCode.
        Intent intent = new Intent(context, RecipeManageActivity.class);
        intent.putExtra(EXTRA_RECIPE_ID, recipeId);
        ((AppBaseActivity) context).startActivityForResult(intent, requestCode);
    }
}
