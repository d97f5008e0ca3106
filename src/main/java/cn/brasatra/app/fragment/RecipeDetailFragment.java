/*
 * Shows one recipe's detail in a list and lets a logged-in user mark it as a favorite or remove
 * the mark. newInstance puts the recipe id in the fragment arguments. b reads it back, and d sends
 * it with the session id to request the detail. detailObserver passes a non-null payload to
 * showRecipe, which fills the adapter and sets the favorite check. A favorite click updates the
 * local recipe and the check at once while the add or remove request runs. A user who is not
 * logged in is sent to LoginActivity instead.
 */
package cn.brasatra.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.activity.LoginActivity;
import cn.brasatra.app.config.UserSession;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.recipe.RecipeDetail;
import cn.brasatra.app.presenter.FavoritePresenter;
import cn.brasatra.app.presenter.RecipePresenter;
import cn.brasatra.app.presenter.impl.FavoritePresenterImpl;
import cn.brasatra.app.presenter.impl.RecipePresenterImpl;
import cn.brasatra.app.ui.adapter.RecipeDetailAdapter;
import cn.brasatra.app.util.LogUtil;

import rx.Observer;
import rx.Subscription;

public class RecipeDetailFragment extends BaseFragment {

    private static final String TAG = LogUtil.makeTag(RecipeDetailFragment.class);
    private static final String ARG_RECIPE_ID = "recipeId";
    /**
     * Request code passed to LoginActivity when a user who is not logged in taps favorite.
     */
    private static final int REQUEST_LOGIN = 1001;

    @BindView(R.id.btn_share)
    TextView btnShare;
    @BindView(R.id.text_checked_favorite)
    CheckedTextView favoriteCheckedText;
    @BindView(R.id.recycler_recipe_detail)
    RecyclerView recyclerRecipeDetail;

    RecipePresenter recipePresenter;
    FavoritePresenter favoritePresenter;
    RecipeDetailAdapter adapter;

    private String recipeId;
    /**
     * Null until the detail arrives. Favorite clicks before then are ignored.
     */
    private RecipeDetail recipe;
    /**
     * Holds the latest favorite request so M can cancel it. Each click overwrites it.
     */
    private Subscription favoriteSubscription;

    public static RecipeDetailFragment newInstance(String recipeId) {
        RecipeDetailFragment fragment = new RecipeDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_RECIPE_ID, recipeId);
        fragment.g(args);
        return fragment;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // A missing id falls back to an empty string, which is still sent in the detail request.
        this.recipeId = n().getString(ARG_RECIPE_ID, "");
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recipe_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerRecipeDetail.setLayoutManager(new LinearLayoutManager(q()));
        // The adapter starts with no data. showRecipe supplies the recipe later through
        // bindRecipe.
        adapter = new RecipeDetailAdapter(q(), null);
        recyclerRecipeDetail.setAdapter(adapter);
    }

    @Override
    public void d(@Nullable Bundle savedInstanceState) {
        super.d(savedInstanceState);
        recipePresenter = new RecipePresenterImpl();
        // detailObserver is a field set up when the fragment is constructed, so it already exists
        // here. The session id is read once, at request time.
        requestSubscription = recipePresenter.getRecipeDetail(recipeId, UserSession.getInstance(q()).getSid())
                .b(detailObserver);

        // favoritePresenter is created only here, so favorite clicks depend on d having run.
        favoritePresenter = new FavoritePresenterImpl();
    }

    /**
     * Errors and completion are ignored, and a response without a payload leaves the list empty.
     */
    private Observer<ResponseResult<RecipeDetail>> detailObserver = new Observer<ResponseResult<RecipeDetail>>() {
        @Override
        public void onNext(ResponseResult<RecipeDetail> responseResult) {

            handleResult(responseResult);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        public void handleResult(ResponseResult<RecipeDetail> result) {
            if (result.result != null) {
                showRecipe(result.result);
            }
        }
    };

    public void showRecipe(RecipeDetail recipe) {
        this.recipe = recipe;
        adapter.bindRecipe(recipe);

        // The check follows the favorite state reported in the detail.
        favoriteCheckedText.setChecked(recipe.isFavorite());
    }

    @OnClick({R.id.text_checked_favorite, R.id.btn_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_checked_favorite:
                if (UserSession.getInstance(q()).isLoggedIn()) {
                    // Clicks made before the detail has loaded do nothing, not even show the
                    // loading indicator.
                    if (recipe == null) {
                        break;
                    }
                    showLoading();
                    // The local state flips right after the request is made, without waiting for a
                    // reply. For example, a recipe with isFavorite 1 becomes 0 and the check is
                    // cleared.
                    if (recipe.isFavorite()) {
                        favoriteSubscription = favoritePresenter.removeFavorite(UserSession.getInstance(q()).getSid(),
                                "recipe", recipeId).b(favoriteObserver);
                        recipe.isFavorite = 0;
                        favoriteCheckedText.setChecked(false);
                    } else {
                        favoriteSubscription = favoritePresenter.addFavorite(UserSession.getInstance(q()).getSid(),
                                "recipe", recipeId).b(favoriteObserver);
                        recipe.isFavorite = 1;
                        favoriteCheckedText.setChecked(true);
                    }
                } else {
                    // Instead of changing the favorite, the user is sent to login with
                    // REQUEST_LOGIN.
                    LoginActivity.startForResult(RecipeDetailFragment.this, REQUEST_LOGIN, false);
                }

                break;
            default:
                break;
        }
    }

    /**
     * On completion or error this ends the loading shown by a favorite click. handleResult does
     * nothing with the reply.
     */
    private Observer<ResponseResult> favoriteObserver = new Observer<ResponseResult>() {
        @Override
        public void onNext(ResponseResult responseResult) {

            handleResult(responseResult);
        }

        @Override
        public void onCompleted() {

            hideLoading();
        }

        @Override
        public void onError(Throwable e) {

            hideLoading();
        }

        public void handleResult(ResponseResult result) {

        }
    };

    @Override
    public void M() {
        super.M();

        // Besides the work done by super.M, cancels a favorite request that is still running.
        if (favoriteSubscription != null && !favoriteSubscription.isUnsubscribed()) {
            favoriteSubscription.unsubscribe();
        }
    }
}
