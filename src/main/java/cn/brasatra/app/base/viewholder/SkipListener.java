/*
 * Holder listener whose onSkip receives the clicked view from MoreViewHolder and
 * RelationVideoGroupViewHolder.
 */
package cn.brasatra.app.base.viewholder;

import android.view.View;

public interface SkipListener extends ViewHolderListener{

    void onSkip(View view);
}
