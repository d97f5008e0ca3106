/*
 * Shows a placeholder discovery screen that reuses BrasatraFindFragment's layout with one image
 * button. The button hides the soft keyboard and opens WebViewActivity on a fixed topic page,
 * titled like the screen. The view is built once, cached in rootView and detached from any old
 * parent before it is returned. Resume and pause report page start and end to the analytics agent
 * under the class name, and any throwable is caught and printed.
 */
package cn.brasatra.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brasatra.api.ApiConfig;
import cn.brasatra.util.AppInitializer;

import com.umeng.analytics.MobclickAgent;

public class BrasatraFindTempFragment extends Fragment{
	private View rootView;
	private LayoutInflater inflater;
	private TextView titleView;
	private ImageView findButton;
	private ImageButton backButton;
	@Override
	public View onCreateView(LayoutInflater inflater ,ViewGroup container ,Bundle onSavedInstanceState) {
		this.inflater = inflater;
		if(rootView == null){
			rootView = this.inflater.inflate(R.layout.brasatra_find, null);
			backButton = (ImageButton)rootView.findViewById(R.id.back_button);
			// The shared brasatra_find layout is reused here with its back button hidden.
			backButton.setVisibility(View.GONE);
			titleView = (TextView) rootView.findViewById(R.id.catalog_title_name);
			titleView.setText("发现");
			findButton = (ImageView) rootView.findViewById(R.id.find_but_img);
			findButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AppInitializer.hideInputFrom(getActivity(), v);
					// The url is fixed here rather than taken from a data source, so every tap
					// opens the same page.
					Intent intent = new Intent(getActivity(),WebViewActivity.class);
					intent.putExtra("url", "http://m.cookbook.example/topic?cate_id=870");
					intent.putExtra("title","发现");
					startActivity(intent);
				}
			});
			// Unlike BrasatraFindFragment, tab 2 is selected only when the view is first built, not
			// on each resume.
			BrasatraMain main = (BrasatraMain)getActivity();
			if(main != null){
				main.selectTab(2);
			}
		}
		 // Detached so that the cached view can be attached to the container passed in this time.
		 ViewGroup parent = (ViewGroup)rootView.getParent();
         if(parent != null){
        	 parent.removeView(rootView);
         }
         return rootView;
	}

	@Override
	public void onResume() {
		// Any throwable, including one from super.onResume(), is printed and swallowed rather than
		// passed on.
		try {
			super.onResume();
			ApiConfig.resume(getActivity());
			MobclickAgent.onPageStart("BrasatraFindTempFragment");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
			// Must use the same name as onPageStart so that the agent pairs the two calls into one
			// page visit.
			MobclickAgent.onPageEnd("BrasatraFindTempFragment");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
}
