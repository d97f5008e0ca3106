/*
 * Toggles whether the shown category is saved in the kitchen, first marking the category for a
 * kitchen refresh.
 */
package cn.brasatra.app;

import android.view.View;

import cn.brasatra.api.AccountApi;
import cn.brasatra.dao.BrasatraSQLiteOpenHelper;

final class CategoryDetailSaveListener implements View.OnClickListener
{
	@Override
	public final void onClick(View v) {
		
		// Nothing happens when no category was loaded.
		if(activity.category != null) {
			activity.category.setRefreshInkitchen(true);
			// A tag other than "false" means the category is currently saved, so the click removes it
			if(activity.saveButton.getTag() != null && !activity.saveButton.getTag().equals("false")) {
				// The button is updated only when setSavedInKitchen returns true; on false its
				// look stays as it was.
				if(activity.category.setSavedInKitchen(activity.getApplicationContext(), false, AccountApi.getUserId(activity.getApplicationContext()), BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(activity.getApplicationContext()))) {
					activity.updateSaveButton();
				}
			} 
			else if(activity.category.setSavedInKitchen(activity.getApplicationContext(), true, AccountApi.getUserId(activity.getApplicationContext()), BrasatraSQLiteOpenHelper.getSQLiteOpenHelper(activity.getApplicationContext()))) {
				activity.updateSaveButton();
			}
		}
	}
	
	final BrasatraCategoryDetailActivity activity;
	CategoryDetailSaveListener(BrasatraCategoryDetailActivity activity) {
		this.activity = activity;
	}
}
