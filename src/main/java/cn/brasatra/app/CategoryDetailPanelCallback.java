/*
 * A request callback that ignores both success and failure results, only keeping the
 * CategoryDetailCallback passed to its constructor.
 */
package cn.brasatra.app;

import cn.brasatra.api.ResultCallback;

final class CategoryDetailPanelCallback implements ResultCallback
{
	@Override
	public final void onSuccess(Object result)
	{
	}

	@Override
	public final void onFailure(Object result)
	{
	}

	final CategoryDetailCallback parentCallback;

	CategoryDetailPanelCallback(CategoryDetailCallback callback)
	{
		parentCallback = callback;
	}
}
