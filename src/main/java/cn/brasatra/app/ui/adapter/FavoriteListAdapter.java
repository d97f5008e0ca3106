/*
 * Shows favorites in a RecyclerView, each row being a FavoriteViewHolder built from the
 * list_item_favorite_video layout. The holder fills the row from either a FavoriteVideoDetail or a
 * FavoriteRecipeDetail. It stores that detail as the root view's tag, so the listener, which
 * receives the root view on tap or long press, can tell which favorite was chosen. The listener
 * must implement SkipListener and TagSelectListener, as FavoriteItemListener does, because the
 * handlers cast to both.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.brasatra.app.R;
import cn.brasatra.app.model.favorite.FavoriteDetail;
import cn.brasatra.app.model.favorite.FavoriteRecipeDetail;
import cn.brasatra.app.model.favorite.FavoriteVideoDetail;
import cn.brasatra.app.ui.viewholder.BaseViewHolder;
import cn.brasatra.app.ui.viewholder.CategoryViewHolderCallback;
import cn.brasatra.app.ui.viewholder.SkipListener;
import cn.brasatra.app.ui.viewholder.TagSelectListener;
import cn.brasatra.app.util.ImageLoader;
import cn.brasatra.app.util.TimeFormatUtil;

public class FavoriteListAdapter extends BaseRecyclerAdapter {

    public FavoriteListAdapter(Context context, CategoryViewHolderCallback listener) {
        super(context, listener);
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder, so video and recipe favorites share one
        // row design.
        return new FavoriteViewHolder(context, inflater.inflate(R.layout.list_item_favorite_video, parent, false), listener);
    }

    public static class FavoriteViewHolder extends BaseViewHolder{

        /**
         * Joins the two listener types the handlers cast to, so one implementation serves both tap
         * and long press.
         */
        public interface FavoriteItemListener extends TagSelectListener, SkipListener{

        }

        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.text_left_title)
        TextView textTitle;
        @BindView(R.id.text_create_time)
        TextView textCreateTime;
        @BindView(R.id.text_description)
        TextView textDescription;
        @BindView(R.id.root_view)
        LinearLayout rootView;

        public FavoriteViewHolder(Context context, View itemView, CategoryViewHolderCallback listener) {
            super(context, itemView, listener);
        }

        @Override
        public void onBind(Object data) {
            // data must be a FavoriteDetail or a subclass; anything else throws
            // ClassCastException.
            FavoriteDetail detail = (FavoriteDetail) data;
            bindDetail(detail);
        }

        public void bindDetail(FavoriteDetail favoriteDetail) {
            // The tag is set for every subtype, so the listener can always recover the favorite
            // from rootView.
            rootView.setTag(favoriteDetail);
            // The video or recipe member of the matching subtype must be non-null, since its
            // fields are read directly. A plain FavoriteDetail fills neither branch and keeps the
            // image and texts from the row's previous bind.
            if (favoriteDetail instanceof FavoriteVideoDetail) {
                ImageLoader.loadImage(context, ((FavoriteVideoDetail) favoriteDetail).video.image, imgThumbnail);
                textTitle.setText(((FavoriteVideoDetail) favoriteDetail).video.title);
                textDescription.setText(((FavoriteVideoDetail) favoriteDetail).video.description);
            }else if (favoriteDetail instanceof FavoriteRecipeDetail) {
                ImageLoader.loadImage(context, ((FavoriteRecipeDetail) favoriteDetail).recipe.image, imgThumbnail);
                textTitle.setText(((FavoriteRecipeDetail) favoriteDetail).recipe.title);
                textDescription.setText(((FavoriteRecipeDetail) favoriteDetail).recipe.description);
            }
            // The creation time is formatted for every subtype, including a plain FavoriteDetail.
            textCreateTime.setText(TimeFormatUtil.formatCreateTime(favoriteDetail.createTime));
        }

        @OnClick(R.id.root_view)
        public void onClick() {
            // With no listener, taps are ignored; otherwise the listener must implement
            // SkipListener or the cast throws.
            if (listener != null) {
                ((SkipListener) listener).onSkip(rootView);
            }
        }

        @OnLongClick(R.id.root_view)
        public boolean onLongClick() {
            // The listener must implement TagSelectListener, or the cast throws on long press.
            if (listener != null) {
                ((TagSelectListener) listener).onItemLongClick(rootView);
            }
            // Returning true consumes the long press, so the tap handler does not also fire.
            return true;
        }
    }
}
