/*
 * Displays favorited videos, asks and recipes in one RecyclerView row layout. The adapter creates
 * a FavoriteRecyclerViewHolder for each row, and bindDetail chooses which fields to show from the
 * item's type string. The same holder stores the bound item as the card's tag, so the owning
 * fragment can read it back in its click and long-press handlers. The listener passed in must
 * implement both SkipListener and ItemClickListener, because a tap and a long press cast it to
 * different interfaces.
 */
package cn.brasatra.app.content.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.brasatra.app.R;
import cn.brasatra.app.content.favorite.model.FavoriteAskDetail;
import cn.brasatra.app.content.favorite.model.FavoriteDetail;
import cn.brasatra.app.content.favorite.model.FavoriteRecipeDetail;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetail;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.model.ask.AskDetail;
import cn.brasatra.app.model.recipe.RecipeDetail;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.util.ImageLoaderUtil;

public class FavoriteListAdapter extends BaseListRecyclerAdapter {

    public FavoriteListAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    @Override
    public FavoriteRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType inflates the same video row layout, so all three favorite kinds share one
        // set of views; the base adapter's viewHolder field is passed on as the row listener.
        return new FavoriteRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_favorite_video,
                parent, false), viewHolder);
    }

    public static class FavoriteRecyclerViewHolder extends BaseViewHolder {


        @BindView(R.id.card_root_view)
        LinearLayout cardRootView;
        @BindView(R.id.img_picture)
        ImageView imgPicture;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.view_dividing_line)
        View viewDividingLine;
        @BindView(R.id.text_other)
        TextView textOther;

        public FavoriteRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        /**
         * The type string decides which subclass cast is safe, so callers must set data.type to
         * match the object's real class. If no branch matches, the views keep whatever an earlier
         * item left there.
         */
        public void bindDetail(FavoriteDetail data) {
            if (TextUtils.equals(data.type, FavoriteManageActivity.TYPE_VIDEO)) {
                VideoDetail videoDetail = ((FavoriteVideoDetail) data).video;
                ImageLoaderUtil.loadImage(context, videoDetail.image, imgPicture);
                textTitle.setText(videoDetail.title);
                // The format arguments are ordered count, label, count, label; an ask with view 12
                // and video 3 is passed as "12", label, "3", label.
                textOther.setText(context.getResources().getString(R.string.text_tag_result_item,
                        videoDetail.view, "播放", videoDetail.favourite, "收藏"));
            } else if (TextUtils.equals(data.type, FavoriteManageActivity.TYPE_ASK)) {
                AskDetail ask = ((FavoriteAskDetail) data).ask;
                ImageLoaderUtil.loadImage(context, ask.image, imgPicture);
                textTitle.setText(ask.title);
                textOther.setText(context.getResources().getString(R.string.text_tag_result_item,
                        String.valueOf(ask.view), "阅读", String.valueOf(ask.video), "视频"));

            } else if (TextUtils.equals(data.type, FavoriteManageActivity.TYPE_RECIPE)) {
                RecipeDetail recipe = ((FavoriteRecipeDetail) data).recipe;
                ImageLoaderUtil.loadImage(context, recipe.image, imgPicture);
                textTitle.setText(recipe.title);
                textOther.setText(context.getResources().getString(R.string.text_tag_result_item,
                        String.valueOf(recipe.hard), "星难度", String.valueOf(recipe.duration), "分钟"));
            }
            // The tag is set for every type, including unmatched ones, so onSkip and onClickItem
            // in the fragments always get the bound item from the clicked view.
            cardRootView.setTag(data);
        }

        @OnClick(R.id.card_root_view)
        public void onClick(View view) {
            // A tap casts the listener to SkipListener, so a listener lacking that interface fails
            // with a ClassCastException here.
            if (listener != null) {
                ((SkipListener) listener).onSkip(view);
            }
        }

        @OnLongClick(R.id.card_root_view)
        public boolean onLongClick(View v) {
            // A long press casts the same listener to ItemClickListener, which is why
            // ItemActionListener joins both interfaces.
            if (listener != null) {
                ((ItemClickListener) listener).onClickItem(v);
            }
            // Returning true consumes the long press, so Android does not also deliver a click and
            // open the detail screen.
            return true;
        }

        @Override
        public void bindData(Object data) {
            // The base holder passes an untyped item, and it must be a FavoriteDetail or this cast
            // throws.
            bindDetail((FavoriteDetail) data);
        }

        /**
         * Fragments implement this single interface so that both casts in the click handlers
         * succeed.
         */
        public interface ItemActionListener extends ItemClickListener, SkipListener {

        }

    }
}
