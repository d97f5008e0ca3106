/*
 * Shows a category passed in or already saved, lets the user toggle it in the kitchen, and fills
 * in its details from a network load. onCreate resolves the category, sets the save button's
 * state, then starts the load. Only a successful load creates infoWidget, the comment header and
 * the footer bar. The footer's callback and onResume both refresh infoWidget, which stays null
 * until then. The category is saved to and restored from instance state under the same
 * "BrasatraCategory" key the Intent uses.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.CategoryDetailApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.dao.CategoryDetailRes;
import cn.brasatra.dao.FoodsProductDetail;
import cn.brasatra.dao.BrasatraCategory;
import cn.brasatra.dao.BrasatraSQLiteOpenHelper;
import cn.brasatra.widget.ActionPanel;
import cn.brasatra.widget.ButtonStateHelper;
import cn.brasatra.widget.CategoryHeader;
import cn.brasatra.widget.FooterBar;
import cn.brasatra.widget.InputMethodRelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * Detail screen for the "BrasatraCategory" parcelable. A copy already saved in the kitchen database
 * replaces the Intent's copy. Details are loaded by id with type "4".
 */
public class BrasatraProductDetailActivity extends Activity {
    /**
     * Comes from the Intent, from instance state when the Intent has none, or from the kitchen
     * database when a saved copy exists.
     */
    BrasatraCategory category;
    ImageView coverImage;
    TextView titleText, treeText, descriptionText;
    Button saveButton;
    private LinearLayout categoryPrdLayout;
    private LinearLayout majorTable, keyValueTable;
    LinearLayout recipeMain;
    ProgressBar loadingBar;
    /**
     * Created only after a successful detail load; it is null before that.
     */
    ActionPanel infoWidget;
    InputMethodRelativeLayout inputLayout;
    private TextView titleView;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brasatra_product_detail_info);
        backButton = (ImageButton) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
        inputLayout = (InputMethodRelativeLayout) findViewById(R.id.i_layout);
        titleView = (TextView) findViewById(R.id.catalog_title_name);
        loadingBar = (ProgressBar) findViewById(R.id.detail_loading);
        recipeMain = (LinearLayout) findViewById(R.id.recipe_main);
        categoryPrdLayout = (LinearLayout) findViewById(R.id.category_prd_layout);
        coverImage = (ImageView) findViewById(R.id.category_detail_image);
        titleText = (TextView) findViewById(R.id.category_detail_title);
        treeText = (TextView) findViewById(R.id.category_detail_tree);
        descriptionText = (TextView) findViewById(R.id.category_detail_description);
        saveButton = (Button) findViewById(R.id.save_kitche_layout);
        majorTable = (LinearLayout) findViewById(R.id.category_major_table);
        keyValueTable = (LinearLayout) findViewById(R.id.category_keyvalue_table);
        // Toggles kitchen membership. The button's tag is read as its saved state, where null or
        // "false" means not in the kitchen.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (category == null || category == null) {
                    return;
                }
                // Marked for kitchen refresh before the toggle, whether or not the database change
                // succeeds.
                category.setRefreshInkitchen(true);
                if (saveButton.getTag() == null || saveButton.getTag().equals("false")) {
                    //不在厨房内
                    if (category.setSavedInKitchen(getApplicationContext(), true, AccountApi.getUserId(getApplicationContext()),
                                                   BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getApplicationContext()))) {
                        // The button is restyled only when setSavedInKitchen reports success.
                        updateSaveButton();
                    }
                } else {
                    //已经在厨房内
                    if (category.setSavedInKitchen(getApplicationContext(), false, AccountApi.getUserId(getApplicationContext()),
                                                   BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getApplicationContext()))) {
                        updateSaveButton();
                    }
                }
            }
        });
        Bundle extras = this.getIntent().getExtras();
        // The Intent must carry extras; the parcelable itself may be missing, in which case
        // instance state is tried next.
        this.category = (BrasatraCategory) extras.getParcelable("BrasatraCategory");
        if (savedInstanceState != null) {
            if (this.category == null) {
                this.category = (BrasatraCategory) savedInstanceState.getParcelable("BrasatraCategory");
            }
        }
        AppInitializer.init(this.getApplicationContext());
        if (this.category != null) {
            // Looks up a saved copy by its other id, not by getId, and that copy takes precedence
            // over the passed one.
            BrasatraCategory c = BrasatraCategory.findBrasatraCategoryIsSavedInKitchenById(this.category.getWecookid(),
                                                                                     BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getApplicationContext()));
            if (c != null) {
                this.category = c;//使用数据库中已保存的版本
            }
            // Only a saved category restyles the button; otherwise it keeps its layout default.
            if (category.isSavedInKitchen()) {
                updateSaveButton();
            }
            titleView.setText(this.category.getTitle());
            final String id = this.category.getId();
            // Without an id no request is made, and the loading bar stays hidden.
            if (id != null) {
                this.loadingBar.setVisibility(View.VISIBLE);
                CategoryDetailApi
                        .loadDetail(this.getApplicationContext(), id, "4", new ResultCallback() {
                            @Override
                            public final void onSuccess(Object result) {
                                // The loading bar is hidden as soon as any reply arrives, even an
                                // empty one.
                                loadingBar.setVisibility(View.GONE);
                                CategoryDetailRes res = (CategoryDetailRes) result;
                                if (res != null) {
                                    FoodsProductDetail detail = res.getDetail();
                                    if (detail != null) {
                                        // The cover is loaded only when it is present and its URL
                                        // passes verifyUrl.
                                        if (detail.getCover() != null && detail.getCover().verifyUrl()) {
                                            ImageLoader.getInstance().displayImage(detail.getCover().getUrl(), coverImage);
                                        }
                                        if (!TextUtils.isEmpty(detail.getTitle())) {
                                            titleText.setText(detail.getTitle());
                                        }
                                        if (!TextUtils.isEmpty(detail.getTreeString())) {
                                            treeText.setText(res.getDetail().getTreeString());
                                        }
                                        if (!TextUtils.isEmpty(detail.getDescription())) {
                                            descriptionText.setText(detail.getDescription());
                                        }

                                        // The panel's own callbacks do nothing. It is kept in a
                                        // field so that onResume and the footer callback can
                                        // refresh it.
                                        infoWidget = new ActionPanel(BrasatraProductDetailActivity.this,
                                                                     "4", id, new ResultCallback() {
                                                    @Override
                                                    public void onSuccess(Object result_) {
                                                    }

                                                    @Override
                                                    public void onFailure(Object result_) {
                                                    }
                                                });
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                        // The same 30 dp margin, in pixels, spaces the panel and
                                        // the header; the header gets twice as much below it.
                                        int margin = AppInitializer.dipToPx(getApplicationContext(), 30.0F);
                                        params.setMargins(0, margin, 0, margin);
                                        LinearLayout infoPannel = infoWidget.getView();
                                        infoPannel.setLayoutParams(params);
                                        recipeMain.addView(infoPannel);

                                        CategoryHeader commentHeader = new CategoryHeader(BrasatraProductDetailActivity.this,
                                                                                          res.getDetail().getTitle(), true);
                                        RelativeLayout.LayoutParams commentParams = new RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                        commentParams.setMargins(0, margin, 0, 2 * margin);
                                        commentHeader.getView().setLayoutParams(commentParams);
                                        recipeMain.addView(commentHeader.getView());
                                        // The footer reports through the callback field, which
                                        // refreshes infoWidget. That is safe here because
                                        // infoWidget was assigned just above.
                                        FooterBar fooderBar = new FooterBar(getApplicationContext(),
                                                                            "4", id, callback);
                                        inputLayout.addView(fooderBar.getView());
                                    }
                                }
                            }

                            @Override
                            public final void onFailure(Object result_) {
                                // Shows the failure object's text, or a default message when it is
                                // null.
                                Toast.makeText(getApplicationContext(), result_ == null ? "加载失败..." : result_.toString(),
                                               Toast.LENGTH_SHORT).show();
                                loadingBar.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    /**
     * Set at construction, before onCreate runs, so it already exists when the footer bar is
     * built.
     */
    private ResultCallback callback = new ResultCallback() {
        @Override
        public void onSuccess(Object result_) {
            infoWidget.refresh();
        }

        @Override
        public void onFailure(Object result_) {
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current category, possibly the database copy, under the key that onCreate
        // reads back.
        try {
            outState.putParcelable("BrasatraCategory", this.category);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Fills the category only if onCreate left it null and the key is present.
            if (this.category == null && savedInstanceState.containsKey("BrasatraCategory")) {
                this.category = (BrasatraCategory) savedInstanceState.getParcelable("BrasatraCategory");
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Restyles the save button from the category's creation time; with no category it does
     * nothing.
     */
    final void updateSaveButton() {
        if (category != null) {
            ButtonStateHelper.applySavedState(getApplicationContext(), saveButton, category.getCreate_time());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the panel on each return to the screen, once a successful load has created it.
        if (this.infoWidget != null) {
            this.infoWidget.refresh();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
