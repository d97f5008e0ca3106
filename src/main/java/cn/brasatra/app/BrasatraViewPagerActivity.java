/*
 * Shows a guide as a ViewPager of full-screen images: one ImageView for each entry in
 * guideImageIds, built up front and handed to ViewPagerAdapter. Tapping the last image leaves the
 * guide for BrasatraMain. The page-change callbacks do nothing, and onClick moves the pager to the
 * index stored in the clicked view's tag.
 */
package cn.brasatra.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BrasatraViewPagerActivity extends Activity implements ViewPager.OnPageChangeListener,View.OnClickListener {
	/**
	 * The order here is the page order; adding or removing ids changes the page count and which
	 * page is last.
	 */
	private static final int[] guideImageIds = new int[] { R.drawable.brasatra1, R.drawable.brasatra2, R.drawable.brasatra3, R.drawable.brasatra4};
	private ViewPager viewPager;
	private List<View> pageViews;
	private ViewPagerAdapter pagerAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wecookviewpager);
		pageViews = new ArrayList<View>();
		for(int i=0; i<guideImageIds.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setBackgroundColor(getResources().getColor(R.color.main_viewpage));
			// CENTER_CROP scales each image to cover the whole view and crops whatever overflows.
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setImageResource(guideImageIds[i]);
			// Only the last page is clickable. It opens BrasatraMain and finishes, so back does not
			// return to the guide.
			if(i==guideImageIds.length-1) {
				iv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {		
						Intent intent = new Intent(getApplicationContext(),BrasatraMain.class);
				        BrasatraViewPagerActivity.this.startActivity(intent);
						BrasatraViewPagerActivity.this.finish();
					}
				});
			}
			pageViews.add(iv);
		}
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ViewPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		// Registers this activity for page changes; its three callbacks are empty.
		viewPager.setOnPageChangeListener(this);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
	}
	
	@Override
	public void onClick(View v) {
			// The tag must be an Integer page index; values outside 0 to length-1 (0 to 3 for four
			// images) are ignored.
			int idx = (Integer)v.getTag();
			if((idx >= 0 && idx < guideImageIds.length)) {
				viewPager.setCurrentItem(idx);
			}
	}
	@Override
	public void onResume()
	{
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause()
	{
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
