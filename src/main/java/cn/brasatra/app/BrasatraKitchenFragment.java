/*
 * Builds a kitchen screen: a left column of top-level ingredient categories fetched from the
 * server, a letter-indexed pinned list of the selected category's subcategories, and a small
 * dialog that adds a subcategory to, or removes it from, the kitchen held by KitchenManager. On
 * first creation, onCreateView seeds the kitchen once from a bundled asset, then loads the
 * category tree from the HTTP cache or the network. A successful load fills the catalog and calls
 * saveCategoryTree. That method stores the tree in SQLite on a worker thread and indexes it in
 * categoryById, then asks the server for the user's kitchen on the UI thread and finishes with
 * syncKitchen. syncKitchen and onResume both end in refreshKitchenState, which sets the "in
 * kitchen" markers and the empty image from the manager's contents.
 */
package cn.brasatra.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ApiClient;
import cn.brasatra.api.ApiConfig;
import cn.brasatra.api.CategoryDetailApi;
import cn.brasatra.api.KitchenManager;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.HttpCache;
import cn.brasatra.util.Logger;
import cn.brasatra.util.PreviewParser;
import cn.brasatra.util.SignHelper;
import cn.brasatra.util.UserSession;
import cn.brasatra.dao.AutocompleteCategory;
import cn.brasatra.dao.Inkitchen;
import cn.brasatra.dao.ResultCategory;
import cn.brasatra.dao.BrasatraCategory;
import cn.brasatra.dao.BrasatraCategoryIndex;
import cn.brasatra.dao.BrasatraSQLiteOpenHelper;
import cn.brasatra.widget.BladeView;
import cn.brasatra.widget.CategoryAdapter;
import cn.brasatra.widget.DialogAdapter;
import cn.brasatra.widget.PinnedHeaderListView;

