/*
 * Shows the comments for one dish and lets a logged-in user post a new one. The comment type and
 * dish id come from the launching intent and are used both to page comments in and to post. Pages
 * of 20 comments are fetched through AccountApi as the list scrolls to its end, and loadedPages
 * makes sure each page number is requested at most once. Fetched pages and successful posts both
 * feed the same CommentAdapter, and a new post is shown as a locally built entry without
 * refetching.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.TimeUtils;
import cn.brasatra.dao.CommentRes;
import cn.brasatra.dao.CommentUser;
import cn.brasatra.dao.Cover;
import cn.brasatra.dao.UserBrasaTra;
import cn.brasatra.dao.BrasatraComment;
import cn.brasatra.widget.CommentAdapter;

import com.umeng.analytics.MobclickAgent;

public class BrasatraCommitActivity extends Activity {
	/**
	 * Receives whole pages from loadPage and single entries after a successful post.
	 */
	CommentAdapter adapter;
	private RelativeLayout searchBtnLayout;
	private ImageButton backButton;
	private TextView title;
	EditText commentEdit;
	private ListView commentList;
	String commentType;
	String dishId;
	// Pages already requested, so each page is loaded only once
	private SparseArray<Integer> loadedPages = new SparseArray<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.brasatra_comment);
		backButton = (ImageButton) findViewById(R.id.back_button);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		searchBtnLayout = (RelativeLayout) findViewById(R.id.search_btn_layout);
		commentEdit = (EditText) findViewById(R.id.search_edit_text);
		title = (TextView) findViewById(R.id.catalog_title_name);
		title.setText("这道菜的评论");
		commentList = (ListView) findViewById(R.id.comment_container);
		adapter = new CommentAdapter(getApplicationContext());
		// The launching intent must carry extras with String values under "type" and "fid". A
		// missing bundle or a value of another type throws here.
		Bundle bundle = getIntent().getExtras();
		commentType = (String) bundle.get("type");
		dishId = (String) bundle.get("fid");
		loadedPages.clear();
		loadPage(1);
		commentList.setAdapter(adapter);
		commentList.setOnScrollListener(scrollListener);

		searchBtnLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final String text = commentEdit.getText().toString();
				// The uid is read from the stored user on every tap, so a login made after opening
				// this screen is picked up.
				final UserBrasaTra cook = AccountApi.getUser(getApplicationContext());
				final String uid = cook.getUid();
				// An empty uid or "0" counts as logged out. That opens BrasatraMain with tagpage 3
				// and a login flag instead of posting.
				if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
					Toast.makeText(getApplicationContext(), "请先登录！", Toast.LENGTH_SHORT)
							.show();
					Intent intent = new Intent(getApplicationContext(),
							BrasatraMain.class);
					intent.putExtra("tagpage", 3);
					intent.putExtra("login", "login");
					startActivity(intent);
					return;
				}
				// Only texts of 1 to 299 characters pass, because the check uses >= 300. A text of
				// exactly 300 characters is rejected.
				if (text == null || text.length() <= 0 || text.length() >= 300) {
					Toast.makeText(getApplicationContext(), "评论内容不能为空或超过300个字",
							Toast.LENGTH_SHORT).show();
					return;
				}
				AccountApi.postComment(getApplicationContext(), uid, commentType, dishId,
						text, new ResultCallback() {
							@Override
							public void onFailure(Object object) {
								Toast.makeText(getApplicationContext(),
										object == null ? "" : object.toString(),
										Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onSuccess(Object object) {
								// The entry is assembled from the stored user, the typed text and
								// the current time, so it can be shown at once without a server
								// round trip. The cover and the user both get the user's avatar.
								Cover cover = new Cover();
								cover.setUrl(cook.getAvatar());
								BrasatraComment comment = new BrasatraComment();
								comment.setCover(cover);
								comment.setContent(text);
								comment.setTime(String.valueOf(TimeUtils.getCurrentTime()));
								CommentUser user = new CommentUser();
								user.setAvatar(cook.getAvatar());
								user.setUid(cook.getUid());
								user.setNickname(cook.getName());
								comment.setUser(user);
								adapter.addComment(comment);
								// The input is cleared only after success, so a failed post leaves
								// the typed text in place for another try.
								commentEdit.setText("");
								// The toast text is whatever the success callback passes, or an
								// empty string if that is null.
								Toast.makeText(getApplicationContext(),
										object == null ? "" : object.toString(),
										Toast.LENGTH_SHORT).show();
								AppInitializer.hideInput(commentEdit);
							}
						});
			}
		});
	}

	/**
	 * Synchronized with the page mark set before the request. A scroll callback that fires while a
	 * request is in flight finds the page already marked and does nothing. The mark is not removed
	 * in onFailure, so that page is not requested again.
	 */
	private synchronized void loadPage(int page) {
		if (loadedPages.get(page) == null) {
			loadedPages.put(page, page);
			AccountApi.getComments(getApplicationContext(), commentType,
					dishId, String.valueOf(20), String.valueOf(page),
					new ResultCallback() {

						@Override
						public void onFailure(Object object) {
						}

						@Override
						public void onSuccess(Object object) {
							CommentRes res = (CommentRes) object;
							// A missing or empty list adds nothing, for example when the requested
							// page lies past the last comment.
							if (res != null && res.getList() != null
									&& res.getList().length != 0) {
								adapter.addComments(res.getList());
							}
						}
					});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// Loads the next page of 20 comments when the end of the list is reached
	private OnScrollListener scrollListener = new OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// True whenever the last row is visible. This includes an empty list, where 0 + 0 >= 0
			// asks for page 1, which is already marked.
			if (firstVisibleItem + visibleItemCount >= totalItemCount) {
				// Works out the page from the rows loaded so far. With 20 rows this gives 20/20+1
				// = 2. A short page such as 25 rows gives 25/20+1 = 2 again, which is already
				// marked and is skipped.
				int page = view.getCount() / 20 + 1;
				loadPage(page);
			}
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so the analytics agent can time the visit.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
