/*
 * Shows a read-only preview of one recipe and lets the user share a screenshot of it. newInstance
 * stores the recipe id in the arguments and onCreate reads it back. onViewCreated then creates the
 * two services before loadRecipeDetail fetches the recipe, and bindRecipeDetail fills the cover,
 * counts, rating, ingredient rows and step rows. Tapping the share icon renders the scroll view's
 * content into a bitmap with captureScrollView and hands it to SharedDialogFragment. That dialog
 * calls back onShareMediaChosen on this fragment, which sends a content request for the recipe
 * through reportShare.
 */
package cn.brasatra.app.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.base.fragment.ShareMediaListener;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.recipe.CookStep;
import cn.brasatra.app.model.recipe.IngredientDetail;
import cn.brasatra.app.model.recipe.RecipeDetail;
import cn.brasatra.app.service.ContentService;
import cn.brasatra.app.service.RecipeService;
import cn.brasatra.app.service.impl.ContentServiceImpl;
import cn.brasatra.app.service.impl.RecipeServiceImpl;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.ui.fragment.dialog.SharedDialogFragment;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.LogUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Observer;
import rx.Subscriber;

public class ShareRecipePreviewFragment extends BaseFragment implements ShareMediaListener {

    private static final String TAG = LogUtil.tagFor(ShareRecipePreviewFragment.class);
    /**
     * Bundle key written by newInstance and read back in onCreate(Bundle). Both sides must use this
     * constant.
     */
    private static final String RECIPE_ID_KEY = "recipeId";

    @BindView(R.id.top_bar_title)
    TopTitleBarView topBarTitle;
    @BindView(R.id.img_recipe_video)
    ImageView imgRecipeVideo;
    @BindView(R.id.text_recipe_title)
    TextView textRecipeTitle;
    @BindView(R.id.text_favourite_count)
    TextView textFavouriteCount;
    @BindView(R.id.text_read_count)
    TextView textReadCount;
    @BindView(R.id.text_recipe_info)
    TextView textRecipeInfo;
    @BindView(R.id.rating_recipe_comment)
    RatingBar ratingRecipeComment;
    @BindView(R.id.layout_ingredient)
    LinearLayout ingredientLayout;
    @BindView(R.id.layout_step)
    LinearLayout stepLayout;
    /**
     * The scroll view whose content captureScrollView renders for sharing.
     */
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Set in onCreate and sent as it is to both services; it is an empty string when the argument
     * is missing.
     */
    private String recipeId;
    private RecipeService recipeService;
    private ContentService contentService;

    /**
     * Create the fragment only through here: onCreate calls getArguments() without a null check,
     * so a fragment built with the bare constructor fails there.
     */
    public static ShareRecipePreviewFragment newInstance(String recipeId) {
        ShareRecipePreviewFragment previewFragment = new ShareRecipePreviewFragment();
        Bundle args = new Bundle();
        args.putString(RECIPE_ID_KEY, recipeId);
        previewFragment.setArguments(args);
        return previewFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default passed to getString makes a missing key read as an empty id instead of null.
        recipeId = getArguments().getString(RECIPE_ID_KEY, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_recipe_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The services must exist before loadRecipeDetail, whose first step issues the request;
        // each new view gets new service instances and loads again.
        recipeService = new RecipeServiceImpl();
        contentService = new ContentServiceImpl();
        loadRecipeDetail();
    }

    @OnClick(R.id.img_share)
    public void onClick(View view) {
        // The screenshot is taken at tap time, so it shows only what has been bound so far.
        // Passing this fragment as the listener routes the chosen platform back to
        // onShareMediaChosen.
        new SharedDialogFragment.ShareDialogBuilder()
                .setMediaObj(captureScrollView(mScrollView))
                .setShareListener(this)
                .show(baseActivity.getSupportFragmentManager(), SharedDialogFragment.TAG);
    }

    private void loadRecipeDetail() {
        // Requests the recipe with the current user's sid and keeps the result in the inherited
        // subscription field. onNext casts the untyped item to ResponseResult<RecipeDetail> and
        // binds it, while an error is only logged, leaving the views unfilled.
        subscription = recipeService.getRecipeDetail(recipeId, ConfigAccess.getUserConfig().getSid())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.error(TAG, throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(Object data) {
                        bindRecipeDetail((ResponseResult<RecipeDetail>) data);
                    }
                });
    }

