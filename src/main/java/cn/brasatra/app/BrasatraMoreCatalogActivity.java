/*
 * Shows the subcategories of the "categorymore" category extra under the "title" extra, as rows of
 * up to four tappable labels. Tapping a label opens the search screen for that label's title.
 * onCreate builds the whole layout once, and onResume and onPause only report the screen to
 * analytics.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brasatra.util.AppInitializer;
import cn.brasatra.dao.BrasatraCategory;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BrasatraMoreCatalogActivity extends Activity {

    private TextView titleView;
    private ImageButton backButton;
    private LinearLayout itemContainer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.a_recipe_catalog_list);
        AppInitializer.init(getApplicationContext());
        // The back button behaves like the system back key.
        backButton = (ImageButton) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.catalog_title_name);
        itemContainer = (LinearLayout) findViewById(R.id.recipe_catalog_container);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
        // The Intent must carry extras, because a null Bundle would throw on the next line.
        Bundle extras = getIntent().getExtras();
        String title = (String) extras.get("title");
        titleView.setText(title);
        BrasatraCategory category = (BrasatraCategory) extras.get("categorymore");
        // With no category, or a category without a subcategory list, the container stays empty
        // under the title.
        if (category != null && category != null) {
            LayoutInflater inflater = getLayoutInflater();
            ArrayList<BrasatraCategory> subCates = category.getSubCategory();

            if (subCates != null) {
                LinearLayout current_layout = null;
                for (int i = 0; i < subCates.size(); i++) {
                    final BrasatraCategory cat_ = subCates.get(i);
                    // A new horizontal row starts every four items; for example, six subcategories
                    // give rows holding indices 0–3 and 4–5.
                    if ((i % 4) == 0 || current_layout == null) {
                        current_layout = new LinearLayout(this);
                        current_layout.setOrientation(LinearLayout.HORIZONTAL);
                        itemContainer.addView(current_layout);
                    }
                    // Inflated without a parent, so the centred wrap-content params are supplied
                    // when it is added to the row.
                    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.brasatra_recipe_catalog_list_table_item, null);
                    TextView catalogName = (TextView) layout.findViewById(R.id.catalog_item_name);
                    catalogName.setText(cat_.getTitle());
                    catalogName.setTextColor(getResources().getColor(R.color.black));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    current_layout.addView(layout, params);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // The search screen receives only the subcategory title, as its
                            // "title" extra.
                            Intent intent = new Intent(getApplicationContext(), BrasatraSearchActivity.class);
                            intent.putExtra("title", cat_.getTitle());
                            startActivity(intent);
                        }
                    });
                }
                itemContainer.invalidate();
            }
        }
    }


    /**
     * Reports screen start and stop to analytics, paired with onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
