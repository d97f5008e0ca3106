/*
 * Refreshes the detail screen's action panel when the footer bar reports success, reaching it
 * through the parent callback's activity; failures do nothing.
 */
package cn.brasatra.app;

import cn.brasatra.api.ResultCallback;

final class CategoryDetailFooterCallback implements ResultCallback
{
	@Override
	public final void onSuccess(Object result)
	{
		parentCallback.activity.detailWidget.refresh();
	}

	@Override
	public final void onFailure(Object result)
	{
	}

	final CategoryDetailCallback parentCallback;

	CategoryDetailFooterCallback(CategoryDetailCallback callback)
	{
		parentCallback = callback;
	}
}
