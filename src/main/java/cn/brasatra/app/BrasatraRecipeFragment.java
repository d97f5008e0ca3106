/*
 * Builds the recipe home screen: a staggered grid of items under a header that holds an
 * auto-scrolling banner, with a footer below. The banner is first filled from a cached preview,
 * and is fetched from the network only when the age-checked cache read finds nothing usable. Each
 * grid page of 20 items comes from the HTTP cache when a usable copy is stored; otherwise it is
 * requested and the response is cached. The scroll listener asks for the next page whenever the
 * last row comes on screen. The loadingPages map, keyed by page number, is shared by every load
 * path and stops a page being requested twice while it is pending or after it has loaded.
 */
package cn.brasatra.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.etsy.android.grid.StaggeredGridView;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import cn.brasatra.api.AccountApi;
import cn.brasatra.api.ApiConfig;
import cn.brasatra.api.ResultCallback;
import cn.brasatra.util.AppInitializer;
import cn.brasatra.util.HttpCache;
import cn.brasatra.util.Logger;
import cn.brasatra.util.PreviewParser;
import cn.brasatra.dao.Preview;
import cn.brasatra.widget.ImagePagerAdapter;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class BrasatraRecipeFragment extends Fragment {
    private ApiConfig api;

	private EditText searchEditText;
	private ImageButton rightButton;
	private View rootView;
	private StaggeredGridView gridView;
	private GridAdapter adapter;
	
	private LayoutInflater layoutInflater;

	private View headerView;
	private View footerView;
	private AutoScrollViewPager bannerPager;

	/**
	 * Holds page numbers that are pending or already loaded. loadPage skips any page found here,
	 * and a network failure removes its page so that a later scroll can retry it.
	 */
	private SparseArray<Integer> loadingPages = new SparseArray<Integer>();
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// DO NOTHING
		}

		@Override
		public void onScroll(AbsListView listView, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
			 // Check if the end of the list is reached
			 if (firstVisibleItem + visibleItemCount >= totalItemCount){
				 // Works out the next page from the current row count by integer division. A count
				 // of 40 gives 40/20+1 = 3, and every count from 40 to 59 gives the same page, so
				 // repeated callbacks at the bottom all ask for page 3 and loadPage drops the
				 // duplicates.
				 int page = listView.getCount() / 20 + 1;
				 Logger.verbose("StaggeredGridActivity", "view.getCount()=="+listView.getCount()+"  onScroll lastInScreen - so load more==page="+page);
				// Load one page at a time
				Logger.debug("StaggeredGridActivity", "onLoadMoreItems  page===" + page);
				loadPage(page);
			 }
		}
	};
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		api = new ApiConfig(getActivity());
		// The view tree is built once and kept in rootView. When the fragment's view is created
		// again, the setup below is skipped and the same views are returned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.recipe_main, null);
			searchEditText = (EditText) rootView.findViewById(R.id.search_edit_text);
			rightButton = (ImageButton) rootView.findViewById(R.id.right_button);
			// Stops the field from taking focus on touch, so tapping it opens the search screen
			// through the click listener instead of raising the keyboard.
			searchEditText.setFocusableInTouchMode(false);

			headerView = inflater.inflate(R.layout.list_item_header_footer, null);
			footerView = inflater.inflate(R.layout.pull_to_refresh, null);
			bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.view_switcher_pager);

			// Fills the banner from any cached preview regardless of age, before the grid exists,
			// so the header has content at once. The later age-checked read decides whether to
			// refetch.
			loadCachedPreview(false);
			gridView = (StaggeredGridView) rootView.findViewById(R.id.staggered_grid_view);
			 gridView.addHeaderView(headerView);
			 // The footer is added as not selectable. Load paths show it after adding items and
			 // hide it after a network failure.
			 gridView.addFooterView(footerView, null, false);
			 adapter = new GridAdapter(getActivity(), R.id.list_panel_content);
			 gridView.setAdapter(adapter);
			 gridView.setOnScrollListener(scrollListener);
			 gridView.setGridPadding(-10, 0, -10, -10);

			searchEditText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(), BrasatraSearchActivity.class);
					startActivity(i);

				}
			});

			rightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppInitializer.hideSoftInput(getActivity(), v);
					Intent intent = new Intent(getActivity(), BrasatraCatalogActivity.class);
					startActivity(intent);
				}
			});
			 try {
				
			// 先加载缓存
			loadFirstPageFromCache();
			// Empties page tracking just before page 1 is requested below, so that loadPage(1) is
			// not skipped.
			loadingPages.clear();
			// A true result means the banner was already filled from a fresh entry, so no request
			// is made.
			if (!loadCachedPreview(true)) {
				// 缓存不存在或者超时, 则从网络拿数据，显示出来后写入到缓存中
				final String url = api.getPreviewUrl(getActivity());
				AccountApi.request(url, new ResultCallback() {
	                @Override
	                public void onSuccess(Object o) {
	                    try {
	                    	// The result array holds the raw response text at index 0 and the
	                    	// parsed Preview at index 1. The raw text is what goes into the cache,
	                    	// keyed by the preview URL.
	                    	Object[] objResult = (Object[]) o;
	                        if (objResult.length == 2) {
	                            Preview result = (Preview) objResult[1];
	                            if (result != null) {
	                            	// A status of "0" or a missing list counts as unusable: the
	                            	// banner is left as it is and nothing is cached.
	                            	if (result.getList() != null&&!result.getStatus().equals("0")) {
	                            		Logger.debug("onSuccess==",objResult[0].toString());
	                            		
	                            		showBanner(result);
										HttpCache.write(objResult[0].toString(), url);
									}
	                              
								}

	                        }

	                    } catch (Throwable throwable) {
	                        throwable.printStackTrace();
	                    }
	                }

	                @Override
	                public void onFailure(Object o) {
	                    try {
	                    	// When the request fails, falls back to the cached preview without an
	                    	// age check, so a stale banner is shown rather than none.
	                    	loadCachedPreview(false);
	                    } catch (Throwable throwable) {
	                        throwable.printStackTrace();
	                    }
	                }
	            });
				
			}
			
			
			// 再读取第一页信息
			loadPage(1);
				footerView.setVisibility(View.VISIBLE);

			 } catch (Throwable throwable) {
	                throwable.printStackTrace();
	            }
			
			// The host activity must be a BrasatraMain, or this cast throws.
			BrasatraMain brasatraMain = (BrasatraMain) getActivity();
			if (brasatraMain != null) {
				// Marks the first tab as selected in the host activity when the view is first
				// built.
				brasatraMain.selectTab(0);
			}
		}

		// 先执行去掉Parent操作
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A reused rootView can still be attached to the container of an earlier creation. Android
		// refuses to add a view that already has a parent, so it is detached before being
		// returned.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	@Override
	public void onResume() {
		try {
		super.onResume();
		ApiConfig.refresh(getActivity());
		// Restarts the banner's auto scroll, which onPause stops.
		bannerPager.startAutoScroll();
		gridView.invalidate();
		   rootView.invalidate();
		   MobclickAgent.onPageStart("BrasatraRecipeFragment"); 
		} catch (Throwable throwable) {
            throwable.printStackTrace();
        }
	}
	@Override
	public void onPause() {
		try {
		bannerPager.stopAutoScroll();
		super.onPause();
		   MobclickAgent.onPageEnd("BrasatraRecipeFragment"); 
		} catch (Throwable throwable) {
            throwable.printStackTrace();
        }
	}
	/**
	 * Reads the preview stored under the preview URL and shows it in the banner when it has a list
	 * and a status other than "0". Passing true makes the read apply the cache's expiry; passing
	 * false accepts any stored entry. Returns true only when the banner was filled. A missing,
	 * unparsable or unusable entry returns false, and parse errors are caught here.
	 */
	private boolean loadCachedPreview(boolean isCheckTime) {
		boolean isHasCache = false;
		try {
			final String url = api.getPreviewUrl(getActivity());
			String jsonStr = HttpCache.readWithExpiry(getActivity(), url, isCheckTime);
			if (jsonStr != null) {

				Logger.debug("readPreviewCache==", jsonStr);
				JSONObject json = new JSONObject(jsonStr);
				Preview preview = PreviewParser.parsePreview(json);
				if (preview != null) {
					if (preview.getList() != null&&!preview.getStatus().equals("0")) {
						showBanner(preview);
						isHasCache = true;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isHasCache;
	}

	/**
	 * Each call builds a fresh looping adapter over the preview's list, attaches it to the banner
	 * pager and starts auto scroll with a 5000 ms interval, that is, one page every five seconds.
	 */
	private void showBanner(Preview result) {
		
		ImagePagerAdapter adapter = new ImagePagerAdapter(getActivity(), result.getList(), bannerPager);
		adapter.enableInfiniteLoop();
		adapter.initViews(headerView);
		bannerPager.setAdapter(adapter);
		bannerPager.setInterval(5000);
		bannerPager.startAutoScroll();
	
	}

	/**
	 * Fills the grid from the cached first page (page 1, size 20) with no age check, replacing the
	 * current items. Returns true whenever the cached text parses as JSON, even if it yields no
	 * list. Returns false when nothing is cached or parsing throws.
	 */
	private boolean loadFirstPageFromCache() {

		final String url = ApiConfig.buildPageUrl(getActivity(),"1", String.valueOf(20));
		String jsonStr = HttpCache.readWithExpiry(getActivity(), url, false);
		if (jsonStr != null) {

			try {
				JSONObject json = new JSONObject(jsonStr);
				Preview preview = PreviewParser.parsePreview(json);
				if (preview != null) {

					if (preview.getList() != null) {
						

						// Notifying is switched off only around clearItems and is switched back on
						// before addItems.
						adapter.setNotifyEnabled(false);
						adapter.clearItems();
						adapter.setNotifyEnabled(true);
						adapter.addItems(preview.getList());
						
					}
				}
				
				footerView.setVisibility(View.VISIBLE);
				
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	/**
	 * Loads one page of 20 items into the grid, marking the page in loadingPages first. A cached
	 * copy with a list and a status other than "0" is shown and ends the call with no network
	 * request. Otherwise the page is requested and the response cached; this includes a cached
	 * copy with status "0" or no list. Page 1 replaces the grid's items and later pages append.
	 * The method is synchronized, so the check and mark of loadingPages happen together.
	 */
	private synchronized void loadPage(final int page) {
		if (loadingPages.get(page)!=null) {
			Logger.debug("AsyncHttpCache hasPage==", "loading page=="+page );
			return;
		}
		loadingPages.put(page, page);
		final String url = api.getPageUrl(String.valueOf(page), String.valueOf(20));
			
			
		// Reads the cache without an expiry check, so any stored copy of the page is used.
		String jsonStr = HttpCache.read(getActivity(), url);
		if (jsonStr != null) {

			
			try {
				Logger.debug("AsyncHttpCache response==", jsonStr.toString());
				JSONObject json = new JSONObject(jsonStr);
				Preview preview = PreviewParser.parsePreview(json);
				if (preview != null) {
					if (!preview.getStatus().equals("0")) {
						
					
					// For page 1 the grid is cleared here even when the cached list turns out to
					// be null. In that case the network request below refills it.
					if (page == 1) {
						adapter.setNotifyEnabled(false);
						adapter.clearItems();
						adapter.setNotifyEnabled(true);
					} 
					if (preview.getList() != null) {

						adapter.addItems(preview.getList());
						footerView.setVisibility(View.VISIBLE);
						
						return;
					}
					}
				}
			} catch (Exception e) {
                e.printStackTrace();
            }
		}
		
		AccountApi.request(url, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                	Object[] objResult = (Object[]) o;
                    if (objResult.length == 2) {
                        Preview result = (Preview) objResult[1];
                        if (result != null) {
                            if (page == 1) {
                            	adapter.clearItems();
                            }
                            adapter.addItems(result.getList());
                            footerView.setVisibility(View.VISIBLE);
                            loadingPages.put(page, page);
                            // Caches the raw response text under the page URL, so the next
                            // loadPage for this page is served from the cache.
                            HttpCache.write(objResult[0].toString(), url);
                        }

                    }

                } catch (Throwable throwable) {
                	throwable.printStackTrace();
                    // A response that cannot be handled, for example one that fails the cast to an
                    // array, shows an error toast while the fragment is attached. The page stays
                    // marked in loadingPages.
                    if (getActivity() != null) Toast.makeText(getActivity().getApplicationContext(), AppInitializer.getErrorMessage(throwable),
							Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object o) {
                String msg = "异常";
                try {
                	// Unmarks the page so that a later scroll can request it again.
                	loadingPages.delete(page);
                	footerView.setVisibility(View.GONE);
                	// For page 1, falls back to the cached first page regardless of age.
                	if (page==1) {
                    	loadFirstPageFromCache();

					}
                    // The toast text comes from the Preview's info when the failure carries a
                    // Preview, or from the exception message when it carries a Throwable.
                    // Otherwise it keeps the default.
                    if (o instanceof Preview) {
						Preview result=(Preview) o;
						msg = result.getInfo();
					} else if (o instanceof Throwable) {
						Throwable e=(Throwable) o;
						msg = e.getMessage();
					
					}
                } catch (Throwable throwable){
                	throwable.printStackTrace();
                    msg = AppInitializer.getErrorMessage(throwable);
                }
                if (getActivity() != null) Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
	
	}

}
