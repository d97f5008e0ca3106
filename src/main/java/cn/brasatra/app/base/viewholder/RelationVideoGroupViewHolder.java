/*
 * Row holder for a PlayInfo: the title shows its url field, and the look-all image is visible only
 * when autoPlay is true. The image carries the PlayInfo as its tag, so onSkip can read the item
 * back from the clicked view.
 */
package cn.brasatra.app.base.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.content.video.bean.PlayInfo;

public class RelationVideoGroupViewHolder extends BaseViewHolder<PlayInfo> {

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.img_look_all)
    ImageView imgLookAll;

    @Override
    public void bindData(PlayInfo data) {
        bindVideoGroup(data);
    }

    public RelationVideoGroupViewHolder(View itemView, ViewHolderListener listener) {
        super(itemView, listener);
    }

    public void bindVideoGroup(PlayInfo relationVideoGroup) {
        imgLookAll.setTag(relationVideoGroup);

        textTitle.setText(relationVideoGroup.url);
        imgLookAll.setVisibility(relationVideoGroup.autoPlay ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener must implement SkipListener, or this cast throws ClassCastException.
     */
    @OnClick(R.id.img_look_all)
    public void onClick(View view) {
        ((SkipListener) listener).onSkip(view);
    }
}
