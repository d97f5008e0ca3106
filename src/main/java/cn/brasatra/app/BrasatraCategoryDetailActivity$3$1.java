package cn.brasatra.app;

import cn.brasatra.api.ResultCallback;

// Referenced classes of package cn.brasatra.app:
//			BrasatraCategoryDetailActivity

final class BrasatraCategoryDetailActivity$3$1 implements ResultCallback
{
	/**
	 * Callback for the action panel. Both outcomes are ignored, so the panel's result never
	 * changes this screen.
	 */
	@Override
	public final void onSuccess(Object result)
	{
	}

	@Override
	public final void onFailure(Object result)
	{
	}

	final BrasatraCategoryDetailActivity$3 parentCallback;

	BrasatraCategoryDetailActivity$3$1(BrasatraCategoryDetailActivity$3 callback)
	{
		parentCallback = callback;
	}
}
