/*
 * Shows one product found by barcode. The code from the launching intent is sent to the barcode
 * query. A successful reply fills the cover, title and description, sets the save button from the
 * kitchen record in SQLite, adds an action panel, a category header and a footer bar, and stores
 * the detail in SQLite. The save button toggles whether the product's category is saved in the
 * user's kitchen, using the detail kept from that reply. The action panel is refreshed on each
 * resume and whenever the footer bar reports success.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.AutocompleteApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.dao.Barcode;
import cn.brasatra.dao.BarcodeDetail;
import cn.brasatra.dao.BrasatraCategory;
import cn.brasatra.dao.BrasatraSQLiteOpenHelper;
import cn.brasatra.widget.ActionPanel;
import cn.brasatra.widget.ButtonStateHelper;
import cn.brasatra.widget.CategoryHeader;
import cn.brasatra.widget.FooterBar;
import cn.brasatra.widget.InputMethodRelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class BrasatraScanProductDetailActivity extends Activity {


    ProgressBar loadingBar;
    private TextView titleView;
    private LinearLayout categoryPrdLayout;
    ActionPanel panel;
    String code;
    LinearLayout contentLayout;
    InputMethodRelativeLayout inputLayout;
    ImageView coverImage;
    TextView titleText;
    private TextView treeText;
    TextView descriptionText;
    private LinearLayout majorTable;
    private LinearLayout keyValueTable;
    BrasatraCategory category;
    Button saveButton;
    /**
     * Stays null until a barcode query succeeds, and until then the save button's handler does
     * nothing.
     */
    BarcodeDetail detail = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brasatra_scan_detail_info);
        AppInitializer.init(getApplicationContext());
         inputLayout = (InputMethodRelativeLayout) findViewById(R.id.i_layout);
        titleView = (TextView) findViewById(R.id.catalog_title_name);
       
        loadingBar = (ProgressBar) findViewById(R.id.detail_loading);
        contentLayout = (LinearLayout) findViewById(R.id.recipe_main);
     
        categoryPrdLayout = (LinearLayout) findViewById(R.id.category_prd_layout);
        
        coverImage = (ImageView) findViewById(R.id.category_detail_image);
        titleText = (TextView) findViewById(R.id.category_detail_title);
        treeText = (TextView) findViewById(R.id.category_detail_tree);
        descriptionText = (TextView) findViewById(R.id.category_detail_description);
        saveButton = (Button) findViewById(R.id.save_kitche_layout);
        saveButton.setVisibility(View.GONE);
        majorTable = (LinearLayout) findViewById(R.id.category_major_table);
        keyValueTable = (LinearLayout) findViewById(R.id.category_keyvalue_table);
        
 
		// Saves or unsaves the category built from the loaded detail. A button tag of null or the
		// string "false" is read as not saved, so the click saves; any other tag unsaves. The
		// button state is updated only when setSavedInKitchen returns true.
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (detail != null) {
					 category = detail.get2BrasatraCategory();
					 if (category != null) {
							category.setRefreshInkitchen(true);
							if (saveButton.getTag() == null || saveButton.getTag().equals("false")) {
								if (category.setSavedInKitchen(getApplicationContext(), true, AccountApi.getUserId(getApplicationContext()), BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getApplicationContext()))) {
									 if (category != null) {
										 ButtonStateHelper.updateSaveState(getApplicationContext(), saveButton, category.getCreate_time());
									}
								}
							
							} else {
								if (category.setSavedInKitchen(getApplicationContext(), false, AccountApi.getUserId(getApplicationContext()), BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getApplicationContext()))) {
										 if (category != null) {
											 ButtonStateHelper.updateSaveState(getApplicationContext(), saveButton, category.getCreate_time());
										}
									}
							}
				}
				
				}
			}
			});
        
        // The launching intent must carry extras. Their "code" string is the barcode to look up,
        // and without it no query is made.
        Bundle extras = getIntent().getExtras(); 
        code = extras.getString("code");
        if (code != null) {
        	loadingBar.setVisibility(View.VISIBLE);
			AutocompleteApi.queryBarcode(getApplicationContext(), code, new ResultCallback() {
	            @Override
	            public void onSuccess(Object o) {
	            	loadingBar.setVisibility(View.GONE);
	                Barcode result = (Barcode) o;
	                if (result != null) {
						BarcodeDetail datail=result.getDetail();
						if (datail != null) {
							// A detail with a missing or blank barcode takes the scanned code, so
							// the stored record keeps it.
							if (datail.getBarcode()==null||datail.getBarcode().trim().length()==0) {
								datail.setBarcode(code);
							}
			                // Keeping the detail here lets the save button's handler act.
			                detail = datail;
			            	if (datail.getCover() != null && detail.getCover().verifyUrl()) {
			                    ImageLoader.getInstance().displayImage(datail.getCover().getUrl(), coverImage );
			                }
			                if (datail.getTitle()!=null) {
			         		   titleText.setText(datail.getTitle());
			         	   }
			                if (datail.getDescription()!=null) {
			                	 // The leading spaces indent the first line of the description.
			                	 descriptionText.setText("        "+datail.getDescription()); 
							}
			               
			                String brasatra_id =result.getDetail().getBrasatraId();
			              
			              // Looks up a kitchen record for this product's id. When one exists, the
			              // save button is set from its creation time.
			              category = BrasatraCategory.findBrasatraCategoryIsSavedInKitchenById(brasatra_id, BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getApplicationContext()));
			              if (category != null) {
							     if (category != null) {
									 ButtonStateHelper.updateSaveState(getApplicationContext(), saveButton, category.getCreate_time());
								}
						}
			                // The save button becomes visible only after a detail has loaded.
			                saveButton.setVisibility(View.VISIBLE);
	                // Converts 15 dp to pixels for the screen's density; the result is used for
	                // the margins of the panel and the header.
	                int margin =AppInitializer.dip2px(getApplicationContext(), 15.0F);
			               final ActionPanel panelObj = new ActionPanel(BrasatraScanProductDetailActivity.this,
			                        "2", brasatra_id, new ResultCallback() {
				                    @Override
				                    public void onSuccess(Object o) {
				                    }

				                    @Override
				                    public void onFailure(Object o) {

				                    }
				                });
			               // Kept in a field so that onResume and the footer bar callback can
			               // refresh the panel.
			               panel = panelObj;
			               LinearLayout.LayoutParams paltContentParams = new LinearLayout.LayoutParams(
			                       LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			              paltContentParams.setMargins(0, margin, 0, margin);
			              LinearLayout Panel = panelObj.getLayout();
			              Panel.setLayoutParams(paltContentParams);
			              contentLayout.addView(Panel);

						  CategoryHeader header = new CategoryHeader(
							        BrasatraScanProductDetailActivity.this, datail.getTitle(), false);
						   
						    RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
			                        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
						    headerLayoutParams.setMargins(margin, margin, margin, margin);
						    header.getView().setLayoutParams(headerLayoutParams);
			              contentLayout.addView(header.getView());
			                 FooterBar bar = new FooterBar(getApplicationContext(), "2", brasatra_id, new ResultCallback() {

				                    @Override
				                    public void onSuccess(Object o) {
				                    	// Refreshes the action panel when the footer bar reports
				                    	// success.
				                    	panel.refresh();
				                    }

				                    @Override
				                    public void onFailure(Object o) {

				                    }
				                });
			                 inputLayout.addView(bar.getView());
			                 // Writes the loaded detail to the local SQLite database, creating or
			                 // updating its record.
			                 datail.createOrUpdateSQLite(BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getApplicationContext()));
						}
					}
	                
	            }

	            @Override
	            public void onFailure(Object o) {
	            	// A null failure object shows a fixed message; otherwise its text is shown.
	            	Toast.makeText(getApplicationContext(),
	            			o == null ? "没有该商品信息" : o.toString(),
	            			Toast.LENGTH_SHORT).show();
	                loadingBar.setVisibility(View.GONE);
	            }
	        });
        }
      
    
        
    }

   
  @Override
protected void onSaveInstanceState(Bundle outState) {
	try {
		// Keeps the barcode so it can be restored after the activity is recreated.
		outState.putString("code", code);
		super.onSaveInstanceState(outState );
	  
	} catch (Exception e) {
		e.printStackTrace();
	}
}

@Override
protected void onRestoreInstanceState(Bundle savedInstanceState) {
// Runs after onCreate, which has already read the code from the intent and started any query. The
// saved value fills code only when the intent left it null, and no query is made with it here.
if (code==null) {
	
	if (savedInstanceState != null) {
		if (savedInstanceState.containsKey("code")) {
			 code = savedInstanceState.getString("code");
		}
	}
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
		// The panel stays null until a query succeeds, so this refresh only acts on resumes after
		// the detail has loaded.
		if (panel != null) {
			panel.refresh();
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
