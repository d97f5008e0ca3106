/*
 * Shows tag groups loaded through FondTagListPresenter, lets the user pick sub-tags and saves the
 * choice. The presenter is created in onActivityCreated and starts loading at once; results come
 * back through the View callbacks showTags, showLoadError, onSaveSuccess and showSaveError. The
 * flags hasSelectedTag and mIsSave are shared by the title bar, back-press handling, the confirm
 * dialog and the save callbacks. Leaving with an unsaved selection shows a save-confirm dialog.
 * The activity result becomes RESULT_OK after a successful save, or when loaded data already has a
 * selected tag and the config flag was not yet set.
 */
package cn.brasatra.app.content.fondtag;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseFMActivity;
import cn.brasatra.app.base.dialog.NormalDialogFragment;
import cn.brasatra.app.base.fragment.BackPressHandler;
import cn.brasatra.app.base.fragment.BaseRefreshFragment;
import cn.brasatra.app.base.fragment.FragmentBackUtils;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.fondtag.adapter.FondTagListAdapter;
import cn.brasatra.app.content.fondtag.model.BaseTag;
import cn.brasatra.app.content.fondtag.model.SubTag;
import cn.brasatra.app.ui.view.TopTitleBarView;
import cn.brasatra.app.util.DialogUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ToastUtil;

import java.util.ArrayList;

public class FondTagListFragment extends BaseRefreshFragment
        implements NormalDialogFragment.ButtonListener
        , BackPressHandler, SkipListener, FondTagListContract.View {

    private static final String TAG = LogUtil.tagFor(FondTagListFragment.class);
    @BindView(R.id.top_bar_title)
    TopTitleBarView mTopTitleBarView;
    /**
     * True from a title-bar or dialog save until the save ends; onSaveSuccess navigates back only
     * when it is set, and showSaveError clears it.
     */
    private boolean mIsSave = false;

    /**
     * Set by onSkip when a tag is tapped; only onSaveSuccess clears it.
     */
    private boolean hasSelectedTag = false;
    /**
     * Once a group with a selected tag has been seen it stays true, so the config check in
     * filterTags runs at most once, even across reloads.
     */
    private boolean hasCheckedDefaultTag = false;

    private FondTagListAdapter mAdapter;

    private FondTagListContract.Presenter mPresenter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fond_tag_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Cleared before the super call, so it is already false while the base class's
        // onViewCreated runs.
        swipeEnabled = false;
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mPresenter stays null until here; hideNetException and saveTags call through it.
        mPresenter = new FondTagListPresenter(this);
        mPresenter.loadTags();

    }

    private void initView() {
        mTopTitleBarView.setExecuteGoBackMethod(false);
        mTopTitleBarView.setTitleOnClickListener(new TopTitleBarView.TitleBarListener() {
            @Override
            public void onBackClick(View view) {
                // An unsaved selection opens the save-confirm dialog, whose buttons land in
                // onConfirm and onCancel; otherwise the screen leaves directly.
                if (hasSelectedTag && !mIsSave) {
                    DialogUtil.showSaveConfirm(baseActivity, FondTagListFragment.this);
                } else {
                    ((BaseFMActivity) baseActivity).goBack();
                }
            }

            @Override
            public void onRightClick(View view) {
                // Marks the save as user-triggered so onSaveSuccess also navigates back.
                mIsSave = true;
                saveTags();
            }
        });

        pullToRefresh.setSwipeEnable(false);
        pullToRefresh.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment is the adapter's listener, so tag taps reach onSkip through
        // FondTagRecyclerViewHolder.
        mAdapter = new FondTagListAdapter(getContext(), this);
        pullToRefresh.setAdapter(mAdapter);

    }

    @Override
    public void hideNetException() {
        super.hideNetException();
        // Hiding the network error view retries the load.
        mPresenter.loadTags();
    }

    @Override
    public void onSkip(View view) {
        // The tag holds the SubTag stored by bindTag; a view without one is ignored and the
        // selection flag stays unchanged.
        Object object = view.getTag();
        if (object != null) {
            hasSelectedTag = true;
            SubTag subTag = (SubTag) object;
            mAdapter.selectTag(subTag.baseId, subTag);
        }
    }

    @Override
    public void showTags(ArrayList<BaseTag> tags) {
        mAdapter.setItems(filterTags(tags));
    }

    @Override
    public void onSaveSuccess() {
        // The OK result is set on every successful save, even when the screen stays open.
        baseActivity.setResult(Activity.RESULT_OK);
        hasSelectedTag = false;
        if (mIsSave) {
            ((BaseFMActivity) baseActivity).goBack();
            mIsSave = false;
        }
    }

    @Override
    public void showSaveError() {
        ToastUtil.showToast(baseActivity, "保存失败");
        mIsSave = false;
    }

    @Override
    public void showLoadError() {
        FondTagListFragment.this.showNetException(baseActivity);
    }

    /**
     * Returns a new list holding only groups with at least one sub-tag, calling setBaseIdToTags on
     * each kept group before it reaches the adapter; null or empty input gives an empty list.
     * Example: groups A (2 tags, 0 selected), B (no tags), C (1 tag, 1 selected) yield [A, C], and
     * the check below first fires at C.
     */
    private ArrayList<BaseTag> filterTags(ArrayList<BaseTag> tags) {
        ArrayList<BaseTag> resultTags = new ArrayList<>();
        if (tags != null && tags.size() > 0) {
            int n = tags.size();
            for (int i = 0; i < n; i++) {
                BaseTag baseTag = tags.get(i);
                if (baseTag.tags != null && baseTag.tags.size() > 0) {
                    baseTag.setBaseIdToTags();
                    resultTags.add(baseTag);
                }

                // This check runs for every group, including those dropped above.
                if (!hasCheckedDefaultTag) {
                    //已有选中标签时，只记录一次
                    if (baseTag.tagSelectedCount > 0) {
                        if (!ConfigAccess.getServiceConfig().isFondTagSet()) {
                            ConfigAccess.getServiceConfig().markFondTagSet();
                            // OK is reported only when this load is what first marks the config
                            // flag.
                            baseActivity.setResult(Activity.RESULT_OK);
                        }
                        hasCheckedDefaultTag = true;
                    }
                }
            }
        }
        return resultTags;
    }

    @Override
    public void onConfirm(View view) {
        // Confirming the dialog is handled like the title-bar save button.
        mIsSave = true;
        saveTags();
    }

    @Override
    public void onCancel(View view) {
        ((BaseFMActivity) baseActivity).goBack();
    }

    @Override
    public boolean isBackHandled() {
        // An unsaved selection consumes the back press by showing the dialog; otherwise handling
        // is delegated to FragmentBackUtils.
        if (hasSelectedTag && !mIsSave) {
            DialogUtil.showSaveConfirm(baseActivity, this);
            return true;
        }
        return FragmentBackUtils.handleFragmentBackPress(this);
    }

    private void saveTags() {
        // The config flag is marked before the request, whatever its outcome.
        ConfigAccess.getServiceConfig().markFondTagSet();
        String[] ids = mAdapter.getSelectedIds();
        // The first element of the adapter's id array is sent as baseId and the second as tagId,
        // so the array must have at least two entries.
        mPresenter.saveSelectedTags(ids[0], ids[1]);
    }
}
