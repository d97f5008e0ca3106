/*
 * Shows a recipe's image in a row and reports taps and selections to a RecipeListener. The
 * RecipeDetail is kept as the image's tag, so onSkip can recover it from the view it receives.
 */
package cn.brasatra.app.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.model.recipe.RecipeDetail;
import cn.brasatra.app.util.ImageLoaderUtil;

public class RecipeRecyclerViewHolder extends BaseViewHolder {
    @BindView(R.id.img_video_picture)
    ImageView imgViewPic;

    @Override
    public void bindData(Object o) {
        bindDetail((RecipeDetail) o);
    }

    public RecipeRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    public void bindDetail(RecipeDetail recipeDetail) {
        ImageLoaderUtil.loadImage(context, recipeDetail.image, imgViewPic);
        imgViewPic.setTag(recipeDetail);
    }

    /**
     * Binds as usual, then calls onRecipeSelected only when isRecipeBtn is true and a listener
     * exists.
     */
    public void bindDetailAndNotify(RecipeDetail recipeDetail, boolean isRecipeBtn) {
        bindDetail(recipeDetail);
        if (listener != null && isRecipeBtn) {
            ((RecipeListener) listener).onRecipeSelected(recipeDetail);
        }
    }

    @OnClick(2131558659)
    public void onClick(View view) {
        // The listener must implement RecipeListener; the image view is passed so that its tag
        // carries the detail.
        if (listener != null) {
            ((RecipeListener) listener).onSkip(imgViewPic);
        }
    }

    public interface RecipeListener extends SkipListener {
        void onRecipeSelected(RecipeDetail detail);
    }
}
