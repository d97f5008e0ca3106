/*
 * Small replacement for Holder (com.bigkoo.convenientbanner.holder, ConvenientBanner 2.0 API,
 * not served by any registry): makes one banner page's view and fills it with its data.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