import com.j256.ormlite.dao.CloseableIterator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class BrasatraKitchenFragment extends Fragment {
	/**
	 * Loading indicator; it is hidden only when the callback gets a non-null tree, or when the
	 * request fails.
	 */
	LinearLayout progressLayout;

	/**
	 * Flat list of the subcategories now on screen, shared by reference with CategoryAdapter;
	 * showSubCategories rebuilds it in place and refreshKitchenState walks it.
	 */
	private ArrayList<BrasatraCategory> kitchenCategories = new ArrayList<BrasatraCategory>();
	/**
	 * Maps wecookid to a category instance; it is written on the saveCategoryTree worker thread
	 * and read on the UI thread, so most accesses lock on the map itself.
	 */
	HashMap<String, BrasatraCategory> categoryById = new HashMap<String, BrasatraCategory>();

	private HorizontalScrollView horizontalScrollView;
	private ScrollView catalogScrollView;
	private LinearLayout catalogContainer, catalogLeftContainer;

	private ImageView emptyImage;

	private EditText searchEditText;

	KitchenManager kitchenManager;
	PinnedHeaderListView pinnedListView;
	private LinearLayout productContainer;
	private BladeView bladeView;
	/**
	 * letters and letterPositions are parallel lists: letters holds each section header and
	 * letterPositions holds the index of that section's first item in kitchenCategories.
	 */
	private ArrayList<String> letters = new ArrayList<String>();
	private ArrayList<Integer> letterPositions = new ArrayList<Integer>();
	/**
	 * Same letter-to-position pairs as above, keyed for BladeView jumps.
	 */
	HashMap<String, Integer> letterIndexMap = new HashMap<String, Integer>();

	/**
	 * Overlay opened by showCategoryDialog; tapping the shadow, choosing an item or calling
	 * dismissDialog hides it.
	 */
	FrameLayout dialogFrame;
	private View dialogShadow;
	private TextView titleView;
	private ListView dialogList;
	private DialogAdapter dialogAdapter;
	private ImageButton rightButton;
	/**
	 * Kept across onCreateView calls, so the view tree and its listeners are built only once and
	 * later calls only resync the kitchen.
	 */
	private View rootView;
	private LayoutInflater inflater;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored because addCatalogItems inflates rows later, from the load callback.
		this.inflater = inflater;
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.brasatra_kitchen, null);
			emptyImage = (ImageView) rootView.findViewById(R.id.kitnothing);
			rightButton = (ImageButton) rootView
					.findViewById(R.id.right_button);

			searchEditText = (EditText) rootView
					.findViewById(R.id.search_edit_text);
			searchEditText.setHint("列表找不到？搜搜看...");

			// With touch focus off, a tap does not open the keyboard; the click listener starts
			// the search activity for a result with request code 100 instead.
			searchEditText.setFocusableInTouchMode(false);
			searchEditText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							BrasatraCategorySearchActivity.class);
					startActivityForResult(intent, 100);
				}

			});
			horizontalScrollView = (HorizontalScrollView) rootView
					.findViewById(R.id.ScrollView);

			progressLayout = (LinearLayout) rootView
					.findViewById(R.id.progress);
			dialogShadow = rootView.findViewById(R.id.mm_dail_shadow);
			dialogFrame = (FrameLayout) rootView
					.findViewById(R.id.mm_dialog_frame);
			titleView = (TextView) rootView.findViewById(R.id.mm_title);
			dialogList = (ListView) rootView.findViewById(R.id.mm_list);
			dialogAdapter = new DialogAdapter(getActivity());
			dialogList.setAdapter(dialogAdapter);

			pinnedListView = (PinnedHeaderListView) rootView
					.findViewById(R.id.friends_display);
			productContainer = (LinearLayout) rootView
					.findViewById(R.id.kitche_prd_linearLayout);
			catalogContainer = (LinearLayout) rootView
					.findViewById(R.id.recipe_catalog_container);
			progressLayout = (LinearLayout) rootView
					.findViewById(R.id.progress);
			catalogScrollView = (ScrollView) rootView
					.findViewById(R.id.catalog_sroll_view);
			catalogLeftContainer = (LinearLayout) rootView
					.findViewById(R.id.catalog_left_container);

			catalogScrollView.setVisibility(View.VISIBLE);

			bladeView = (BladeView) rootView
					.findViewById(R.id.bladeviewlistview);
			// Jumps the pinned list to the first item of the chosen letter; a letter missing from
			// letterIndexMap is ignored.
			bladeView
					.setOnLetterChangedListener(new BladeView.OnLetterChangedListener() {

						@Override
						public void onLetterSelected(String str) {
							if (letterIndexMap.get(str) != null) {
								pinnedListView.setSelection(letterIndexMap
										.get(str));
							}
						}
					});

			// Opens the combined-recipe search using the query text from the saved kitchen; a null
			// or blank query shows a toast asking the user to long-press ingredients instead.
			rightButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					AppInitializer.hideKeyboard(getActivity(), v);

					String search = BrasatraCategory.findByisSaveKitche4Search(getActivity(),"");
					if (search != null && search.trim().length() > 0) {
						Intent intent = new Intent(getActivity(),
								BrasatraSearchActivity.class);
						intent.putExtra("titleReal", "组合菜谱");
						intent.putExtra("title", search);
						startActivity(intent);
					} else {
						Toast.makeText(getActivity(), "请长按食材添加到厨房", Toast.LENGTH_SHORT)
						.show();
					}
				}
			});
			dialogShadow.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogFrame.setVisibility(View.GONE);
				}
			});

			// Created before the seeding step below, which adds to it; the manager draws its items
			// into productContainer.
			if (kitchenManager == null) {
				kitchenManager = new KitchenManager(this, productContainer);
			}

			if (categoryLoader == null) {
				categoryLoader = new CategoryDetailApi(getActivity());
			}
			// seed the kitchen once from the bundled defaults
			boolean isshowdata = "true".equals(getActivity()
					.getSharedPreferences("setting", Context.MODE_APPEND)
					.getString("isshowdata", "true"));
			if (isshowdata) {
				String result = AppInitializer.readAsset(getActivity(),
						"mykitchen.json");
				try {
					JSONObject json = new JSONObject(result);
					AutocompleteCategory[] list = PreviewParser.parseAutocomplete(json).getList();
					// Walks the asset list from last to first, so the first entry is the last one
					// handed to kitchenManager.add.
					for (int i = list.length - 1; i >= 0; i--) {
						AutocompleteCategory autocomplete = list[i];
						kitchenManager.add(autocomplete.getBrasatraCategory());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPreferences.Editor editor = getActivity().getSharedPreferences("setting",
						Context.MODE_APPEND).edit();
				editor.putString("isshowdata", "false");
				editor.apply();
			}
			FragmentActivity activity = getActivity();
			// One callback serves both the cache hit and the network response; a null result or
			// null tree builds nothing.
			ResultCallback callback = new ResultCallback() {

						@Override
						public void onSuccess(Object o) {
							ResultCategory result = (ResultCategory) o;
							if (result != null) {
								Logger.log("aaaa", result.getStatus());
							}
							ArrayList<BrasatraCategory> treeList = result == null ? null : result
									.getTreeList();
							if (treeList != null) {
								// The field is set before saveCategoryTree because its worker
								// thread reads categoryTree, not the parameter.
								categoryTree = treeList;
								addCatalogItems(categoryTree);

								saveCategoryTree();
								progressLayout.setVisibility(View.GONE);
							}

						}

						@Override
						public void onFailure(Object result) {
							Toast.makeText(
									getActivity(),
									"读取数据异常:" + (result == null ? "" : result
											.toString()), Toast.LENGTH_SHORT).show();
							progressLayout.setVisibility(View.GONE);
						}
					};
			// Only the device id goes into the signed parameter map; the access value appears in
			// the URL but is not part of what SignHelper.sign receives.
			String device = SignHelper.getDeviceId(activity);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("device", device);
			String url = ApiConfig.getBaseUrl()
					+ String.format("/category/kitchen?device=%s&access=%s&sign=%s", device,
							ApiConfig.getAccess(activity), SignHelper.sign(params));
			// use the cached response if it parses, otherwise request it
			String cached = HttpCache.get(activity, url, false, 3600000L);
			// A cached body is parsed on this thread. A JSON error, or a parser result of null,
			// falls back to a network request, so a damaged cache entry does not block loading.
			if (cached != null) {
				ResultCategory category;
				try {
					category = PreviewParser.parseResultCategory(new JSONObject(cached));
				} catch (JSONException e) {
					e.printStackTrace();
					category = null;
				}
				if (category != null) {
					callback.onSuccess(category);
				} else {
					ApiClient.get(activity, url, callback);
				}
			} else {
				ApiClient.get(activity, url, callback);
			}
			// Selects the tab at index 1 on the host activity, but only on first creation.
			BrasatraMain brasatraMain = (BrasatraMain) getActivity();
			if (brasatraMain != null) {
				brasatraMain.selectTab(1);
			}
		}else{
			// On a reused view, only the kitchen contents are reloaded from the database.
			syncKitchen();
		}
		// A view can have only one parent, so the retained rootView is detached from its old
		// container before it is returned; otherwise the new container would throw when adding it.
		ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        
		return rootView;
	}

	private CategoryDetailApi categoryLoader;
	ArrayList<BrasatraCategory> categoryTree;
	ArrayList<BrasatraCategoryIndex> categoryIndexes;
	/**
	 * Appends one row per top-level category to the left column and keeps any existing rows. Each
	 * row's click highlights it and shows that category's subcategory map, and the first row is
	 * selected at once so the list is not blank. An empty treeList adds nothing.
	 */
	protected final void addCatalogItems(ArrayList<BrasatraCategory> treeList) {
		for (int i = 0; i < treeList.size(); i++) {
			final BrasatraCategory category = treeList.get(i);
			final RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.brasatra_kitchen_catalog_view_item, null);

			TextView itemTextView = (TextView) item.findViewById(R.id.text);
			itemTextView.setText(category.getTitle());
			

			catalogLeftContainer.addView(item);
			final ImageView img = (ImageView) item
					.findViewById(R.id.img_select);

			ImageView image_icon = (ImageView) item
					.findViewById(R.id.image_icon);

			// The icon is loaded only for a non-blank cover URL; otherwise the layout's default
			// image stays.
			final String cover = category.getCover();
			if (cover != null && cover.trim().length() > 0) {
				Logger.log("cover",cover);
				ImageLoader.getInstance().displayImage(cover, image_icon);
			}
			// The check mark stays hidden until selectCatalogItem shows it.
			img.setVisibility(View.GONE);

			item.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectCatalogItem(item);
					showSubCategories(
							category.getSubCategoryMap(),
							category.getPid());
				}
			});

			if (i == 0) {
				selectCatalogItem(item);
				showSubCategories(
						category.getSubCategoryMap(),
						category.getPid());
			}

		}
	}

	public final void scrollToLeft() {
		horizontalScrollView.fullScroll(View.FOCUS_LEFT);
	}

	private CategoryAdapter pinnedAdapter;

	/**
	 * If the "isuserout" setting is "true", empties the kitchen and clears the user session.
	 * Otherwise it adds every database row flagged isSavedInKitchen for the current user. A null
	 * iterator returns early and skips refreshKitchenState. The method is synchronized on the
	 * fragment, the same lock saveCategoryTree takes on entry.
	 */
	final synchronized void syncKitchen() {
		boolean isuserout = getActivity().getSharedPreferences("setting", Context.MODE_APPEND).getString("isuserout", "false").equals("true");
		if (isuserout) {
			kitchenManager.clear();
			UserSession.clear(getActivity());
		} else {
			CloseableIterator<BrasatraCategory> iterator = BrasatraCategory.findByisSaveKitche("isSavedInKitchen", true, AccountApi.getUserId(getActivity().getApplicationContext()), BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(getActivity().getApplicationContext()));
			if (iterator == null) {
				return;
			}
			while (iterator.hasNext()) {
				BrasatraCategory category = iterator.next();
				kitchenManager.add(category);
	        }
		}
		refreshKitchenState();
	}

	/**
	 * For each category in kitchenCategories, first binds its marker view. A category that already
	 * has one is passed to kitchenManager.update. Otherwise it borrows the view from the instance
	 * in categoryById with the same wecookid. For example, a list item "x" without a view takes
	 * the view of categoryById's "x" if that one has a view. Members of the kitchen then get a
	 * fallback view from CategoryAdapter.inKitchenViews, show it, are marked saved and are
	 * persisted; other categories hide their view.
	 */
	public final void refreshKitchenState() {
		Iterator<BrasatraCategory> it = kitchenCategories.iterator();
		while (it.hasNext()) {
			BrasatraCategory category = it.next();
			BrasatraCategory wc = null;
			if (category.getInInKitchen() != null) {
				kitchenManager.update(category);
			} else {
				synchronized (categoryById) {
					wc = categoryById.get(category.getWecookid());
				}
				if (wc != null && wc.getInInKitchen() !=null) {
					kitchenManager.update(wc);
					category.setInInKitchen(wc.getInInKitchen());
				}
			}
			if (kitchenManager.contains(category)) {
				if (category.getInInKitchen() == null) {
					category.setInInKitchen(CategoryAdapter.inKitchenViews
							.get(category.getWecookid()));
				}
				if (category.getInInKitchen() != null) {
					category.getInInKitchen().setVisibility(View.VISIBLE);
					category.setSavedInKitchen(true);
					KitchenManager.save(category, getActivity());
				}
			} else {
				if (category.getInInKitchen() != null) {
					category.getInInKitchen().setVisibility(View.GONE);
				}
			}
		}
		// The empty-kitchen image tracks the manager's total size, not just the visible list.
		if (kitchenManager.size() == 0) {
			emptyImage.setVisibility(View.VISIBLE);
		} else {
			emptyImage.setVisibility(View.GONE);
		}
	}
	
	

	/**
	 * On a worker thread, walks categoryTree. Each subcategory gets its parent's id as ppid, is
	 * inserted into SQLite if not yet stored, and is indexed by wecookid; then the parent is
	 * stored and indexed too. Afterwards, on the UI thread, it loads the user's kitchen from the
	 * server and always ends with syncKitchen, whether that request succeeds or fails. An
	 * exception during the walk is only printed, and the kitchen load is then skipped.
	 */
	final synchronized void saveCategoryTree() {
		final BrasatraSQLiteOpenHelper helper = BrasatraSQLiteOpenHelper
				.getSQLiteOpenHelper(getActivity());
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Reads the field once, so the loop keeps using one list even if categoryTree
					// is reassigned meanwhile.
					ArrayList<BrasatraCategory> treeNode = categoryTree;
					if(treeNode!=null){
						for (int i = 0; i < treeNode.size(); i++) {
							BrasatraCategory c = treeNode.get(i);
							if (c == null) {
								continue;
								}
							HashMap<String, ArrayList<BrasatraCategory>> values = c.getSubCategoryMap();
							if (values == null) {
								continue;
								}
							Set<String> sets = values.keySet();
							if (sets == null) {
								continue;
								}
							Iterator<String> it = sets.iterator();
							while (it.hasNext()) {
								ArrayList<BrasatraCategory> list = values.get(it
										.next());
								if (list == null) {
									continue;
									}
								for (BrasatraCategory category : list) {
									if (category == null) {
										continue;
										}
									// ppid is set before the insert, so the stored row carries its
									// parent's id.
									category.setPpid(c.getId());
									if (!category.isSavedInSqlLite()) {
										category.createIfNotExistsSQLite(helper);
									}
									synchronized (categoryById) {
										categoryById.put(category.getWecookid(),
												category);
									}
								}
							}
							if (c != null){
								if (!c.isSavedInSqlLite()) {
									c.createIfNotExistsSQLite(BrasatraSQLiteOpenHelper
											.getSQLiteOpenHelper(getActivity()));
								}
								synchronized (categoryById) {
									categoryById.put(c.getWecookid(), c);
								}
							}
						}
						// The server request and the KitchenManager changes go back to the UI
						// thread, because the manager draws into views.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								CategoryDetailApi.loadInkitchen(getActivity(), AccountApi.getUserId(getActivity()), new ResultCallback() {
									@Override
									public void onSuccess(Object o) {
										Inkitchen result = (Inkitchen) o;
										//开始同步数据
											if (result != null) {
												ArrayList<BrasatraCategoryIndex> list = result.getList();
												if (list != null && categoryById != null) {
													categoryIndexes = list;
													for (BrasatraCategoryIndex i : list) {
														if (i == null) {
															continue;
															}
														// Looks up the index id among the wecookid keys.
														// When a match exists, the tree instance is added,
														// so it shares marker views with the displayed list;
														// otherwise the index's own category object is
														// added.
														BrasatraCategory wc = categoryById.get(i.getId());
														if (wc != null) {
															kitchenManager.add(wc);
															Logger.log("添加=wc=",wc.getTitle());
														}else{
															kitchenManager.add(i.getBrasatraCategory());
															Logger.log("添加=weci=",i.getTitle());
														}
													}
												}
											}
											//同步完成
											syncKitchen();
									}
									
									@Override
									public void onFailure(Object result) {
										//同步完成
										syncKitchen();
									}
								});
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Returns early for a null or empty map, or a detached fragment. The first call creates an
	 * adapter, so reset() below never runs on null. Keys are sorted, and each one becomes an
	 * upper-case header whose position is the number of non-null categories before it. For
	 * example, {"b":[x,y],"a":[z]} gives letters [A,B], positions [0,1] and kitchenCategories
	 * [z,x,y]. Every category gets pid as its ppid.
	 */
	protected final void showSubCategories(
			final HashMap<String, ArrayList<BrasatraCategory>> subs, String pid) {
		if (subs == null || subs.size() == 0 || getActivity() == null) {
			return;
		}
		if (pinnedAdapter == null) {
			pinnedAdapter = new CategoryAdapter(getActivity(),
					kitchenCategories, letters, letterPositions, kitchenManager);
			pinnedListView.setOnScrollListener(pinnedAdapter);

		}
		letters.clear();
		letterPositions.clear();
		kitchenCategories.clear();
		pinnedAdapter.reset();
		letterIndexMap.clear();
		Object[] keys = subs.keySet().toArray();
		if (keys == null) {
			return;
		}
		int position = 0;

		Arrays.sort(keys);
		for (int i = 0; i < keys.length; i++) {
			String key = (String) keys[i];
			// Locale.US keeps the upper-case letters the same whatever the device's language;
			// BladeView still receives the sorted keys as they are.
			String letter = ((String) keys[i]).toUpperCase(Locale.US);
			letters.add(letter);
			letterIndexMap.put(letter, position);
			letterPositions.add(position);

			ArrayList<BrasatraCategory> subList = subs.get(key);
			if (subList != null) {
				for (BrasatraCategory category : subList) {
					if (category != null) {
						category.setPpid(pid);
						kitchenCategories.add(category);
						position++;
					}
				}
			}
		}

		pinnedAdapter = new CategoryAdapter(getActivity(), kitchenCategories,
				letters, letterPositions, kitchenManager);
		pinnedListView.setAdapter(pinnedAdapter);
		pinnedListView.setPinnedHeader(LayoutInflater.from(getActivity())
				.inflate(R.layout.listview_head, pinnedListView, false));

		// The clicked dialog row's tag holds the category. If it is not in the kitchen, its time
		// is reset and it is added; if it is, it is removed. The markers are then refreshed. A row
		// without a tag only closes the dialog.
		dialogList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				final BrasatraCategory category = (BrasatraCategory) view.getTag();
				if (category != null) {
					if (!kitchenManager.contains(category)) {
						category.resetTime();
						kitchenManager.add(category);

					} else {
						kitchenManager.remove(category);
					}
					refreshKitchenState();
				}
				dialogFrame.setVisibility(View.GONE);

			}
		});
		// A long press on a list item opens the add/remove dialog for the item's tagged category;
		// returning false leaves the event unconsumed.
		pinnedAdapter.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				final BrasatraCategory category = (BrasatraCategory) v.getTag();
				if (category != null) {
					showCategoryDialog(category);
				}
				return false;
			}
		});
		bladeView.setItems(keys);
		bladeView.setVisibility(View.VISIBLE);
		refreshKitchenState();

	}

	/**
	 * Shows the category's title with a single action, either add or remove depending on current
	 * membership; the dialog item listener set in showSubCategories carries out the choice.
	 */
	public final void showCategoryDialog(BrasatraCategory category) {
		if (category == null) {
			return;
		}
		dialogFrame.setVisibility(View.VISIBLE);
		dialogAdapter.clear();
		titleView.setText(category.getTitle());
		dialogAdapter.setCategory(category);
		if (!kitchenManager.contains(category)) {
			dialogAdapter.addItem("添加到厨房");
		} else {
			dialogAdapter.addItem("从厨房删除");
		}
		dialogFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * After selectCatalogItem runs, it holds only the highlighted catalog row.
	 */
	private ArrayList<RelativeLayout> selectedLayouts = new ArrayList<RelativeLayout>();

	/**
	 * Hides the check mark and clears the background of the previously selected row, then shows
	 * the check mark on the new row; the new row's background is not changed.
	 */
	private void selectCatalogItem(RelativeLayout item) {
		for (RelativeLayout layout : selectedLayouts) {
			ImageView imageView = (ImageView) layout
					.findViewById(R.id.img_select);
			imageView.setVisibility(View.GONE);
			layout.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
		}
		selectedLayouts.clear();
		selectedLayouts.add(item);
		ImageView imageView = (ImageView) item.findViewById(R.id.img_select);
		imageView.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns true only when it actually closed a visible dialog, so a caller can tell whether the
	 * event was handled.
	 */
	public final boolean dismissDialog() {
		if (dialogFrame.getVisibility() == View.VISIBLE) {
			dialogFrame.setVisibility(View.GONE);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Ends analytics page tracking; any Throwable, including one from super.onPause, is caught and
	 * printed.
	 */
	@Override
    public void onPause() {
        try {
        	super.onPause();
	        MobclickAgent.onPageEnd("BrasatraKitchenFragment");
        } catch (Throwable e) {
        	e.printStackTrace();
        }
    }
 

    /**
     * Refreshes the API config, then applies every category flagged for a kitchen refresh. Each
     * flag is cleared on the object, and the category is added or removed according to its saved
     * state before the markers are refreshed. Because one catch covers the whole block, a failure
     * skips the remaining steps, including the analytics page start.
     */
    @Override
    public void onResume() {
    	super.onResume();
        try {
        	
	        ApiConfig.refresh(getActivity());
			CloseableIterator<BrasatraCategory> iterator = BrasatraCategory.findRefresInKitche(getActivity());
			if (iterator != null && iterator.hasNext()) {
				while (iterator.hasNext()) {
					BrasatraCategory category = iterator.next();
					category.setRefreshInkitchen(false);
					if(category.isSavedInKitchen()){
						kitchenManager.add(category);
					}else{
						kitchenManager.remove(category);
					}
				}
			}
			refreshKitchenState();
			
	        MobclickAgent.onPageStart("BrasatraKitchenFragment");
        } catch (Throwable e) {
        	e.printStackTrace();
        }
    }
}
