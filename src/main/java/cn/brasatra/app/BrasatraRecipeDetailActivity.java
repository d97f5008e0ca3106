/*
 * Shows one recipe's detail screen. Recipe JSON is bound into the title, counters, ingredient
 * tables, step list and a swipeable step pager, first from the local HTTP cache and then from the
 * network, and the fresh response is written back to the cache. Favorites are switched in the UI
 * at once through setFavorite, and favoriteHandler switches them back when the server reply fails.
 * Share buttons in an overlay send the title, link and a thumbnail to WeChat or Weibo. A picked or
 * captured photo goes through ImageChooserManager to onImageChosen, which opens ShareDishActivity;
 * returning from it, like every onResume, reloads the user dish previews shown in a pager at the
 * bottom.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ApiConfig;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.BitmapUtils;
import cn.brasatra.util.ConfigProvider;
import cn.brasatra.util.FavoriteStore;
import cn.brasatra.util.HttpCache;
import cn.brasatra.util.Logger;
import cn.brasatra.util.PreviewParser;
import cn.brasatra.util.TimeUtils;
import cn.brasatra.util.UserSession;
import cn.brasatra.dao.Ingredient;
import cn.brasatra.dao.Preview;
import cn.brasatra.dao.PreviewItem;
import cn.brasatra.dao.Recipe;
import cn.brasatra.dao.RecipeDetail;
import cn.brasatra.dao.StepOne;
import cn.brasatra.widget.ActionPanel;
import cn.brasatra.widget.FooterBar;
import cn.brasatra.widget.InputMethodRelativeLayout;

import com.kbeanie.imagechooser.api.ChooserType;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.kbeanie.imagechooser.api.ImageChooserListener;
import com.kbeanie.imagechooser.api.ImageChooserManager;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ImageChooserListener so the chooser manager reports back through onImageChosen or
 * onError, and both of them hand their view work to runOnUiThread.
 */
public class BrasatraRecipeDetailActivity extends Activity implements ImageChooserListener{
	private ImageView shareButtonImage;//分享
	private ImageView favButton;//收藏
	
	private TextView titleView;
	private TextView viewsView;
	private TextView favoritesView;
	private TextView worksView;
	private TextView sourceView;
	
	private LinearLayout recipeMainLayout;
	private LayoutInflater inflater;
	private LinearLayout createFooter;
	private ViewPagerAdapter dishAdapter;
	private ArrayList<View> instructionViews;
	private TextView catalogTitle;
	private ViewPager dishPager;
	private LinePageIndicator dishPagerIndicator;
	private LinearLayout footerLayout;
	/**
	 * Tapping this shadow hides the share overlay if it is showing, so a tap outside the panel
	 * closes it.
	 */
	private View dialShadow;//转盘布局阴影
	//Recipe detail datas
	RelativeLayout shareOverlay;
	private LinearLayout majorTable;//recipe框个别子view
	private LinearLayout minorTable;
	private LinearLayout stepsTable;
	private TextView bookmarkView;//recipe框个别部分
	private TextView recipeViewView;//recipe框个别部分
	private TextView contentView;//recipe介绍
	private TextView topTouchView;//recipe底部标题
	
	ImageView detailImage;//recipe图片
	ProgressBar loadingBar;
	
	private LinearLayout weiboShareButton;
	private LinearLayout wxMomentsLayout;
	private LinearLayout wxFriendsLayout;
	private InputMethodRelativeLayout inputMethodLayout;


	

	ImageChooserManager chooserManager;
	/**
	 * Request code for ShareDishActivity; onActivityResult matches it to schedule a dish preview
	 * reload. It is kept apart from the chooser's own request codes, which are handled in the same
	 * method.
	 */
	private final int requestCode=1000023;//创建新菜页面返回码
	/**
	 * Saved in onSaveInstanceState so a recreated activity can rebuild the chooser manager with
	 * the same mode in onActivityResult.
	 */
	int chooserType;
	/**
	 * First holds the path returned by choose(), which reinitialize needs after recreation;
	 * onImageChosen later replaces it with the chosen file's path.
	 */
	String mediaPath;//发新菜加载图片时，保存路
	private RecipeDetail recipeDetail;
	Recipe recipe;//菜谱
	/**
	 * Holds the favorite state the UI already shows, set before the server answers;
	 * favoriteHandler reads it to decide between adding to and removing from FavoriteStore.
	 */
	boolean isFavorite=false;;//是否收藏过
	/**
	 * A null or "0" value means nobody is logged in; the favorite click, bindRecipe and the cache
	 * key all test for both.
	 */
	String userId;//用户主键
	String recipeId;
	/**
	 * Cover image options: cached on disk only, not in memory, no scaling, and the view is not
	 * cleared before loading. Only the cover in bindRecipe uses them.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.NONE)
			.resetViewBeforeLoading(false).build();
	/**
	 * Set by the favorite click just before each request, then used as the prefix of every success
	 * or failure toast in favoriteHandler.
	 */
	String actionLabel;//“收藏、取消收藏”
	SinaLogin shareHelper;
	/**微博*/
	IWeiboShareAPI weiboApi;
	private ScrollView scrollView;
	private ImageButton backButton;
	
