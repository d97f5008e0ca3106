/*
 * Shows one recipe's detail, chosen by id, in a RecyclerView with a bottom bar for share and
 * favorite. Once the activity exists, it creates the services and loads the recipe detail. Only
 * after that request completes does it load the related recipe list, which it attaches to the
 * loaded recipe and passes back to the adapter. A tap on a related video opens the video detail
 * screen for the VideoDetail stored in the tapped view's tag.
 */
package cn.brasatra.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.service.ContentService;
import cn.brasatra.app.service.RecipeService;
import cn.brasatra.app.service.impl.ContentServiceImpl;
import cn.brasatra.app.service.impl.RecipeServiceImpl;
import cn.brasatra.app.content.user.LoginActivity;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.recipe.RecipeDetail;
import cn.brasatra.app.ui.activity.RecipeManageActivity;
import cn.brasatra.app.ui.adapter.RecipeDetailAdapter;
import cn.brasatra.app.ui.view.BottomNavView;
import cn.brasatra.app.ui.viewholder.RelationVideoRecyclerViewHolder;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscriber;

public class RecipeDetailFragment extends BaseFragment
        implements RelationVideoRecyclerViewHolder.RelationVideoListener {
    private static final String TAG = LogUtil.tagFor(RecipeDetailFragment.class);
    private static final String KEY_RECIPE_ID = "recipeId";

    /**
     * Request codes passed when starting the login and video screens.
     */
    private static final int REQUEST_LOGIN = 1001;
    private static final int REQUEST_VIDEO = 1002;

    private String recipeId;

    /**
     * Null until the detail request delivers a result. The favorite handler returns early while it
     * is null, and the list loader writes into it, so both depend on it being set.
     */
    private RecipeDetail recipe;

    private RecipeService recipeService;
    private ContentService favoriteService;

    @BindView(R.id.my_bottom_nav)
    BottomNavView bottomNavView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecipeDetailAdapter adapter;


    public static RecipeDetailFragment newInstance(String recipeId) {
        RecipeDetailFragment fragment = new RecipeDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY_RECIPE_ID, recipeId);
        // The id travels in the arguments bundle under KEY_RECIPE_ID and is read back in onCreate().
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to come from newInstance or be
        // given arguments another way. The id falls back to an empty string when the key is
        // absent.
        recipeId = getArguments().getString(KEY_RECIPE_ID, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recipe_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Scrolling with positive dy shows the bottom bar and negative dy hides it. The isShow
        // checks skip a call when the bar is already in that state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    if (!bottomNavView.isShow()) {
                        bottomNavView.showNav();
                    }
                } else if (dy < 0) {
                    if (bottomNavView.isShow()) {
                        bottomNavView.hideNav();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment itself is passed as the adapter's listener.
        adapter = new RecipeDetailAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

        bottomNavView.setListener(new BottomNavView.BottomNavListener() {
            @Override
            public void onShareClick(View v) {
                // Share needs only recipeId, so it works before the recipe has loaded.
                RecipeManageActivity.start(getContext(), -1, recipeId,
                        RecipeManageActivity.TYPE_SHARE_PREVIEW);
            }

            @Override
            public void onFavoriteClick(View v) {
                if (ConfigAccess.getUserConfig().isLoggedIn()) {
                    if (recipe == null) {
                        return;
                    }
                    // An already favorited recipe is not unfavorited here. The message dialog
                    // appears only while the service config reports isCancelFavRecipe, and
                    // clearCancelFavRecipe is called just before it.
                    if (recipe.isFavorite()) {
                        if (ConfigAccess.getServiceConfig().isCancelFavRecipe()) {
                            ConfigAccess.getServiceConfig().clearCancelFavRecipe();
                            DialogUtil.showMessageDialog(baseActivity, "您可以在食谱收藏列表中取消收藏。", null);
                        }
                    } else {
                        // The button and the local flag change before the request is sent. A failed
                        // request reverts both.
                        bottomNavView.setSelectFavoriteTextView(true);
                        recipe.isFavorite = 1;
                        addFavorite();
                    }
                } else {
                    // When not logged in, the login screen starts with REQUEST_LOGIN and the
                    // favorite state is left unchanged.
                    LoginActivity.start(getContext(), REQUEST_LOGIN, false);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so loadRecipe's results can go straight into the adapter
        // and the bottom bar.
        recipeService = new RecipeServiceImpl();
        favoriteService = new ContentServiceImpl();
        loadRecipe();
    }

    /**
     * Keeps the recipe for later handlers, gives it to the adapter and sets the favorite button
     * from its state. recipe must be non-null or isFavorite() throws.
     */
    public void showRecipe(RecipeDetail recipe) {
        this.recipe = recipe;
        adapter.setDetail(this.recipe);
        bottomNavView.setSelectFavoriteTextView(recipe.isFavorite());
    }

    private void loadRecipe() {
        // The subscription is kept in subscription, and loadRecipeList later replaces it with its
        // own.
        subscription = recipeService.getRecipeDetail(recipeId, ConfigAccess.getUserConfig().getSid())
                .subscribe(new Observer<ResponseResult<RecipeDetail>>() {
                    @Override
                    public void onCompleted() {
                        // The list load is chained on completion rather than in onNext, so it
                        // starts only after showRecipe has set recipe. On error onCompleted is not
                        // called, and no list is loaded.
                        loadRecipeList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(TAG, e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ResponseResult<RecipeDetail> responseResult) {
                        showRecipe(responseResult.result);
                    }
                });
    }

    private void loadRecipeList() {
        subscription = recipeService.getRecipeList(recipeId).subscribe(new Observer<ResponseResult<ArrayList<RecipeDetail>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(TAG, e.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult<ArrayList<RecipeDetail>> listResponseResult) {
                // A fresh list replaces any earlier related recipes, and the updated recipe goes
                // to the adapter through resetDetail.
                recipe.recipeDetailList = new ArrayList<>();
                recipe.recipeDetailList.addAll(listResponseResult.result);
                adapter.resetDetail(recipe);
            }
        });
    }

    private void addFavorite() {
        // Sends the recipe id under the "recipe" type. Only a failure has an effect here, through
        // onError.
        subscription = favoriteService.addFavorite("recipe", recipe.id)
                .subscribe(new Subscriber<ResponseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(TAG, e.getLocalizedMessage());
                        recipe.isFavorite = 0;
                        bottomNavView.setSelectFavoriteTextView(false);
                    }

                    @Override
                    public void onNext(ResponseResult responseResult) {

                    }
                });
    }

    @Override
    public void onSkip(View view) {
        Object tag = view.getTag();
        // Views without a tag are ignored. A tagged view must carry a VideoDetail or the cast
        // throws.
        if (tag != null) {
            VideoManageActivity.startVideoDetail(getContext(), REQUEST_VIDEO, ((VideoDetail) tag).id);
        }
    }

    @Override
    public void onVideoSelected(VideoDetail video) {

    }
}
