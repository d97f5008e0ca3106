/*
 * Shows the user's preference categories in a list and lets them pick answers for one category at
 * a time in a bottom popup. On create it loads the categories, and when that finishes it loads the
 * user's saved answers. Each saved answer is written into a comma-joined summary on its category
 * row and also kept in pendingAnswers. Tapping a category fetches its details, marks the saved
 * answers as selected and opens the popup. Tapping answers edits selectedAnswers and the row text.
 * Closing the popup submits the picked answer ids for selectedDetail, then reloads the saved
 * answers so the rows follow the server.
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
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.preference.MyPreferenceDetailAnswer;
import cn.brasatra.app.model.preference.PreferenceCategory;
import cn.brasatra.app.model.preference.PreferenceCategoryList;
import cn.brasatra.app.model.preference.PreferenceDetail;
import cn.brasatra.app.model.preference.PreferenceDetailAnswer;
import cn.brasatra.app.presenter.PreferencePresenter;
import cn.brasatra.app.presenter.impl.PreferencePresenterImpl;
import cn.brasatra.app.ui.adapter.PreferenceCategoryAdapter;
import cn.brasatra.app.ui.popupwindow.PreferenceItemPopupWindow;
import cn.brasatra.app.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class MyPreferenceFragment extends BaseFragment implements PreferenceItemPopupWindow.CloseListener {

    private static final String logTag = LogUtil.tagFor(MyPreferenceFragment.class);

    /**
     * Created in onCreate; every request here goes through it, so it must exist before any
     * observer subscribes.
     */
    PreferencePresenter presenter;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private PreferenceCategoryAdapter categoryAdapter;
    private PreferenceItemPopupWindow itemPopupWindow;

    private Subscription loadSubscription;
    private Subscription answerSubscription;

    /**
     * Starts empty, is filled from the category response, and is later updated in place by
     * handleAnswers, which sets each entry's answerArray summary.
     */
    private ArrayList<PreferenceCategory> categories = new ArrayList<>();
    /**
     * Saved answers from the last non-empty loadAnswers result; handleDetails replays them through
     * markAnswerSelected each time a category's details arrive.
     */
    private ArrayList<MyPreferenceDetailAnswer> pendingAnswers = new ArrayList<>();
    /**
     * Details of the category tapped last. The popup is given the same PreferenceDetail objects,
     * so markAnswerSelected changes the answer lists the popup receives.
     */
    private ArrayList<PreferenceDetail> details = new ArrayList<>();
    /**
     * Answers picked in the popup, in pick order; both join helpers read it, so this order sets
     * the order of the row text and of the submitted ids.
     */
    private ArrayList<MyPreferenceDetailAnswer> selectedAnswers = new ArrayList<>();
    private PreferenceCategory selectedCategory;
    /**
     * The detail that owns the last answer tapped; submitSelection sends its id and sends nothing
     * while it is null.
     */
    private PreferenceDetail selectedDetail;

    public MyPreferenceFragment() {
    }

    /**
     * Runs after a successful submit; selectedDetail and selectedCategory keep their values.
     */
    public void clearSelections() {
        selectedAnswers.clear();
        details.clear();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_preference, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and the popup both get this fragment as listener, and onClickItem tells
        // category taps from answer taps by the tapped view's tag.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryAdapter = new PreferenceCategoryAdapter(getContext(), this);
        recyclerView.setAdapter(categoryAdapter);
        itemPopupWindow = new PreferenceItemPopupWindow(getContext(), this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PreferencePresenterImpl();
        // categoryObserver is a field set during construction, so it is ready here; as a
        // Subscriber its onStart shows the loading indicator when this subscribes.
        loadSubscription = presenter.getCategories().subscribe(categoryObserver);
    }

    /**
     * Only a normal completion goes on to loadAnswers; an error just hides the loading indicator,
     * so no saved answers are loaded in that case.
     */
    Subscriber<ResponseResult<PreferenceCategoryList>> categoryObserver = new Subscriber<ResponseResult<PreferenceCategoryList>>() {

        @Override
        public void onNext(ResponseResult<PreferenceCategoryList> result) {
            handleCategories(result);
        }

        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onCompleted() {
            hideLoading();
            loadAnswers();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
        }

        public void handleCategories(ResponseResult<PreferenceCategoryList> result) {
            // A null result or an empty list leaves both the list and the adapter unchanged.
            if (result.result != null && result.result.list != null && result.result.list.size() > 0) {
                categories.addAll(result.result.list);
                categoryAdapter.setCategories(categories);
            }
        }
    };

    // Marks an already saved answer as selected in the loaded details
    public void markAnswerSelected(MyPreferenceDetailAnswer answer) {
        // Example: a saved answer with preferenceId "p1" and answerId "a3" meets a detail with id
        // "p1" whose answers are a1, a2, a3. Its id and title are copied from answerId and answer,
        // it replaces the entry at index 2, and it is added to selectedAnswers. Details with
        // another id or with no answers are skipped, and a null answer does nothing.
        if (answer != null) {
            for (int i = 0, count = details.size(); i < count; i++) {
                boolean isChanged = false;
                PreferenceDetail detail = details.get(i);
                if (TextUtils.equals(answer.preferenceId, detail.id) && detail.answer != null
                        && detail.answer.size() > 0) {
                    for (int j = 0; j < detail.answer.size(); j++) {
                        MyPreferenceDetailAnswer mpd = detail.answer.get(j);
                        if (TextUtils.equals(answer.answerId, mpd.id)) {
                            isChanged = true;
                            answer.id = answer.answerId;
                            answer.title = answer.answer;
                            answer.isSelected = true;
                            detail.answer.set(j, answer);
                            selectedAnswers.add(answer);
                        }
                    }
                    if (isChanged) {
                        isChanged = false;
                        details.set(i, detail);
                    }
                }

            }
        }
    }

    /**
     * Joins titles with commas in selectedAnswers order; for example, "A" and "B" give "A,B", and
     * an empty selection gives an empty string.
     */
    private String joinAnswerTitles() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, count = selectedAnswers.size(); i < count; i ++) {
            if (i > 0) {
                buffer.append(",");
            }

            buffer.append(selectedAnswers.get(i).title);
        }

        return buffer.toString();
    }

    /**
     * The same join over ids; submitSelection treats an empty result as nothing picked.
     */
    private String joinAnswerIds() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, count = selectedAnswers.size(); i < count; i ++) {
            if (i > 0) {
                buffer.append(",");
            }

            buffer.append(selectedAnswers.get(i).id);
        }

        return buffer.toString();
    }

    @Override
    public void onCloseClick(View v) {
        // submit the selected answers
        submitSelection();
    }

    @Override
    public void onClickItem(View v) {
        Object tag = v.getTag();
        if (tag != null && tag instanceof PreferenceCategory) {
            // A category tap starts a fresh pick: the old selection is dropped and detailObserver
            // opens the popup when the details arrive.
            selectedAnswers.clear();
            selectedDetail = null;
            selectedCategory = (PreferenceCategory) tag;
            answerSubscription = presenter.getDetails(selectedCategory.id).subscribe(detailObserver);
        } else if (tag != null && tag instanceof PreferenceDetailAnswer) {
            // The view's selected state decides the change: selected adds the answer, unselected
            // removes the first entry equal to it. The tag must really be a
            // MyPreferenceDetailAnswer, or the cast throws.
            if (v.isSelected()) {
                selectedAnswers.add((MyPreferenceDetailAnswer) tag);
            } else {
                selectedAnswers.remove(tag);
            }

            // selectedDetail becomes the first loaded detail whose isExist accepts the answer; if
            // none does, it keeps its old value.
            for (int i = 0, c = details.size(); i < c; i++) {
                PreferenceDetail de = details.get(i);
                if (de.isExist((MyPreferenceDetailAnswer) tag)) {
                    selectedDetail = de;
                    break;
                }
            }

            // Refreshes the row of the category that opened the popup with the joined titles.
            categoryAdapter.updateCategory(selectedCategory, joinAnswerTitles());
        }
    }

    /**
     * A plain Observer, so unlike categoryObserver it has no onStart hook; both endings hide the
     * loading indicator.
     */
    Observer<ResponseResult<ArrayList<PreferenceDetail>>> detailObserver = new Observer<ResponseResult<ArrayList<PreferenceDetail>>>() {
        @Override
        public void onNext(ResponseResult<ArrayList<PreferenceDetail>> result) {
            handleDetails(result);
        }

        @Override
        public void onCompleted() {
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            LogUtil.error(logTag, e.getLocalizedMessage());
        }

        public void handleDetails(ResponseResult<ArrayList<PreferenceDetail>> result) {
            // Each arrival resets the selection and then rebuilds it from the saved answers. A
            // null or empty result leaves details empty and opens no popup.
            selectedAnswers.clear();
            details.clear();
            if (result.result != null && result.result.size() > 0) {
                details.addAll(result.result);
                // Must run after details.addAll, because markAnswerSelected searches details.
                for (int i = 0, count = pendingAnswers.size(); i < count; i++) {
                    markAnswerSelected(pendingAnswers.get(i));
                }
                itemPopupWindow.setItems(result.result);
                itemPopupWindow.showAtBottom(recyclerView);
            }
        }
    };

    private void submitSelection() {
        // Sends nothing unless an answer is picked and a detail is known. The request carries the
        // user sid, the detail id and the joined ids, for example "a1,a3".
        if (!TextUtils.isEmpty(joinAnswerIds()) && selectedDetail != null) {
            subscription = presenter.submitAnswers(ConfigAccess.getUserConfig().getSid()
                    , selectedDetail.id, joinAnswerIds())
                    .subscribe(new Subscriber<ResponseResult>() {

                        @Override
                        public void onNext(ResponseResult result) {
                            handleSubmitResult(result);
                        }

                        @Override
                        public void onCompleted() {
                            hideLoading();
                            loadAnswers();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            LogUtil.error(logTag, e.getLocalizedMessage());
                            // Reload saved answers so the category rows follow the server again.
                            loadAnswers();
                        }

                        public void handleSubmitResult(ResponseResult result) {
                            // A success result only clears the local selection; the rows are
                            // refreshed by loadAnswers in onCompleted.
                            if (result != null && result.isSuccess()) {
                                clearSelections();
                            }
                        }
                    });
        }
    }

    private void loadAnswers() {
        // Runs after the categories load and after every submit, whether the submit completed or
        // failed.
        subscription = presenter.getSelectedAnswers(ConfigAccess.getUserConfig().getSid())
                .subscribe(new Subscriber<ResponseResult<ArrayList<MyPreferenceDetailAnswer>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error(logTag, e.getLocalizedMessage());
                    }

                    @Override
                    public void onNext(ResponseResult<ArrayList<MyPreferenceDetailAnswer>> result) {
                        handleAnswers(result);
                    }

                    public void handleAnswers(ResponseResult<ArrayList<MyPreferenceDetailAnswer>> result) {
                        pendingAnswers.clear();
                        // When the result is null or empty, pendingAnswers stays empty and the
                        // rows keep their old summaries.
                        if (result.result != null && result.result.size() > 0) {
                            // Groups the answer texts by categoryId in arrival order; for example,
                            // "Red" then "Blue" in category "c1" give "Red,Blue".
                            HashMap<String, String> answerMap = new HashMap<>();
                            for (int i = 0, count = result.result.size(); i < count; i++) {
                                MyPreferenceDetailAnswer answer = result.result.get(i);
                                String answerCategory = answerMap.get(answer.categoryId);
                                if (TextUtils.isEmpty(answerCategory)) {
                                    answerMap.put(answer.categoryId, answer.answer);
                                } else {
                                    String newAnswer = answerCategory + "," + answer.answer;
                                    answerMap.put(answer.categoryId, newAnswer);
                                }
                            }

                            // Every category is overwritten, so a category with no saved answers
                            // gets a null answerArray.
                            for (int i = 0, count = categories.size(); i < count; i++) {
                                PreferenceCategory pc = categories.get(i);
                                pc.answerArray = answerMap.get(pc.id);
                                categories.set(i, pc);
                            }
                            categoryAdapter.setCategories(categories);
                            // Kept only after the rows are updated; the answers wait here until
                            // the next category tap.
                            pendingAnswers.addAll(result.result);
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the category and details requests so their callbacks no longer run after destroy.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }

        if (answerSubscription != null && !answerSubscription.isUnsubscribed()) {
            answerSubscription.unsubscribe();
        }
    }

}
