/*
 * Builds the discovery screen as one tappable row for each entry from FindDataSource. Each row
 * opens WebViewActivity with that entry's url and title. The view is inflated and filled only on
 * the first onCreateView and is then kept in rootView. Later calls return that same view after
 * detaching it from its previous parent. Each resume reports to ApiConfig and the analytics agent
 * and asks the host to select tab 2.
 */
package cn.brasatra.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.brasatra.api.ApiConfig;
import cn.brasatra.api.FindDataSource;
import cn.brasatra.dao.FindData;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BrasatraFindFragment extends Fragment{
	private View rootView;
	private LayoutInflater inflater;
	private FindDataSource dataSource;
	private LinearLayout catalogContainer;

	private TextView titleView;
	@Override
	public View onCreateView(LayoutInflater inflater ,ViewGroup container ,Bundle onSavedInstanceState) {
		this.inflater = inflater;
		// Built only once. When the fragment is shown again, the existing rows are reused and the
		// data source is not read again.
		if(rootView == null){
			
			rootView = this.inflater.inflate(R.layout.brasatra_find, null);
			catalogContainer = (LinearLayout)rootView.findViewById(R.id.find_linearlayout);
			titleView = (TextView) rootView.findViewById(R.id.catalog_title_name);
			titleView.setText("发现");
			if(dataSource == null){
				dataSource = new FindDataSource(getActivity());
			}
			ArrayList<FindData> dataList = dataSource.getFindDataList();
			catalogContainer.removeAllViews();
			for(final FindData data : dataList){
				LinearLayout itemContainer = catalogContainer;
				LinearLayout item = (LinearLayout)this.inflater.inflate(R.layout.include_catalog_item, null);
				ImageView iv = (ImageView) item.findViewById(R.id.catalog_item_imageview);
				TextView tvTilte = (TextView)item.findViewById(R.id.catalog_item_textview);
				// getImage() holds a drawable resource id, which is resolved through the
				// activity's resources.
				iv.setBackgroundDrawable(getActivity().getResources().getDrawable(data.getImage()));
				tvTilte.setText(data.getTitle());
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),WebViewActivity.class);
						intent.putExtra("url", data.getUrl());
						intent.putExtra("title", data.getTitle());
						startActivity(intent);
					}
				});
				// Items are inflated with a null parent, so they may have no layout params. In
				// that case match-parent is used in both directions (-1), and a 40-pixel top
				// margin separates the rows.
				LayoutParams lp = (LayoutParams) item.getLayoutParams();
				if(lp == null){
					lp = new LayoutParams(-1, -1);
				}
				lp.setMargins(0, 40, 0, 0);
				item.setLayoutParams(lp);
				itemContainer.addView(item);
			}
			
		}
		 // A view can have only one parent. The cached root is removed from the container it was
		 // last attached to before it is returned again.
		 ViewGroup parent = (ViewGroup)rootView.getParent();
         if(parent != null){
        	 parent.removeView(rootView);
         }
         return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		ApiConfig.resume(getActivity());
		// The cast assumes the host is BrasatraMain. Any other host throws. Tab 2 is reselected on
		// every resume.
		BrasatraMain main = (BrasatraMain)getActivity();
		if(main != null){
			main.selectTab(2);
		}
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}
	
}
