/*
 * Lists the current user's favorites of one type and lets the user open or remove an entry. The
 * type string set through newInstance picks the title in initViews, the request in loadData and
 * the type sent on removal. Lifecycle order matters: onCreate reads the type, onViewCreated builds
 * the adapter, and onActivityCreated makes the presenter and starts the first load, whose
 * subscriber fills that adapter or asks the host to show an empty view. A confirmed removal goes
 * through cancelFavorite, and a success code runs loadData again so the list reflects the change.
 */
package cn.brasatra.app.fragment.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.ui.activity.RecipeManageActivity;
import cn.brasatra.app.content.video.VideoManageActivity;
import cn.brasatra.app.base.dialog.NormalDialogFragment;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.content.favorite.model.FavoriteDetail;
import cn.brasatra.app.content.favorite.model.FavoriteRecipeDetail;
import cn.brasatra.app.content.favorite.model.FavoriteRecipeDetailList;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetail;
import cn.brasatra.app.content.favorite.model.FavoriteVideoDetailList;
import cn.brasatra.app.presenter.FavoritePresenter;
import cn.brasatra.app.presenter.impl.FavoritePresenterImpl;
import cn.brasatra.app.content.favorite.FavoriteListAdapter;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ToastUtil;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class MyFavoriteListFragment extends BaseFragment implements FavoriteListAdapter.FavoriteRecyclerViewHolder.ItemActionListener {

    private static final String TAG = LogUtil.tagFor(MyFavoriteListFragment.class);

    private static final String FAVORITE_TYPE_KEY = "favoriteType";

    @BindView(R.id.top_bar_title)
    TopTitleBarView topTitleBarView;

    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;

    FavoriteListAdapter adapter;
    /**
     * Holds only the most recent request; each load or removal overwrites it, and onDestroyView
     * unsubscribes whatever it holds at that point.
     */
    private Subscription subscription;

    private FavoritePresenter favoritePresenter;

    /**
     * initViews recognises recipe, video and share, but loadData only recipe and video; any other
     * value, including the empty default, gives an empty title and no request.
     */
    private String favoriteType;

    /**
     * Builds the fragment with its type in the arguments bundle; onCreate reads the arguments
     * without a null check, so instances must come from here rather than the bare constructor.
     */
    public static MyFavoriteListFragment newInstance(String favoriteType) {

        MyFavoriteListFragment fragment = new MyFavoriteListFragment();
        Bundle args = new Bundle();
        args.putString(FAVORITE_TYPE_KEY, favoriteType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoriteType = getArguments().getString(FAVORITE_TYPE_KEY, "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_favorite_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created here, after onViewCreated has built the adapter, so the first
        // load's subscriber always has an adapter to fill.
        favoritePresenter = new FavoritePresenterImpl();
        loadData();
    }

    /**
     * For example, type video sets the video favorites title; the list gets a LinearLayoutManager
     * and an adapter that calls back into this fragment for item actions.
     */
    private void initViews() {
        String title = "";
        if (TextUtils.equals(favoriteType, "recipe")) {
            title = "食谱收藏";
        } else if (TextUtils.equals(favoriteType, "video")) {
            title = "视频收藏";
        } else if (TextUtils.equals(favoriteType, "share")) {
            title = "分享记录";
        }

        topTitleBarView.setTitleText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FavoriteListAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onSkip(View view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof FavoriteRecipeDetail) {
            // The -1 and TYPE_DETAIL arguments pass straight to RecipeManageActivity.start; a
            // missing tag or a tag of any other type does nothing.
            RecipeManageActivity.start(getContext(), -1, ((FavoriteRecipeDetail) tag).recipe.id, RecipeManageActivity.TYPE_DETAIL);
        } else if (tag != null && tag instanceof FavoriteVideoDetail) {
            VideoManageActivity.startVideoDetail(getContext(), -1, ((FavoriteVideoDetail) tag).video.id);
        }
    }

    @Override
    public void onClickItem(final View view) {
        final Object tag = view.getTag();

        // Removal runs only after the user confirms; cancelling the dialog leaves the list
        // untouched.
        DialogUtil.showConfirmDialog(baseActivity, "您确定要取消收藏吗？", new NormalDialogFragment.ButtonListener() {
            @Override
            public void onConfirm(View dialogView) {
                // Loading is shown here because the plain Observer that receives the result has no
                // onStart hook; its onCompleted or onError hides it again.
                showLoading();
                // The id sent depends on the tag's runtime type: a FavoriteRecipeDetail gives its
                // recipe id, and anything else is cast to FavoriteVideoDetail for its video id.
                subscription = favoritePresenter.cancelFavorite(ConfigAccess.getUserConfig().getSid(),
                        favoriteType, tag instanceof FavoriteRecipeDetail ? ((FavoriteRecipeDetail) tag).recipe.id : ((FavoriteVideoDetail) tag).video.id).subscribe(unfavoriteObserver);
            }

            @Override
            public void onCancel(View view) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops pending callbacks from reaching the views and the adapter after the
        // view is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Passes the session id and the fixed argument "1"; for example type recipe calls
     * getFavoriteRecipes and subscribes a fresh recipeSubscriber, while share issues no request at
     * all.
     */
    private void loadData() {
        if (TextUtils.equals("recipe", favoriteType)) {
            subscription = favoritePresenter.getFavoriteRecipes(ConfigAccess.getUserConfig().getSid(), "1").subscribe(recipeSubscriber());
        } else if (TextUtils.equals("video", favoriteType)) {
            subscription = favoritePresenter.getFavoriteVideos(ConfigAccess.getUserConfig().getSid(), "1").subscribe(videoSubscriber());
        }


    }

    /**
     * Returns a new Subscriber on each call, since an RxJava Subscriber cannot be reused once it
     * has been unsubscribed; onStart shows loading and both terminal callbacks hide it.
     */
    Subscriber<ResponseResult<FavoriteRecipeDetailList>> recipeSubscriber() { return new Subscriber<ResponseResult<FavoriteRecipeDetailList>>() {
        @Override
        public void onNext(ResponseResult<FavoriteRecipeDetailList> response) {
            handleResult(response);
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onCompleted() {
            hideLoading();
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            ToastUtil.showToast(getContext(), "加载收藏失败");
        }

        public void handleResult(ResponseResult<FavoriteRecipeDetailList> result) {
            // A null or empty list shows the host's empty view instead; result.result itself must
            // be non-null here, and the host must be a BaseFMActivity for that cast.
            if (result.result.list != null && result.result.list.size() > 0) {
                // The items are copied one by one because a list of FavoriteRecipeDetail is not
                // assignable to the ArrayList<FavoriteDetail> that setItems receives.
                ArrayList<FavoriteDetail> list = new ArrayList<>();
                for (FavoriteRecipeDetail detail : result.result.list) {
                    list.add(detail);
                }
                adapter.setItems(list);
            } else {
                //暂无收藏数据
                ((BaseFMActivity) baseActivity).showEmptyView("暂无收藏内容", R.drawable.empty_favorite);
            }
        }
    }; }

    /**
     * Mirrors recipeSubscriber for video favorites, with the same loading, error toast, copying
     * into FavoriteDetail and empty-view handling.
     */
    Subscriber<ResponseResult<FavoriteVideoDetailList>> videoSubscriber() { return new Subscriber<ResponseResult<FavoriteVideoDetailList>>() {
        @Override
        public void onNext(ResponseResult<FavoriteVideoDetailList> response) {
            handleResult(response);
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onCompleted() {
            hideLoading();
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            ToastUtil.showToast(getContext(), "加载收藏失败");
        }

        public void handleResult(ResponseResult<FavoriteVideoDetailList> result) {
            if (result.result.list != null && result.result.list.size() > 0) {
                ArrayList<FavoriteDetail> list = new ArrayList<>();
                for (FavoriteVideoDetail detail : result.result.list) {
                    list.add(detail);
                }
                adapter.setItems(list);
            } else {
                //暂无收藏数据
                ((BaseFMActivity) baseActivity).showEmptyView("暂无收藏内容", R.drawable.empty_favorite);
            }
        }
    }; }

    /**
     * One Observer field serves every removal; subscribe wraps a plain Observer in a new
     * Subscriber each time, so reusing it across requests works.
     */
    private Observer<ResponseResult> unfavoriteObserver = new Observer<ResponseResult>() {
        @Override
        public void onNext(ResponseResult response) {
            handleResult(response);
        }

        @Override
        public void onCompleted() {
            hideLoading();
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            ToastUtil.showToast(getContext(), "取消收藏失败");
        }

        public void handleResult(ResponseResult result) {
            // Only code "0" counts as success; success reloads the current type, so removing the
            // last entry ends in the empty view, while any other code just shows the failure
            // toast.
            if (TextUtils.equals(result.code, "0")) {
                //刷新数据
                ToastUtil.showToast(getContext(), "取消收藏成功");
                loadData();
            } else {
                ToastUtil.showToast(getContext(), "取消收藏失败");
            }
        }
    };
}