    /**
     * Fills every bound view from result.result, so the views must be bound and result.result must
     * be non-null.
     */
    public void bindRecipeDetail(ResponseResult<RecipeDetail> result) {
        //设置食谱封面图
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(((BaseFMActivity) getContext()).screenWidth, ((BaseFMActivity) getContext()).screenWidth);
        imgRecipeVideo.setLayoutParams(params);
        ImageLoaderUtil.loadImage(getContext(), result.result.image, imgRecipeVideo);
        textRecipeTitle.setText(result.result.title);
        textFavouriteCount.setText(result.result.favourite);
        textReadCount.setText(result.result.view);
        textRecipeInfo.setText(result.result.description);
        // An empty or null hard leaves the rating bar unchanged. "3.5" sets 3.5 stars, and a
        // non-numeric string makes Float.parseFloat throw NumberFormatException.
        if (!TextUtils.isEmpty(result.result.hard)) {
            ratingRecipeComment.setRating(Float.parseFloat(result.result.hard));
        }
        //设置食材
        if (result.result.ingredient != null && result.result.ingredient.size() > 0) {
            ingredientLayout.setVisibility(View.VISIBLE);
            int size = result.result.ingredient.size();
            for (int i = 0; i < size; i++) {
                IngredientDetail detail = result.result.ingredient.get(i);
                View subView = View.inflate(getContext(), R.layout.list_item_ingredient, null);
                TextView textIngredientName = (TextView) subView.findViewById(R.id.text_name);
                TextView textIngredientNum = (TextView) subView.findViewById(R.id.text_quantity_and_unit);
                textIngredientName.setText(detail.name);
                // Quantity and unit fill the recipe_info string resource in that argument order.
                textIngredientNum.setText(getString(R.string.recipe_info, new Object[]{detail.quantity, detail.unit}));
                ingredientLayout.addView(subView);
            }
        } else {
            ingredientLayout.setVisibility(View.GONE);
        }
        //设置烹饪步骤
        if (result.result.step != null && result.result.step.size() > 0) {
            stepLayout.setVisibility(View.VISIBLE);
            int size = result.result.step.size();
            for (int i = 0; i < size; i++) {
                CookStep step = result.result.step.get(i);
                View subView = View.inflate(getContext(), R.layout.list_item_cook_step, null);
                ImageView imgStepPhoto = (ImageView) subView.findViewById(R.id.img_step_photo);
                TextView textStepContent = (TextView) subView.findViewById(R.id.text_step_content);
                TextView textStepIndex = (TextView) subView.findViewById(R.id.text_step_index);
                View textRelateTitle = subView.findViewById(R.id.text_relation_video);
                View layoutRelateVideo = subView.findViewById(R.id.layout_relation_video);
                View imgClose = subView.findViewById(R.id.img_close);
                // The step row layout also carries relation-video and close views, so each row
                // hides them before its photo, text and index are filled.
                textRelateTitle.setVisibility(View.GONE);
                layoutRelateVideo.setVisibility(View.GONE);
                imgClose.setVisibility(View.GONE);
                ImageLoaderUtil.loadImage(getContext(), step.image, imgStepPhoto);
                textStepContent.setText(step.text);
                textStepIndex.setText(step.stepIndex);
                stepLayout.addView(subView);
            }
        } else {
            stepLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Runs when the share dialog calls back, right after ShareAction's share() returns.
     */
    @Override
    public void onShareMediaChosen(SHARE_MEDIA shareMedia) {
        // Each chosen platform triggers one report request.
        reportShare();
    }

    private void reportShare() {
        // Requests content of type "recipe" for this recipe id, replacing the subscription field.
        // Each item is passed to the local onResult.
        subscription = contentService.getContent("recipe", recipeId).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object data) {
                onResult((ResponseResult) data);
            }

            public void onResult(ResponseResult result) {

            }
        });
    }

    /**
     * 截图
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        // The height is summed over the scroll view's children instead of taken from the scroll
        // view, so the bitmap covers the whole scrollable content and not just the visible part.
        // For example, one child 2400 px tall in a 1080 px wide view gives a 1080 × 2400 bitmap,
        // about 5.2 MB at 2 bytes per pixel.
        int h = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            // RGB_565 has no alpha channel, so each child first gets a white background; areas
            // without one would keep the bitmap's initial black. The white background stays on the
            // views after the capture.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // Both sizes must be positive, so the view must be laid out and have content; a zero width
        // or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        return bitmap;
    }

}
