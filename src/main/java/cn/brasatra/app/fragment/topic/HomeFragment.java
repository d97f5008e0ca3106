/*
 * Shows topic categories as scrollable tabs over a pager, with a banner counting new topics in the
 * selected category. After onActivityCreated builds the presenter, loadCategories fetches the
 * categories, and showCategories fills the tabs, hands the list to the pager adapter and marks
 * tabs whose category has updates. Selecting a page stores its index in currentTab and fetches
 * that category's new-topic count, showing the banner when the count is positive. A banner tap, or
 * a reset reported by the adapter, hides the banner and the current tab's marker. setupViews must
 * run before categories arrive, because showCategories uses tabLayout and pagerAdapter.
 */
package cn.brasatra.app.fragment.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.topic.NewTopicCount;
import cn.brasatra.app.model.topic.TopicCategory;
import cn.brasatra.app.model.topic.TopicCategoryList;
import cn.brasatra.app.presenter.TopicPresenter;
import cn.brasatra.app.presenter.impl.TopicPresenterImpl;
import cn.brasatra.app.ui.adapter.TopicPagerAdapter;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;

import rx.Subscriber;

public class HomeFragment extends BaseFragment {
    private static final String TAG = LogUtil.tagFor(HomeFragment.class);

    @BindView(R.id.tab)
    TabLayout tabLayout;

    @BindView(R.id.page)
    ViewPager viewPager;

    @BindView(R.id.layout_update_count)
    FrameLayout updateCountLayout;

    @BindView(R.id.text_update_count)
    TextView updateCountText;

    TopicPagerAdapter pagerAdapter;

    TopicPresenter presenter;

    /**
     * Each category passed to showCategories is appended here in tab order, and loadTopicCount
     * looks it up by currentTab; a second showCategories call would append the same list again.
     */
    private ArrayList<TopicCategory> categories = new ArrayList<>();

    /**
     * Index of the selected pager page; it starts at 0, which matches the first tab that
     * showCategories marks selected.
     */
    private int currentTab = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        setupViews();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter must exist before loadCategories runs and before any page change calls
        // loadTopicCount.
        presenter = new TopicPresenterImpl();
        loadCategories();
    }

    private void setupViews() {
        // scrollable tabs
        tabLayout.setTabMode(0);

        // The adapter's reset callback clears the same state as a banner tap; fromTabSelected is
        // not read.
        pagerAdapter = new TopicPagerAdapter(getChildFragmentManager(), new TabResetListener() {
            @Override
            public void onReset(boolean fromTabSelected) {
                clearTabNewBadge();
                updateCountLayout.setVisibility(View.GONE);
                updateCountText.setText("");
            }
        });
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is stored before loadTopicCount because that method picks the category by
                // currentTab; clearTabNewBadge reads it too.
                currentTab = position;
                loadTopicCount();
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    /**
     * Called from the onNext of loadCategories. It adds one titled tab per category, passes the
     * list to the adapter, then gives each tab the custom layout_tab_view so the tab can carry a
     * "new" marker.
     */
    public void showCategories(final ArrayList<TopicCategory> categories) {
        this.categories.addAll(categories);
        for (int i = 0; i < categories.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(categories.get(i).title));
        }

        pagerAdapter.setCategories(categories);

        for (int i = 0; i < categories.size(); i++) {

            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(R.layout.layout_tab_view);
            if (i == 0) {
                tabAt.getCustomView().findViewById(android.R.id.text1).setSelected(true);
            }

            View newView = tabAt.getCustomView().findViewById(R.id.text_new);
            // The marker shows only for categories with isHasUpdate set; every other tab's marker
            // is hidden.
            if (categories.get(i).isHasUpdate) {
                newView.setVisibility(View.VISIBLE);
            } else {
                newView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This needs the custom view set in showCategories, so it works only once categories are
     * shown, and it touches just the tab at currentTab.
     */
    private void clearTabNewBadge() {
        tabLayout.getTabAt(currentTab).getCustomView().findViewById(R.id.text_new)
                .setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_update_count)
    public void onClick(View v) {
        clearTabNewBadge();
        updateCountLayout.setVisibility(View.GONE);
        updateCountText.setText("");
    }

    /**
     * The request's Subscription goes into the shared subscription field, which loadTopicCount
     * later cancels and reuses. A failure is only logged, so no tabs appear.
     */
    private void loadCategories() {
        subscription = presenter.getCategories().subscribe(new Subscriber<ResponseResult<TopicCategoryList>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                LogUtil.error(TAG, throwable.getLocalizedMessage());
            }

            @Override
            public void onNext(ResponseResult<TopicCategoryList> categoryListResponseResult) {
                LogUtil.error(TAG, "onNext");
                showCategories(categoryListResponseResult.result.getHasUpdateList());
            }
        });


    }

    /**
     * Does nothing until categories have arrived. Any request still held in subscription is
     * cancelled first, so an older count can't land after the user has moved to another tab.
     */
    private void loadTopicCount() {
        if (categories.size() > 0) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = presenter.getNewTopicCount(categories.get(currentTab).id).subscribe(new Subscriber<ResponseResult<NewTopicCount>>() {
                @Override
                public void onCompleted() {
                    if (subscription != null && subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed count hides the banner instead of leaving the previous tab's number
                    // on screen.
                    updateCountLayout.setVisibility(View.GONE);
                    updateCountText.setText("");
                    LogUtil.error(TAG, e.getLocalizedMessage());
                }

                @Override
                public void onNext(ResponseResult<NewTopicCount> newTopicCountResponseResult) {
                    // A null result or an empty count leaves the banner as it was. For "5", the
                    // parsed value 5 is positive, so the banner shows the formatted
                    // new_topic_count string; for "0", the banner is hidden and cleared.
                    if (newTopicCountResponseResult.result != null && !TextUtils.isEmpty(
                            newTopicCountResponseResult.result.newTopicCount)) {
                        if (Integer.valueOf(newTopicCountResponseResult.result.newTopicCount) > 0) {
                            updateCountLayout.setVisibility(View.VISIBLE);
                            updateCountText.setText(getString(R.string.new_topic_count,
                                    newTopicCountResponseResult.result.newTopicCount));
                        } else {
                            updateCountLayout.setVisibility(View.GONE);
                            updateCountText.setText("");
                        }
                    }
                }
            });
        }
    }

    /**
     * Passed to TopicPagerAdapter so the adapter can ask this fragment to clear the banner and the
     * current tab's marker.
     */
    public interface TabResetListener {
        void onReset(boolean fromTabSelected);
    }
}
