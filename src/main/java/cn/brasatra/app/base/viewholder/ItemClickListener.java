/*
 * Holder listener variant that receives the clicked view of an item.
 */
package cn.brasatra.app.base.viewholder;

import android.view.View;

public interface ItemClickListener extends ViewHolderListener{

    void onClickItem(View view);
}
