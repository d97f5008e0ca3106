/*
 * Extends ViewHolderListener with two click entry points, each of which receives the clicked View.
 */
package cn.brasatra.app.content.video.videodetail;

import android.view.View;

import cn.brasatra.app.base.viewholder.ViewHolderListener;

public interface VideoDetailClickCallback extends ViewHolderListener {

    void onPrimaryClick(View view);

    void onSecondaryClick(View view);
}