	RelativeLayout commitAddLayout;
	LinearLayout commitListLayout;

	ActionPanel commentListWidget;
	FooterBar commitAddWidget;
	/**
	 * "收藏"sprite
	 */
	private Drawable favDrawable ;
	/**
	 * "已收藏"sprite
	 */
	private Drawable favSelectedDrawable;
	/**
	 * 系统输入法管理器
	 */
	private InputMethodManager inputMethodManager;
	/**
	 * 相册，拍照对话框
	 */
	AlertDialog.Builder dialogBuilder;
	/**
	 * 处理收藏、取消收藏请求的结果： 成功，失败，无数据
	 */
	JsonHttpResponseHandler favoriteHandler = new JsonHttpResponseHandler() {
		@Override
		public final void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			if (response != null) {
				Logger.debug("pcz", response.toString());
				try {
					if (response.has("status")) {
						String status = response.getString("status");
						// Any status other than "0" counts as success. FavoriteStore follows the
						// state already shown: if the user just tapped to favorite, isFavorite is
						// true and the recipe is added, otherwise removed.
						if(!"0".equals(status)){
							Toast.makeText(getApplicationContext(),
									actionLabel + "成功",
									Toast.LENGTH_LONG).show();
							if (isFavorite) {
								//收藏成功
								FavoriteStore.add(userId, recipeId);
							}else{
								FavoriteStore.remove(userId, recipeId);
							}
						}else{
							// Status "0" is a refusal, so the icon is switched back. A response
							// with no "status" key gets no toast and no switch back, so the new
							// state stays on screen.
							setFavorite( !isFavorite );
							Toast.makeText(getApplicationContext(),
									actionLabel + "失败",
									Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A JSON or store error is treated like a refusal: the toast carries the error
					// text and the state is switched back.
					String tipString = actionLabel + " " + AppInitializer.getErrorMessage(e);
					
					setFavorite( !isFavorite );
					Toast.makeText(getApplicationContext(),
							tipString + "失败",
							Toast.LENGTH_LONG).show();

				}
			} else {
				
				// A null body also switches back the state shown.
				setFavorite( !isFavorite );
				Toast.makeText(getApplicationContext(),
						actionLabel + "失败",
						Toast.LENGTH_LONG).show();

			}
		}

		@Override
		public final void onFailure(int statusCode, Header[] headers,
				String responseString, Throwable extendedException) {
			super.onFailure(statusCode, headers, responseString,
					extendedException);
			// A null throwable adds nothing to the label, so the toast reads, for example, "收藏失败".
			String tipString = actionLabel + (extendedException == null ? "" : AppInitializer
					.getErrorMessage(extendedException));
			
			// A network failure undoes the change made in the UI before the request.
			setFavorite( !isFavorite );
			
			Toast.makeText(getApplicationContext(), tipString + "失败",
					Toast.LENGTH_LONG).show();
		}

	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.include_recipe_detail_recipe_info);
		// Initialised before any AppInitializer helper in this class is used, including the get
		// calls below.
		AppInitializer.init(getApplicationContext());
		backButton = (ImageButton) findViewById(R.id.back_button);
		commitAddLayout = (RelativeLayout) findViewById(R.id.commit_add_layout);
		inputMethodLayout = (InputMethodRelativeLayout) findViewById(R.id.i_layout);
		commitListLayout = (LinearLayout) findViewById(R.id.recipe_commitlist_Layout);
		scrollView = (ScrollView) findViewById(R.id.recipe_detail_scrollView);
		shareLayout = (LinearLayout) findViewById(R.id.recipe_share_Layout);
		catalogTitle = (TextView) findViewById(R.id.catalog_title_name);
		loadingBar = (ProgressBar) findViewById(R.id.detail_loading);
		// Kept hidden at first; it becomes visible below only if no cached recipe could be bound.
		loadingBar.setVisibility(View.GONE);
		shareButtonImage = (ImageView) findViewById(R.id.share_btn_img);
		favButton = (ImageView) findViewById(R.id.fav_btn_img);
		titleView = (TextView) findViewById(R.id.rec_title);
		viewsView = (TextView) findViewById(R.id.type_views);
		favoritesView = (TextView) findViewById(R.id.type_favorites);
		worksView = (TextView) findViewById(R.id.type_works);
		sourceView = (TextView) findViewById(R.id.rec_from);
		recipeMainLayout = (LinearLayout) findViewById(R.id.recipe_main);//recipe框
		inflater = LayoutInflater.from(getApplicationContext());
		createFooter = (LinearLayout) findViewById(R.id.footer_recipe_create);
		dialShadow = findViewById(R.id.recipe_dail_shadow);//转盘布局阴影
		//横屏，菜谱步骤pager
		instructionsPager = (ViewPager) findViewById(R.id.viewpager);
		
		shareOverlay = (RelativeLayout) findViewById(R.id.recipe_detail_share_layout);
		
		majorTable = (LinearLayout) findViewById(R.id.recipe_major_table);
		minorTable = (LinearLayout) findViewById(R.id.recipe_minor_table);
		detailImage = (ImageView) findViewById(R.id.recipe_detail_image);
		stepsTable = (LinearLayout) findViewById(R.id.recipe_steps_table);
		footerLayout = (LinearLayout) findViewById(R.id.recipe_footerLayout);
		bookmarkView = (TextView) findViewById(R.id.recipe_bookmark);//收藏数
		recipeViewView = (TextView) findViewById(R.id.recipe_view);//浏览数
		contentView = (TextView) findViewById(R.id.recipe_content);//菜谱描述
		topTouchView = (TextView) findViewById(R.id.recipe_toptouch);//点击滑倒
		
		wxFriendsLayout = (LinearLayout) findViewById(R.id.recipe_share_wx_friends_btn);
		wxMomentsLayout = (LinearLayout) findViewById(R.id.recipe_share_wx_myfriends_btn);
		
		
		favButton = (ImageView) findViewById(R.id.fav_btn_img);
		
		favDrawable = getResources().getDrawable(R.drawable.recp_fav);
		favSelectedDrawable = getResources().getDrawable(R.drawable.recp_fav_sel);
	
		dishPager = (ViewPager) findViewById(R.id.recipe_dish_pager);
		dishPagerIndicator = (LinePageIndicator) findViewById(R.id.recipe_dish_pager_indicator);

		//收藏
		favButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Guests get a centered toast and no request is sent.
				if(userId == null || "0".equals(userId) ) {
					Toast mToast=Toast.makeText(BrasatraRecipeDetailActivity.this.getApplicationContext(),"需要登陆才能收藏", Toast.LENGTH_SHORT);
					mToast.setGravity(Gravity.CENTER, 0, 0);
					mToast.show();
				}else{
					// The icon and isFavorite switch first, then the request goes out;
					// favoriteHandler switches them back on failure.
					if (isFavorite) {
						setFavorite(false);
						actionLabel = "取消收藏";
						//发起取消收藏请求
						AppInitializer.get(AccountApi.getFavouriteCancelUrl(getApplicationContext(), recipeId, userId),
								favoriteHandler);
					}else{
						setFavorite(true);
						actionLabel = "收藏";
						//发起收藏请求
						AppInitializer.get(AccountApi.getFavouriteCreateUrl(getApplicationContext(), recipeId, userId), favoriteHandler);
					}

					
				}
			}
		});
		// 返回按钮。
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Hiding the overlay first matters because onBackPressed would otherwise use this
				// tap only to close the overlay instead of leaving.
				if(shareOverlay != null ){
					shareOverlay.setVisibility( View.GONE);
				}
				BrasatraRecipeDetailActivity.this.onBackPressed();
			}
		});
		
		// 朋友圈分享。
		wxMomentsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				IWXAPI api = WeChatHelper.getApi(getApplicationContext());
				// recipe is set only after a successful bind, so sharing before any data arrives
				// shows the not-loaded toast instead.
				if(recipe != null){
					// The thumbnail is built from whatever detailImage shows at this moment, so it
					// may still be empty if the cover has not loaded yet.
					byte[] bytes = AppInitializer.getThumbnail(detailImage);
					shareOverlay.setVisibility( View.GONE);
					WeChatHelper.share(1, BrasatraRecipeDetailActivity.this, api,
							recipe.getTitle(),
				    		AppInitializer.buildShareText(recipe.getTitle(), recipe.getId()), 
				    		AppInitializer.getRecipeUrl(recipe.getId()),
				    		bytes);
				}else{
					showDataNotLoaded();
				}
			}
		});
		// 朋友分享。
		wxFriendsLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				IWXAPI api = WeChatHelper.getApi(getApplicationContext());
				if(recipe != null){
					byte[] bytes = AppInitializer.getThumbnail(detailImage);
					shareOverlay.setVisibility( View.GONE);
					WeChatHelper.share(0, BrasatraRecipeDetailActivity.this, api,
							recipe.getTitle(),
				    		AppInitializer.buildShareText(recipe.getTitle(), recipe.getId()), 
				    		AppInitializer.getRecipeUrl(recipe.getId()),
				    		bytes);
				}else{
					showDataNotLoaded();
				}
			}
		});
		shareButtonImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareOverlay.setVisibility(View.VISIBLE);
			}
		});
		
		/**微博分享	 */
		weiboShareButton = (LinearLayout) findViewById(R.id.recipe_share_wb_btn);
		weiboShareButton.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				//初始化微博分享接口
				if (weiboApi == null) {
					weiboApi = SinaLogin.getShareApi(BrasatraRecipeDetailActivity.this );
				}
				shareHelper = SinaLogin.getInstance( BrasatraRecipeDetailActivity.this, ConfigProvider.readAccessToken(getApplicationContext()), null );

				if (recipe != null) {
					Bitmap bitmap = AppInitializer.getBitmap(detailImage,
							100);
					shareOverlay.setVisibility(View.GONE);
					shareHelper.shareToWeibo(weiboApi, AppInitializer.buildShareText(
								recipe.getTitle(), recipe
										.getId()),
						recipe.getContent(), bitmap);
				} else {
					showDataNotLoaded();
				}
			}
		});
		
		dialShadow.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(shareOverlay.getVisibility() == View.VISIBLE){
					shareOverlay.setVisibility( View.GONE);
				}
			}
		});
		
		// Item 0 picks an image from the gallery and item 1 takes a photo. Both are refused until
		// the recipe has loaded, because onImageChosen needs its title and id.
		dialogBuilder = new AlertDialog.Builder( this )
				.setItems( R.array.items_dialog, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if( recipe == null )
							{
								showDataNotLoaded();
								return;
							}
							if(which == 0){
								chooserType = ChooserType.REQUEST_PICK_PICTURE;
								chooserManager = new ImageChooserManager(BrasatraRecipeDetailActivity.this,
										ChooserType.REQUEST_PICK_PICTURE, "myfolder", true);
								chooserManager.setImageChooserListener(BrasatraRecipeDetailActivity.this);
								try {
									// choose() leaves for another activity; its returned path is
									// kept so onActivityResult can reinitialize a new manager if
									// this activity is recreated meanwhile.
									mediaPath = chooserManager.choose();
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}else if(which == 1){
								chooserType = ChooserType.REQUEST_CAPTURE_PICTURE;
								chooserManager = new ImageChooserManager(BrasatraRecipeDetailActivity.this,
										ChooserType.REQUEST_CAPTURE_PICTURE, "myfolder", true);
								chooserManager.setImageChooserListener(BrasatraRecipeDetailActivity.this);
								try {
									mediaPath = chooserManager.choose();
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}					
						}
			});
		//创菜，照片选择对话框
		createFooter.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is built once in onCreate and shown again on each tap.
				dialogBuilder.show();
			}
		});
		
		recipeId = (String)getIntent().getExtras().get("id");
		userId = UserSession.getUid(getApplicationContext());

		// The saved id is used only when the intent gave none.
		if (recipeId == null && savedInstanceState != null) {
			recipeId = savedInstanceState.getString("id");
		}
		
		if (recipeId != null) {
				/*先加载缓存，再加载网络数据
				 * userId = "0"，未登录
				 * */
			final String cacheKey = ApiConfig.getRecipeUrl(getApplicationContext(),
					userId == null ? "0" : userId, recipeId);
			//在客户端缓存，每个菜谱详情
			if (loadCachedRecipe(cacheKey) == false) 
				loadingBar.setVisibility( View.VISIBLE);
			
			// The type comes from whatever the cache bind just loaded. With no usable cache it
			// falls back to "1". The network response's type, when present, replaces it for the
			// comment widgets.
			final String type = (recipeDetail != null && 
								recipeDetail.getRecipe() != null &&
								recipeDetail.getRecipe().getType() != null) ? 
								recipeDetail.getRecipe().getType() : "1";
			
			Logger.debug("pcz", "type===" + type );
			/**
			 * 查询食谱详细信息（步骤等）
			 */
			AppInitializer.get(cacheKey,
					new JsonHttpResponseHandler() {
						@Override
						public final void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							loadingBar.setVisibility( View.GONE);
							/**
							 * 菜谱框
							 */
							if (bindRecipe(response)) {
								// Prefers the type from the response just bound and falls back to
								// the value worked out before the request.
								final String recipeType = (recipeDetail.getRecipe() != null &&
										recipeDetail.getRecipe().getType() != null) ?
										recipeDetail.getRecipe().getType() : type;

								//评论列表
								commentListWidget = new
										ActionPanel( BrasatraRecipeDetailActivity.this, recipeType, recipeId,
												new ResultCallback() {
													@Override
													public void onSuccess(Object o) {
														if( commitAddWidget != null ){
															commitAddWidget.refresh();
														}
													}

													@Override
													public void onFailure(Object o) {
														if( commitAddWidget != null ){
															commitAddWidget.refresh();
														}
													}
												});
								//添加评论列表
								LinearLayout.LayoutParams listLayoutParams = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								// 30dp bottom margin converted to pixels for this screen's
								// density, keeping the list clear of the comment bar.
								listLayoutParams.setMargins(0, 0, 0, AppInitializer.dipToPx(
										BrasatraRecipeDetailActivity.this.getApplicationContext(), 30.0F));
								LinearLayout commentListContainer = commentListWidget.getView();
								commentListContainer.setLayoutParams( listLayoutParams);;
								commitListLayout.addView(commentListContainer);	
								//评论发表栏
								commitAddWidget = new
										FooterBar( getApplicationContext(), recipeType, recipeId, new ResultCallback() {
											@Override
											public void onSuccess(Object o) {
												// After a comment is posted, the list and the bar
												// are refreshed after a fixed 2000 ms delay, not at
												// once. Both are null-checked because the runnable
												// may run later.
												new Handler().postDelayed( new Runnable() {
													@Override
													public void run() {
														/**
														 * 刷新评论
														 */
														if( commentListWidget != null ){
															commentListWidget.refresh();
														}
														/**
														 * 做法，评论数量回调Text
														 */
														if( commitAddWidget != null ){
															commitAddWidget.refresh();
														}
													}
												}, 2000);
											}

											@Override
											public void onFailure(Object o) {
												/**
												 * 做法，评论数量回调Text
												 */
												if( commitAddWidget != null ){
													commitAddWidget.refresh();
												}
											}
										});
							
								//添加做法评论view
								LinearLayout commitAddContainer = commitAddWidget.getView();
								commitAddLayout.addView(commitAddContainer);
								

								// The cache is written only after a successful bind, so a response
								// that does not parse never replaces a good cached copy.
								HttpCache.write(response.toString(), cacheKey);
							}
						}

						@Override
						public final void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable extendedException) {
							super.onFailure(statusCode, headers, responseString,
									extendedException);
							// A failed request binds the cache again, which also covers the case
							// where the cache has been written since onCreate, then hides the
							// spinner.
							loadCachedRecipe(cacheKey);
							loadingBar.setVisibility( View.GONE);
						}
					});
		}
		
	}


	/**
	 * 新菜展示区域
	 */
	private LinearLayout shareLayout;

	/**
	 * 设置收藏状态
	 * @param value
	 */
	private void applyFavoriteState(boolean value) {
		if( value ){
			setFavorite( true);
		}else{
			setFavorite( false);
		}
		//可以收藏
		String userId = AccountApi.getUserId(getApplicationContext());
		if( favButton != null) {
			
			if( !TextUtils.isEmpty( userId) && !"0".equals(userId) ){
				//已登陆
				favButton.setVisibility( View.VISIBLE);
			}
		}
		
	}
	/**
	 * 设置收藏spite
	 * @param newValue
	 */
	private void setFavorite( boolean newValue ){
		// The only place where isFavorite and the button icon change together, so they cannot
		// disagree.
		isFavorite = newValue;
		if( favButton != null){
			if( newValue ){
				favButton.setImageDrawable( favSelectedDrawable);
			}else{
				favButton.setImageDrawable( favDrawable);
			}
		}
	}
	/**
	 * 加载作法
	 * @param steps
	 */
	private void buildInstructionPages(ArrayList<StepOne> steps) {
		// Builds one landscape page per step, labelled "index/total" with the index in bold red;
		// for three steps the second page reads "2/3". A null list leaves the pager as it was.
		RelativeLayout pageView;
		TextView indexView;
		TextView contentView;
		String content;
		StepOne stepOne;
		ArrayList<View> tmpList;
		int i;
		if (steps == null)
			return;
		// The pager may be missing from the layout, so each use is null-checked; old pages are
		// removed before a new adapter is set.
		if( instructionsPager != null ){
			instructionsPager.removeAllViews();
		}
		LayoutInflater inflater = getLayoutInflater();
		int stepsCount = steps.size();
		tmpList = new ArrayList<View>(stepsCount);
		for (i = 0; i < stepsCount; i++) {
			stepOne = steps.get(i);
			pageView = (RelativeLayout)inflater.inflate(R.layout.recipe_landscape_instructions_page_item, null);
			indexView = (TextView) pageView.findViewById(R.id.recipe_landscape_instruction_index);
			indexView.setText(Html.fromHtml(String.format(
					"<font color='red'><b>%d</b></font>/%d", i + 1,
					stepsCount)));
			contentView = (TextView) pageView.findViewById(R.id.recipe_landscape_instruction_content);
			content = stepOne.getText();
			contentView.setText(content);
			tmpList.add(pageView);
		}
		instructionViews = tmpList;
		if( instructionsPager != null ){
			instructionsPager.setAdapter(new ViewPagerAdapter(instructionViews));
		}
	}

	/**
	 * Shared guard message for share, chooser and photo actions attempted before recipe is set.
	 */
	final void showDataNotLoaded() {
		Toast.makeText(this, "数据还没有加载完成!", Toast.LENGTH_LONG).show();
	}

	private ViewPager instructionsPager;
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled; a cancelled chooser or share leaves everything
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == ChooserType.REQUEST_PICK_PICTURE
					|| requestCode == ChooserType.REQUEST_CAPTURE_PICTURE) {
				// A null manager means the activity was recreated while the chooser was open; it
				// is rebuilt from the saved chooserType and mediaPath before the result is
				// submitted.
				if (chooserManager == null) {
					chooserManager = new ImageChooserManager(this, chooserType,
							"myfolder", true);
					chooserManager.setImageChooserListener(this);
					chooserManager.reinitialize(mediaPath);
				}
				// submit leads to onImageChosen or onError, and both hide the spinner shown next.
				chooserManager.submit(requestCode, data);
				loadingBar.setVisibility( View.VISIBLE);
				Toast.makeText( getApplicationContext(), "加载图片当中...", Toast.LENGTH_SHORT ).show();
			}
			
			// Returning from ShareDishActivity waits 6000 ms before reloading previews, so the
			// newly shared dish can be included.
			if (requestCode == this.requestCode) {
				//从创建菜谱返回
				final int dishHasPrepared = 6000;//延迟，加载菜谱图片
				new Handler().postDelayed( new Runnable() {
					@Override
					public void run() {
						loadDishPreviews();
					}
				}, dishHasPrepared);
			}
		}
	}

	
	/**
	 * 填充菜谱框数据
	 * @param response
	 * @return true 绑定成功，false 绑定失败
	 */
	
	final boolean bindRecipe(JSONObject response) {
		// Parses the response; a null result leaves the screen untouched and returns false, which
		// makes cache loading report a miss.
		recipeDetail = PreviewParser.parseRecipeDetail(response);
		if (recipeDetail != null) {
			/**
			 * 收藏状态
			 */
			if( userId != null && !( "0".equals(userId)) ){
				if("0".equals(recipeDetail.getIsbookmark()) )
				{
					applyFavoriteState(false);
				}else{
					applyFavoriteState(true);
				}
			}
			
			Recipe recipe = recipeDetail.getRecipe();
			

			// A detail without a recipe still shows the footer and returns true, so the network
			// path builds comment widgets and caches it.
			if (recipe != null) {
				if(majorTable == null)
					return false;
				// Tables are cleared before refilling, because the cache bind and the network bind
				// both run and rows would otherwise be doubled. A missing table makes the bind
				// return false.
				majorTable.removeAllViews();
				if(minorTable == null)
					return false;
				minorTable.removeAllViews();
				if(stepsTable == null)
					return false;
				stepsTable.removeAllViews();
				
				// Stored in the field only at this point; share, chooser and photo actions test
				// this field for null.
				this.recipe = recipe;
				//标题
				titleView.setText(recipe.getTitle());
				//菜图片
				String uri = recipe.getCover().getUrl();
				Logger.debug("pcz", "uri==" + uri);
				ImageLoader.getInstance().displayImage(uri,
						detailImage, imageOptions);
				// Source line is shown only when it is not blank.
				if(recipe.getSource()!=null&&recipe.getSource().trim().length()>0){
					sourceView.setText("来自:"+recipe.getSource());
					sourceView.setVisibility(View.VISIBLE);
				}
				if (catalogTitle != null) {
					catalogTitle.setText("菜谱详情");
				}
				// Header counters use formatCount and are skipped when null; the lower bookmark
				// and view fields below show the raw strings.
				if (recipe.getBookmark() != null) {
					favoritesView.setText(AppInitializer.formatCount(recipe.getBookmark()));
				}
				if (recipe.getView() != null) {
					viewsView.setText(AppInitializer.formatCount(recipe.getView()));
				}
				if (recipe.getWorks() != null) {
					worksView.setText(AppInitializer.formatCount(recipe.getWorks()));
				}
				bookmarkView.setText(recipe.getBookmark());// 收藏数
				recipeViewView.setText(recipe.getView());//浏览数
				contentView.setText(recipe.getDescription());//菜谱描述
				topTouchView.setText(recipe.getTitle());//底部标题
				
				fillIngredients(recipe.getIngredients(), majorTable);
				fillIngredients(recipe.getAssist(), minorTable);
				fillSteps(recipe.getStep());
				buildInstructionPages(recipe.getStep());
			}
			
			footerLayout.setVisibility( View.VISIBLE);
			return true;
		}
		return false;
	}
	/**
	 * 加载缓存
	 * @param cacheKey
	 * @return
	 */
	private boolean loadCachedRecipe(final String cacheKey) {
		String cacheData;
		// Returns true only when cached text exists, parses as JSON and bindRecipe accepts it. A
		// JSONException counts as a miss.
		cacheData = HttpCache.read(getApplicationContext(), cacheKey, false);
		if (cacheData != null) {
			JSONObject recipeJsonObject;
			try {
				recipeJsonObject = new JSONObject(cacheData);
				return bindRecipe(recipeJsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 加载新菜列表
	 */
	private void loadDishPreviews() {
		// Loads other users' dishes for this recipe. It runs on every onResume and again after
		// returning from ShareDishActivity.
		AccountApi.getDishes(getApplicationContext(), "1", String.valueOf(20),
				recipeId, new ResultCallback() {

					@Override
					public void onSuccess(Object obj) {
						// The area is shown first; any malformed result below goes through
						// onFailure, which hides it again.
						shareLayout.setVisibility(View.VISIBLE);
						Object[] objs = (Object[]) obj;
						// The result must be an Object[] of exactly two elements, with the Preview
						// at index 1.
						if (objs.length == 2) {
							Preview preview = (Preview) objs[1];
							if (preview != null) {

								//动态加载菜谱图片
								ArrayList<PreviewItem> previewItems = preview.getList();
								
								if (previewItems != null) {
									Logger.debug("onSuccess",preview.getInfo());
									Iterator<PreviewItem> iterator = previewItems
											.iterator();
									PreviewItem item;
									RelativeLayout itemView;
									TextView nicknameView;
									TextView timeView;
									TextView descView;
									ImageView imageView;
									ArrayList<View> pageViews = new ArrayList<View>();
									footerLayout.setVisibility(View.VISIBLE);
									// Old pages are removed so each reload replaces the previous
									// previews instead of adding to them.
									dishPager.removeAllViews();
									while (iterator.hasNext()) {
										item = iterator.next();
										 //底部菜谱展开图
										itemView = (RelativeLayout) inflater
										.inflate(R.layout.recipe_dish_item, footerLayout, false);
										nicknameView = (TextView) itemView
												.findViewById(R.id.recipe_dish_create);//人
										timeView = (TextView) itemView
												.findViewById(R.id.recipe_dish_create_author);//发布
										descView = (TextView) itemView
												.findViewById(R.id.recipe_dish_desc);//菜描述
										imageView = (ImageView) itemView
												.findViewById(R.id.recipe_dish_photo);//新菜图片
								
										nicknameView.setText(item.getNickname());
										descView.setText(item.getDescription());
										
										// create_time must parse as a long; if parsing or
										// formatting fails, the time view keeps its inflated text.
										try {
											timeView.setText(TimeUtils.format(Long
											.parseLong(item.getCreate_time()),
											0));
										} catch (Exception e) {
										e.printStackTrace();
										}
										
										// Items without a cover leave the photo view as inflated.
										if (item.getCover() != null) {
											ImageLoader.getInstance().displayImage(item.getCover().getUrl(), imageView);
										}
										pageViews.add(itemView);
									}
									dishPager.setVisibility(View.VISIBLE);
									dishPagerIndicator.setVisibility(View.VISIBLE);
									dishAdapter = new ViewPagerAdapter(pageViews);
									dishPager.setAdapter( dishAdapter );
									// The indicator is bound after the adapter is set, so it
									// counts the new pages.
									dishPagerIndicator.setViewPager( dishPager );
								} else {
									onFailure("获取数据失败");
								}
							} else {
								onFailure("获取数据失败");
							}
						} else {
							onFailure("获取数据失败");
						}
						// Runs on every success path. The failure branches above already refreshed
						// through onFailure, so they refresh twice.
						if( commitAddWidget != null ){
							commitAddWidget.refresh();
						}

					}

					@Override
					public void onFailure(Object obj) {
						shareLayout.setVisibility( View.GONE);
						if( commitAddWidget != null ){
							commitAddWidget.refresh();
						} 
					}

				});
	}
	/**
	 * 菜谱步骤列表项每一项的填充
	 */
	private void fillSteps(ArrayList<StepOne> steps) {
		// Appends one row per step to stepsTable, numbered from 1. A null list adds nothing. The
		// table must already be cleared, as bindRecipe does.
		if (steps == null)
			return;
		StepOne step;
		int count;
		String text;
		String index;
		String imguri;
		LinearLayout cel;
		count = steps.size();
		for (int i = 0; i < count; i++) {
			step = steps.get(i);
			/**
			 *  菜谱步骤容器
			 */
			cel = stepsTable;
			index=String.valueOf(i+1);
			text = step.getText();
			imguri = step.getPicture();
			/**
			 * recipe 的一步做法的view
			 */
			LinearLayout  wrapper = (LinearLayout) getLayoutInflater().inflate(
					R.layout.v_recipe_steps, null );
			LinearLayout prView = (LinearLayout) wrapper.findViewById(R.id.recipe_list_line);
			//第一项，去掉分割线
			if(index.equals("1")){
				prView.setVisibility(View.GONE);
			}
			// 每步做法文字描述
			TextView stepContentTV = (TextView) wrapper.findViewById(R.id.recipe_step_content);
			stepContentTV.setText(text);
			// 每步做法的序号
			TextView stepIndexTV = (TextView) wrapper.findViewById(R.id.recipe_step_index);
			stepIndexTV.setText(index);
			
			// 每步做法的图片
			ImageView stepImage = (ImageView) wrapper.findViewById(R.id.recipe_step_image);
			
			if( stepImage != null ){
				// A picture is loaded only when its string is longer than 5 characters. Otherwise
				// the image is hidden and the text weight becomes 3 so the text fills the row.
				if( imguri != null && imguri.length() > 5 ){
					ImageLoader.getInstance().displayImage(imguri, stepImage);
				}else{
					//没图--扩大步骤区域
					LinearLayout.LayoutParams iparams = (LinearLayout.LayoutParams) stepContentTV.getLayoutParams();
					iparams.weight = 3;
					stepContentTV.setLayoutParams( iparams);
					
					stepImage.setVisibility(View.GONE);
					
				}
			}
			cel.addView(wrapper);
		}
	}

	/**
	 * 填充菜谱原料,辅料框
	 * @param rows
	 * @param table
	 */
	private void fillIngredients(ArrayList<Ingredient> rows,
			LinearLayout table) {
		// Lays ingredients out two per row: items i and i+1, then i moves on by 2. For five items
		// the rows are (0,1), (2,3) and (4, blank), three rows in all.
		if (rows == null)
			return;
		Ingredient leftRow;
		Ingredient rightRow;
		String leftName;
		String leftShape;
		String rightName;
		String rightShape;
		int i;
		LinearLayout row;
		TextView leftNameView;
		TextView leftAmountView;
		TextView rightNameView;
		TextView rightAmountView;
		int rightIndex;
		for (i = 0; i < rows.size();) {
			leftRow = rows.get(i);
			leftName = leftRow.getName();
			leftShape = leftRow.getQuantity();
			/**
			 * 第一项配料无名称，无用数据，return
			 */
			if(i == 0 && (leftName == null || leftName.trim().equals(""))){
				return;
			}
			rightIndex = i + 1;
			if (rightIndex < rows.size()) {
				rightRow = rows.get(rightIndex);
				rightName = rightRow.getName();
				rightShape = rightRow.getQuantity();
			} else {
				// With an odd count, the last row's right side gets empty strings.
				rightName = rightShape = "";
			}
			//一行辅料
			row = (LinearLayout) getLayoutInflater().inflate(
					R.layout.v_recipe_material_table, null);
			leftNameView = (TextView) row.findViewById(R.id.recipe_table_left_item_name);
			leftAmountView = (TextView) row.findViewById(R.id.recipe_table_left_item_amount);
			rightNameView = (TextView) row.findViewById(R.id.recipe_table_right_item_name);
			rightAmountView = (TextView) row.findViewById(R.id.recipe_table_right_item_amount);

			
			leftNameView.setText(leftName);
			leftAmountView.setText(leftShape);
			rightNameView.setText(rightName);
			rightAmountView.setText(rightShape);
			table.addView(row );
			
			i = rightIndex + 1;
		
		}
	}

	@Override
	public void onImageChosen(final ChosenImage image) {
		// The thumbnail path is preferred over the original file when the library provides one.
		String filePath = image.getFileThumbnail() == null ? image
				.getFilePathOriginal() : image.getFileThumbnail();
		String resolvedFilePath = AppInitializer.processImage(getApplicationContext(), filePath);
		Bitmap thumbnail = null;
		// When processImage returns a path, it replaces filePath and no bitmap is passed.
		// Otherwise a bitmap decoded at 300x300 is sent as the "photo" extra.
		if (resolvedFilePath != null) {
			filePath = resolvedFilePath;
		} else {
			thumbnail = BitmapUtils.decodeSampled(filePath, 300, 300);
		}
		//path地址
		mediaPath = filePath;
		final Bitmap photo = thumbnail;
		// All view work and the activity start happen on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadingBar.setVisibility( View.GONE);
				if( recipe != null)
				{
					Intent intent = new Intent( getApplicationContext(), ShareDishActivity.class );
					intent.putExtra("picturePath", mediaPath);
					intent.putExtra("photo", photo);
					intent.putExtra("title", recipe.getTitle());
					intent.putExtra("id", recipe.getId() );
					// Started with requestCode so that its return schedules the dish preview
					// reload in onActivityResult.
					startActivityForResult(intent, requestCode);
				}else{
					showDataNotLoaded();
				}
			}
		});
	}

	@Override
	public void onError(final String reason) {
		// Hides the spinner shown in onActivityResult and shows the chooser's reason in the toast.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadingBar.setVisibility( View.GONE);
				Toast.makeText(BrasatraRecipeDetailActivity.this,
						"无法读取该相册内容,请选择本地相册。 错误:" + reason,
						Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves what is needed to finish an image choice after recreation, plus the recipe id,
		// which onCreate reads only when the intent has none. Any exception is only printed.
		try {
			outState.putInt("chooser_type", chooserType);
			outState.putString("media_path", mediaPath);
			outState.putString("id", recipeId);
			super.onSaveInstanceState(outState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Values are overwritten only when their key is present, so missing keys keep the field
		// defaults.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("chooser_type")) {
				chooserType = savedInstanceState.getInt("chooser_type");
			}
			if (savedInstanceState.containsKey("media_path")) {
				mediaPath = savedInstanceState.getString("media_path");
			}
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		// Previews reload on every resume, including the first one after onCreate. The comment
		// list exists only after a network bind, hence the null check.
		loadDishPreviews();
		if( commentListWidget != null ){
			commentListWidget.refresh();
		}
		// Analytics resume and pause are paired here and in onPause.
		MobclickAgent.onResume(this);
		super.onResume();
	}

	
	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// The first back press only closes the share overlay; the next one leaves.
		if(shareOverlay!=null&&shareOverlay.getVisibility()==View.VISIBLE ){
			shareOverlay.setVisibility(View.GONE);
		}else{
			super.onBackPressed();
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The input method manager is fetched once, on first use.
		if( inputMethodManager == null )
		{
			inputMethodManager = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE);
		}
		
		// Touches that no child view consumed hide the soft keyboard when the finger lifts,
		// closing it after comment input.
		if( event.getAction() == MotionEvent.ACTION_UP ) {
			inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

}
