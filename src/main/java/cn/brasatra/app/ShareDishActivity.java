/*
 * Lets the user edit a description for a dish photo and share it to one chosen target: a WeChat
 * message through WeChatHelper, a Weibo post through SinaLogin, or, when neither is chosen, only a
 * server record through AccountApi.shareDish. onCreate reads the title, id, photo and picture path
 * from the intent extras, then loadImageTask writes the bitmap to a timestamped JPEG so that
 * picturePath names a file the later share steps can read. The two toggle layouts keep at most one
 * of weiboSelected and wxFriendsSelected true, and the share button branches on those flags. While
 * a share runs, the progress bar is shown and the button is unclickable; most outcomes either
 * restore both or finish the activity.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.app.wxapi.WXEntryActivity;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.BitmapUtils;
import cn.brasatra.util.ConfigProvider;
import cn.brasatra.util.Logger;
import cn.brasatra.util.UserSession;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareDishActivity extends Activity {
	private ImageView dishImageView;
	TextView updateImageButton;
	EditText descEditText;
	IWeiboShareAPI weiboApi;
	LinearLayout weiboLayout;
	LinearLayout wxFriendsLayout;

	ImageView weiboLabel, wxFriendsLabel;

	/**
	 * Share target flags. Each toggle listener clears the other flag before flipping its own, so
	 * no more than one is ever true.
	 */
	boolean weiboSelected = false;
	boolean wxFriendsSelected = false;

	String dishTitle;
	Bitmap dishBitmap;
	ProgressBar progressBar;
	String dishId;
	String uid;
	/**
	 * Image file used for the share calls. Once loadImageTask saves the bitmap, this is replaced
	 * by tempPicturePath, and it is passed to AccountApi.shareDish and to WXEntryActivity.
	 */
	String picturePath;
	/**
	 * Target file for the saved copy of the photo, built in onCreate before loadImageTask runs.
	 */
	private String tempPicturePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.share_dish);

		AppInitializer.init(this.getApplicationContext());

		// The launching intent must carry extras, because getExtras() returns null otherwise and
		// the reads below would throw.
		Bundle extras = getIntent().getExtras();
		dishTitle = (String) extras.get("title");
		dishId = (String) extras.get("id");
		String path = (String) extras.get("picturePath");
		if (path != null) {
			picturePath = path;
		}
		// The "photo" extra may be absent. In that case loadImageTask decodes the image from
		// picturePath.
		dishBitmap = (Bitmap) extras.get("photo");

		String tempPicturePathDir = AppInitializer
				.getPictureDir(getApplicationContext());
		// The quoted IMG is a literal, so the name is IMG_ followed by the date and time to the
		// second, plus ".jpg". Two activities created in the same second get the same path.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyy-MM-dd HH:mm:ss", Locale.US);
		tempPicturePath = tempPicturePathDir
				+ File.separator
				+ dateFormat.format(new Date(System.currentTimeMillis()))
				+ ".jpg";

		dishImageView = (ImageView) findViewById(R.id.dish_pic);
		// Runs synchronously on the UI thread. It only touches dishImageView, which is assigned
		// just above, so it can run before the remaining views are looked up.
		loadImageTask.run();
		progressBar = (ProgressBar) findViewById(R.id.dish_ProgressBar);
		updateImageButton = (TextView) findViewById(R.id.dish_update_image);
		descEditText = (EditText) findViewById(R.id.dish_desc);
		weiboLayout = (LinearLayout) findViewById(R.id.create_dish_bottom_weibo_layout);
		wxFriendsLayout = (LinearLayout) findViewById(R.id.create_dish_bottom_wx_friends_layout);
		weiboLabel = (ImageView) findViewById(R.id.create_dish_bottom_weibo_label);
		wxFriendsLabel = (ImageView) findViewById(R.id.create_dish_bottom_wx_friends_label);

		descEditText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		updateImageButton.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		String dishDescStr = AppInitializer
				.buildDescription(dishTitle);
		descEditText.setText(dishDescStr);
		// Places the cursor after the prefilled description so typing continues it.
		descEditText.setSelection(dishDescStr.length());
		
		updateImageButton.setClickable(true);
		updateImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every branch below, including the server-only one, needs a bitmap.
				if (dishBitmap == null) {
					Toast.makeText(getApplicationContext(), "图片处理失败，请再试一次",
							Toast.LENGTH_SHORT).show();
					return;
				}
				String desc = descEditText.getText().toString();
				// Weibo posts and server records use the text plus the dish URL. The WeChat branch
				// passes desc and the URL separately.
				final String shareText = desc
						+ " "
						+ AppInitializer
						.getDishUrl(dishId);
				progressBar.setVisibility(View.VISIBLE);
				// Blocks a second tap from starting another share while this one is in progress.
				updateImageButton.setClickable(false);
				if (wxFriendsSelected || weiboSelected) {
					if (wxFriendsSelected) {
						// Thumbnail for the WeChat message. If building it from the current bitmap
						// fails, the bitmap is decoded again from picturePath and the thumbnail is
						// tried once more.
						Bitmap smallIcon = BitmapUtils.createThumbnail(dishBitmap, 30.0);
						if (smallIcon == null) {
							if (picturePath != null) {
								dishBitmap = BitmapUtils.decodeFile(picturePath);
								smallIcon = BitmapUtils
										.createThumbnail(dishBitmap, 30.0);
							}
						}
						byte[] thumbimageData = BitmapUtils.toByteArray(smallIcon);
						// No thumbnail bytes means the share is dropped without a message, and the
						// button is usable again.
						if (thumbimageData == null) {
							progressBar.setVisibility(View.GONE);
							updateImageButton.setClickable(true);
						} else {
							boolean isSuccess = WeChatHelper.share(
									1,
									ShareDishActivity.this, null, dishTitle,
									desc, AppInitializer
											.getDishUrl(dishId), thumbimageData);
							// On success, the share details are copied into WXEntryActivity's
							// static fields with platform "weixin", and this screen closes.
							if (isSuccess) {
								WXEntryActivity.isShareRecip = true;
								WXEntryActivity.description = shareText;
								WXEntryActivity.picturePath = picturePath;
								WXEntryActivity.id = dishId;
								WXEntryActivity.uid = uid;
								WXEntryActivity.platform = "weixin";
								finish();
							}

						}
					} else if (weiboSelected) {
						// Enforces a 140-character limit on the full text. For example, a
						// 120-character description, one space and a 30-character URL make 151,
						// which is rejected, and a length hint is shown.
						if (shareText.length() > 140) {
							Toast.makeText(
									getApplicationContext(),
									"文字长度超过140个了！"
											+ AppInitializer
													.lengthHint(shareText),
									Toast.LENGTH_SHORT).show();
							progressBar.setVisibility(View.GONE);
							updateImageButton.setClickable(true);
						} else {
							Oauth2AccessToken oauth2AccessToken = ConfigProvider
									.readAccessToken(getApplicationContext());
							SinaLogin sinaLogin = SinaLogin
									.getInstance(ShareDishActivity.this,
											oauth2AccessToken, null);
							// A stored, valid token posts directly through postStatus. Without
							// one, the message goes through shareMessage with weiboApi, and the
							// server record is written immediately.
							if (oauth2AccessToken != null && oauth2AccessToken.isSessionValid()) {
								final String mShareTitle = dishTitle;
								sinaLogin.postStatus(shareText,
										dishBitmap,
										new RequestListener() {
											@Override
											public void onComplete(
													String response) {
												// Records the share as "sina" and closes. If
												// shareDish's callback succeeds, it also calls
												// finish.
												shareDish("sina", shareText);
												Toast.makeText(
														getApplicationContext(),
														R.string.weibosdk_demo_toast_share_success,
														Toast.LENGTH_SHORT).show();
												finish();
											}

											@Override
											public void onWeiboException(
													WeiboException exception) {
												// Hides the keyboard so the failure toast is
												// visible.
												InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
												imm.hideSoftInputFromWindow(descEditText.getWindowToken(), 0);
												Toast.makeText(
														getApplicationContext(),
														getApplicationContext()
																.getString(
																		R.string.weibosdk_demo_toast_share_failed)
																+ "Error Message: "
																+ exception.getMessage(),
														Toast.LENGTH_SHORT)
														.show();
											}

										});
							}else {
								sinaLogin.shareMessage(ShareDishActivity.this, weiboApi, shareText, dishTitle, dishBitmap);
								shareDish("sina", shareText);
							}
							// Runs as soon as postStatus or shareMessage returns. The button
							// becomes usable again without waiting for the listener.
							progressBar.setVisibility(View.GONE);
							updateImageButton.setClickable(true);
						}
					}
				} else {
					// With no target selected, only the server record is written. This requires a
					// non-blank description, although shareText always contains the URL.
					if (!desc.trim().equals("")) {
						shareDish("sina", shareText);
					} else {
						Toast.makeText(getApplicationContext(), "请输入内容",
								Toast.LENGTH_SHORT).show();
						progressBar.setVisibility(View.GONE);
						updateImageButton.setClickable(true);
						return;
					}
				}

			}
		});
		// Flips the Weibo choice and always deselects WeChat.
		weiboLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				wxFriendsLabel
						.setBackgroundResource(R.drawable.dish_friends_gray_icon);
				wxFriendsSelected = false;
				if (weiboSelected) {
					weiboLabel.setBackgroundResource(R.drawable.weibo_grey_bg);
					weiboSelected = false;
				} else {
					weiboLabel.setBackgroundResource(R.drawable.weibo_bg);
					weiboSelected = true;
				}
			}
		});

		// Flips the WeChat choice and always deselects Weibo.
		wxFriendsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				weiboLabel.setBackgroundResource(R.drawable.weibo_grey_bg);
				weiboSelected = false;
				if (wxFriendsSelected) {
					wxFriendsLabel
							.setBackgroundResource(R.drawable.dish_friends_gray_icon);
					wxFriendsSelected = false;
				} else {
					wxFriendsLabel.setBackgroundResource(R.drawable.recipe_wx_friends);
					wxFriendsSelected = true;
				}
			}
		});

		String type = (String) extras.get("type");
		// A "type" of "sina" preselects Weibo and hides the WeChat option. Weibo can still be
		// toggled off, which leaves the server-only path.
		if (type != null && type.equals("sina")) {
			weiboSelected = true;
			wxFriendsSelected = false;
			wxFriendsLayout.setVisibility(View.GONE);
		}

		// These are set after the listeners are attached. They are read only when a listener
		// fires.
		uid = UserSession.getUid(this.getApplicationContext());
		weiboApi = SinaLogin.createShareApi(this);

	}
	
	/**
	 * Decodes the bitmap from picturePath if none was passed, saves it to tempPicturePath, and
	 * then decodes it again from that file so the shown and shared bitmap matches the saved file.
	 * Throwable is caught so a failed decode cannot abort onCreate.
	 */
	private Runnable loadImageTask = new Runnable() {
		
		@Override
		public void run() {
			try {
				if(dishBitmap == null && picturePath != null) {
					dishBitmap = BitmapUtils.decodeFile(picturePath);
				}
				if (tempPicturePath != null) {
					if (dishBitmap != null) {
						if (BitmapUtils.saveToFile(dishBitmap,
								tempPicturePath)) {
							picturePath = tempPicturePath;
							dishBitmap = BitmapUtils
									.decodeFile(picturePath);
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"图片在哪里？", Toast.LENGTH_LONG).show();
					}
				}

				try {
					// A missing or recycled bitmap falls back to loading the file by URI through
					// ImageLoader.
					if (dishBitmap != null && !dishBitmap.isRecycled()) {
						dishImageView.setImageBitmap(dishBitmap);
					} else {
						ImageLoader.getInstance().displayImage(
								"file:///" + picturePath, dishImageView);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Logger.info("picturePath==", picturePath);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Uploads the share record. Success hides the progress bar and closes the screen; failure only
	 * restores the progress bar and button.
	 */
	protected final void shareDish(final String shareDishTo, final String desc) {
		AccountApi.shareDish(this.getApplicationContext(), uid, dishId,
				picturePath, shareDishTo, desc, new ResultCallback() {

					@Override
					public void onSuccess(Object result) {
						progressBar.setVisibility(View.GONE);
						updateImageButton.setClickable(true);
						finish();
					}

					@Override
					public void onFailure(Object msg) {
						progressBar.setVisibility(View.GONE);
						updateImageButton.setClickable(true);
					}
				});
	}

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
