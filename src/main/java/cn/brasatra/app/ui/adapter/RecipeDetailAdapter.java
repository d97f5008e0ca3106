/*
 * Flattens one RecipeDetail into a typed list of rows and shows them in a RecyclerView: a header,
 * then optional sections of a title plus ingredient rows, one pager of matching recipes, and
 * numbered cook steps. setDetail rebuilds the row list through buildItems and tells the
 * RecyclerView to redraw everything. getItemViewType reads each row's stored type,
 * onCreateViewHolder inflates the holder for that type, and onBindViewHolder casts the row's data
 * to the class buildItems stored for it. The two pager holders use their bound views right after
 * the super call in their constructors.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.model.recipe.CookStep;
import cn.brasatra.app.model.recipe.IngredientDetail;
import cn.brasatra.app.model.recipe.RecipeDetail;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.ui.activity.RecipeManageActivity;
import cn.brasatra.app.ui.bean.ListItem;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.ui.viewholder.RecipeRecyclerViewHolder;
import cn.brasatra.app.ui.viewholder.TitleViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.ui.widget.ScalePageTransformer;
import cn.brasatra.app.util.ImageLoaderUtil;

import java.util.ArrayList;

public class RecipeDetailAdapter extends BaseRecyclerAdapter {

    /**
     * View-type codes. buildItems stores them in ListItem.type, getItemViewType returns them, and
     * both onCreateViewHolder and onBindViewHolder switch on them, so a new row kind must be added
     * in all four places.
     */
    private final static int TYPE_HEADER = 1;
    private final static int TYPE_TITLE = 2;
    private final static int TYPE_INGREDIENT = 3;
    private final static int TYPE_MATCH = 4;
    private final static int TYPE_COOK_STEP = 5;

    /**
     * Flat row list backing the adapter; an adapter position is an index into it. Only setDetail
     * and resetDetail replace its contents.
     */
    private ArrayList<ListItem> items = new ArrayList<ListItem>();

    public RecipeDetailAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    /**
     * Replaces every row and then calls notifyDataSetChanged, so all visible holders rebind.
     * recipeDetail must be non-null because buildItems reads its fields directly.
     */
    public void setDetail(RecipeDetail recipeDetail) {
        items.clear();
        items.addAll(buildItems(recipeDetail));
        notifyDataSetChanged();
    }

    /**
     * Gives the same result as setDetail, which clears the list itself before refilling it.
     */
    public void resetDetail(RecipeDetail recipeDetail) {
        items.clear();
        setDetail(recipeDetail);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    /**
     * Each holder gets the adapter's context and the base adapter's viewHolder listener. Inflating
     * with attachToRoot false lets the RecyclerView attach the row itself. A viewType outside 1–5
     * returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case TYPE_HEADER:
                baseViewHolder = new HeaderRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_header_recipe, parent, false), viewHolder);
                break;
            case TYPE_TITLE:
                baseViewHolder = new TitleViewHolder(context, inflater.inflate(R.layout.list_item_only_title, parent, false), viewHolder);
                break;
            case TYPE_INGREDIENT:
                baseViewHolder = new IngredientRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_ingredient, parent, false), viewHolder);
                break;
            case TYPE_MATCH:
                baseViewHolder = new RecipeMatchRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_recipe_match, parent, false), viewHolder);
                break;
            case TYPE_COOK_STEP:
                baseViewHolder = new CookStepRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_cook_step, parent, false), viewHolder);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Each branch checks both the row type and the holder class, so a mismatch leaves the holder
     * unbound with no error. The casts depend on buildItems: the header holds a RecipeDetail, a
     * title holds a String, an ingredient holds an IngredientDetail, a step holds a CookStep, and
     * a match row holds an ArrayList of RecipeDetail.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItem item = items.get(position);
        if(item.type == TYPE_HEADER && viewHolder instanceof HeaderRecyclerViewHolder) {
            HeaderRecyclerViewHolder headerRecyclerViewHolder = (HeaderRecyclerViewHolder) viewHolder;
            headerRecyclerViewHolder.bindHeader((RecipeDetail) item.data);
        }else if(item.type == TYPE_TITLE && viewHolder instanceof TitleViewHolder) {
            TitleViewHolder matchHeaderRecyclerViewHolder = (TitleViewHolder) viewHolder;
            matchHeaderRecyclerViewHolder.bindTitle(item.data.toString());
        }else if(item.type == TYPE_INGREDIENT && viewHolder instanceof IngredientRecyclerViewHolder) {
            IngredientRecyclerViewHolder ingredientRecyclerViewHolder = (IngredientRecyclerViewHolder) viewHolder;
            ingredientRecyclerViewHolder.bindIngredient((IngredientDetail) item.data);
        }else if(item.type == TYPE_COOK_STEP && viewHolder instanceof CookStepRecyclerViewHolder) {
            CookStepRecyclerViewHolder cookStepRecyclerViewHolder = (CookStepRecyclerViewHolder) viewHolder;
            cookStepRecyclerViewHolder.bindStep((CookStep) item.data);
        }else if(item.type == TYPE_MATCH && viewHolder instanceof RecipeMatchRecyclerViewHolder) {
            RecipeMatchRecyclerViewHolder matchRecyclerViewHolder = (RecipeMatchRecyclerViewHolder) viewHolder;
            matchRecyclerViewHolder.bindMatches((ArrayList<RecipeDetail>) item.data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Top row of the recipe: a square cover image, the title, the counts, the description and a
     * difficulty rating.
     */
    public static class HeaderRecyclerViewHolder extends BaseViewHolder {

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

        public HeaderRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bindData(Object data) {
            bindHeader((RecipeDetail) data);
        }

        /**
         * The image is sized screenWidth by screenWidth, so on a 1080-pixel-wide screen it is
         * 1080×1080. This needs the context to be a BaseFMActivity, or the cast throws. The hard
         * value is parsed as the star rating, so "3" gives 3.0; text that is not a number throws
         * NumberFormatException. An empty or null value leaves whatever rating the recycled view
         * showed before.
         */
        public void bindHeader(RecipeDetail recipeDetail) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(((BaseFMActivity) context).screenWidth,
                    ((BaseFMActivity) context).screenWidth);
            imgRecipeVideo.setLayoutParams(params);
            ImageLoaderUtil.loadImage(context, recipeDetail.image, imgRecipeVideo);
            textRecipeTitle.setText(recipeDetail.title);
            textFavouriteCount.setText(recipeDetail.favourite);
            textReadCount.setText(recipeDetail.view);
            textRecipeInfo.setText(recipeDetail.description);
            if (!TextUtils.isEmpty(recipeDetail.hard)) {
                ratingRecipeComment.setRating(Float.parseFloat(recipeDetail.hard));
            }
        }
    }

    /**
     * One ingredient row: its name, and its quantity and unit filled into the recipe_info format
     * string.
     */
    public static class IngredientRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.text_name)
        TextView textName;

        @BindView(R.id.text_quantity_and_unit)
        TextView textQuantityAndUnit;

        public IngredientRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bindData(Object data) {
            bindIngredient((IngredientDetail) data);
        }

        public void bindIngredient(IngredientDetail ingredientDetail) {
            textName.setText(ingredientDetail.name);
            textQuantityAndUnit.setText(context.getResources().getString(R.string.recipe_info, ingredientDetail.quantity,
                    ingredientDetail.unit));
        }
    }

    /**
     * Shows the matching recipes as cards in a ViewPager, with a title that follows the current
     * card. It also receives card callbacks from its RecipeMatchPagerAdapter through
     * RecipeListener.
     */
    public static class RecipeMatchRecyclerViewHolder extends BaseViewHolder implements RecipeRecyclerViewHolder.RecipeListener {

        RecipeMatchPagerAdapter matchAdapter;

        @BindView(R.id.view_pager)
        ViewPager viewPager;

        @BindView(R.id.card_root_view)
        LinearLayout cardRootView;

        @BindView(R.id.tv_title)
        TextView textTitle;

        /**
         * An off-screen limit of 3 keeps three pages on each side alive, so neighbouring cards
         * stay drawn for the scale transformer. Touches on the surrounding card area go to the
         * pager, so swiping outside the pager's bounds still pages it. Invalidating the container
         * on every scroll step redraws it while the pages move.
         */
        public RecipeMatchRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);

            viewPager.setPageTransformer(false, new ScalePageTransformer());
            viewPager.setOffscreenPageLimit(3);
            cardRootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return viewPager.dispatchTouchEvent(event);
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (cardRootView != null) {
                        cardRootView.invalidate();
                    }
                }

                // getDetail may give null for a position; bindDetail then leaves the title
                // unchanged.
                @Override
                public void onPageSelected(int position) {
                    RecipeDetail detail = matchAdapter.getDetail(position);
                    bindDetail(detail);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The page listener reads matchAdapter only when a page event fires, so it is created
            // after the listener is registered and before the pager gets its adapter.
            matchAdapter = new RecipeMatchPagerAdapter(context, this);
            viewPager.setAdapter(matchAdapter);
        }

        @Override
        public void bindData(Object data) {
            bindMatches((ArrayList<RecipeDetail>) data);
        }

        /**
         * Only replaces the pager's data. The title below the pager is set only from
         * onPageSelected and onRecipeSelected.
         */
        public void bindMatches(ArrayList<RecipeDetail> details) {
            matchAdapter.setDetails(details);
        }

        /**
         * A null detail keeps the previous title.
         */
        public void bindDetail(RecipeDetail detail) {
            if (detail != null) {
                textTitle.setText(detail.title);
            }
        }

        @Override
        public void onRecipeSelected(RecipeDetail detail) {
            bindDetail(detail);
        }

        /**
         * Expects the clicked view's tag to be a RecipeDetail; any other non-null tag throws
         * ClassCastException, and a null tag does nothing. It opens RecipeManageActivity in
         * TYPE_DETAIL mode with -1 and the recipe id.
         */
        @Override
        public void onSkip(View view) {
            Object tag = view.getTag();
            if (tag != null) {
                RecipeManageActivity.start(context, -1, ((RecipeDetail) tag).id, RecipeManageActivity.TYPE_DETAIL);
            }
        }
    }

    /**
     * One cook step: its photo, 1-based number and text, plus a collapsible pager of related
     * videos that opens from a text toggle and closes with a close icon.
     */
    public static class CookStepRecyclerViewHolder extends BaseViewHolder  {

        @BindView(R.id.img_step_photo)
        ImageView imgStepPhoto;

        @BindView(R.id.text_step_content)
        TextView textStepContent;

        @BindView(R.id.text_step_index)
        TextView textStepIndex;

        @BindView(R.id.text_relation_video)
        TextView textRelationVideo;

        @BindView(R.id.view_pager)
        ViewPager viewPager;

        @BindView(R.id.layout_relation_video)
        LinearLayout layoutRelationVideo;

        @BindView(R.id.img_close)
        ImageView imgClose;

        RelatedVideoAdapter videoAdapter;

        /**
         * Uses the same pager setup as the match holder: a scale transformer, three off-screen
         * pages on each side, touches forwarded from the surrounding layout, and a redraw on
         * scroll. Selecting a page does nothing here. The video adapter gets the adapter-wide
         * listener.
         */
        public CookStepRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
            viewPager.setPageTransformer(false, new ScalePageTransformer());
            viewPager.setOffscreenPageLimit(3);
            layoutRelationVideo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return viewPager.dispatchTouchEvent(event);
                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (layoutRelationVideo != null) {
                        layoutRelationVideo.invalidate();
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            videoAdapter = new RelatedVideoAdapter(context, listener);
            viewPager.setAdapter(videoAdapter);

        }

        @Override
        public void bindData(Object data) {
            bindStep((CookStep) data);
        }

        /**
         * Holders are recycled, so every bind resets the video panel to closed and hides the close
         * icon. The "related video" toggle shows only when the step has at least one video.
         * Otherwise the pager's items are set to null so videos from an earlier step do not stay
         * behind. stepIndex was written by buildItems.
         */
        public void bindStep(CookStep step) {
            ImageLoaderUtil.loadImage(context, step.image, imgStepPhoto);

            textStepContent.setText(step.text);
            textStepIndex.setText(step.stepIndex);

            imgClose.setVisibility(View.GONE);
            layoutRelationVideo.setVisibility(View.GONE);
            if (step.video != null && step.video.size() > 0) {
                textRelationVideo.setVisibility(View.VISIBLE);
                videoAdapter.setItems(step.video);
            } else {
                videoAdapter.setItems((ArrayList) null);
                textRelationVideo.setVisibility(View.GONE);
            }
        }

        /**
         * Toggles the video panel. Tapping the text opens the panel and shows the close icon, and
         * tapping the close icon reverses this. The open state is not stored in the CookStep, so a
         * rebind closes the panel again.
         */
        @OnClick({R.id.img_close, R.id.text_relation_video})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.text_relation_video:
                    textRelationVideo.setVisibility(View.GONE);
                    imgClose.setVisibility(View.VISIBLE);
                    layoutRelationVideo.setVisibility(View.VISIBLE);
                    break;
                case R.id.img_close:
                    textRelationVideo.setVisibility(View.VISIBLE);
                    imgClose.setVisibility(View.GONE);
                    layoutRelationVideo.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Rows come in a fixed order: the header, then the ingredient section if the list is
     * non-empty, then the match section if the list is non-null (even if it is empty, which gives
     * a pager with no pages), then the step section if that list is non-empty. For example, 2
     * ingredients, a null match list and 3 steps give 1 + (1+2) + (1+3) = 8 rows.
     */
    private ArrayList<ListItem> buildItems(RecipeDetail recipeDetail) {
        ArrayList<ListItem> listItems = new ArrayList<ListItem>();
        ListItem item = new ListItem();

        item.type = TYPE_HEADER;
        item.data = recipeDetail;
        listItems.add(item);

        //食材清单
        if (recipeDetail.ingredient != null && recipeDetail.ingredient.size() > 0) {
            ListItem title = new ListItem();
            title.type = TYPE_TITLE;
            title.data = "食材清单";
            listItems.add(title);
            int size = recipeDetail.ingredient.size();
            for (int i = 0; i < size; i++) {
                item = new ListItem();
                item.type = TYPE_INGREDIENT;
                item.data = recipeDetail.ingredient.get(i);
                listItems.add(item);
            }
        }
            //食谱搭配
            if (recipeDetail.recipeDetailList != null) {
                ListItem title = new ListItem();
                title.type = TYPE_TITLE;
                title.data = "食谱搭配";
                listItems.add(title);
                item = new ListItem();
                item.type = TYPE_MATCH;
                // The match row holds its own ArrayList, so later changes to recipeDetailList
                // itself do not change the row; the RecipeDetail elements are still shared.
                item.data = new ArrayList<RecipeDetail>();
                ((ArrayList<RecipeDetail>) item.data).addAll(recipeDetail.recipeDetailList);
                listItems.add(item);
            }

        //step
        if (recipeDetail.step != null && recipeDetail.step.size() > 0) {
            ListItem title = new ListItem();
            title.type = TYPE_TITLE;
            title.data = "烹饪步骤";
            listItems.add(title);
            int size = recipeDetail.step.size();
            for (int i = 0; i < size; i++) {
                item = new ListItem();
                item.type = TYPE_COOK_STEP;
                item.data = recipeDetail.step.get(i);
                ((CookStep) item.data).stepIndex = String.valueOf(i + 1);
                listItems.add(item);
            }
        }
        return listItems;
    }
}
