/*
 * Shows a feedback form with four parts: a category list loaded from SuggestionDataSource, a
 * description field capped at 500 characters with a live count, a title field shown only for the
 * last category, and a contact field; SuggestionRepository.submitSuggestion sends the form. The
 * category list and its row holders share the fragment's selectedIndex. A row click stores the
 * position and refreshes the adapter, and each row checks its radio button by comparing its
 * position against that index. Submitting validates the fields in a fixed order and stops with a
 * toast at the first failure. It then subscribes a fresh submit subscriber, which clears the form
 * on completion. Categories arrive through categorySubscriber, which appends each received list to
 * the adapter, and the submit request is cancelled when the view is destroyed.
 */
package cn.brasatra.app.content.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.data.SuggestionRepository;
import cn.brasatra.app.data.impl.SuggestionDataSource;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.content.feedback.model.SuggestionCategory;
import cn.brasatra.app.content.feedback.model.SuggestionCategoryList;
import cn.brasatra.app.base.fragment.BaseFragment;
import cn.brasatra.app.ui.view.FixedListView;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.Validator;
import cn.brasatra.app.util.ToastUtil;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class SuggestionFragment extends BaseFragment {

    private static final String TAG = LogUtil.tagFor(SuggestionFragment.class);

    SuggestionRepository repository;

    CategoryAdapter categoryAdapter;
    @BindView(R.id.list_category)
    FixedListView listCategory;
    @BindView(R.id.edit_title)
    EditText titleEditText;
    @BindView(R.id.edit_content)
    EditText contentEditText;
    @BindView(R.id.edit_contact_way)
    EditText editContactWay;
    /**
     * Holds the latest submit request so onDestroyView can cancel it; each new submit overwrites
     * it.
     */
    private Subscription submitSubscription;

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.text_info)
    TextView textInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_suggestion, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty; rows appear only once categorySubscriber adds the loaded
        // categories.
        categoryAdapter = new CategoryAdapter(getContext(), null);
        listCategory.setAdapter(categoryAdapter);
        listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // Picking the last category, and only that one, shows the title field, whose text
                // then replaces the category title at submit; any other pick hides it again.
                if (position == categoryAdapter.getCount() - 1) {
                    titleEditText.setVisibility(View.VISIBLE);
                } else {
                    titleEditText.setVisibility(View.GONE);
                }
                // The refresh makes getView rerun bindSelection on each visible row, so the
                // checked radio button follows the new selectedIndex.
                categoryAdapter.notifyDataSetChanged();
            }
        });

        contentEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keep the parent from intercepting touches while the content field is being touched
                v.getParent().requestDisallowInterceptTouchEvent(true);

                // ACTION_MASK strips the pointer index bits, so the check also matches when the
                // event comes from a multi-touch gesture.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // Once the finger lifts, the parent may intercept again, so the outer page
                        // scrolls normally outside the field.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;

                    default:
                        break;
                }
                // Returning false leaves the event to the EditText itself, so focus, cursor
                // placement and its own scrolling still happen.
                return false;
            }

        });
        contentEditText.addTextChangedListener(new TextWatcher() {

            // Text as of the latest onTextChanged; afterTextChanged tests its length against
            // maxLength.
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;
            int maxLength = 500;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                lastText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int textTotalCount = s.length();

                // The counter label shows the current length after every edit, including the cut
                // below and the clearing done by clearInputs.
                textInfo.setText(getString(R.string.text_total_count, String.valueOf(textTotalCount)));

                selectionStart = contentEditText.getSelectionStart();
                selectionEnd = contentEditText.getSelectionEnd();
                LogUtil.debug(TAG, selectionStart + " " + selectionEnd);
                // Drop the character just typed once the text goes over the limit
                if (lastText.length() > maxLength) {
                    // Removes from one before the cursor up to the selection end: with 500
                    // characters and a 501st typed at the end, start and end are both 501, so
                    // delete(500, 501) drops just that character.
                    s.delete(selectionStart - 1, selectionEnd);
                    // The end offset is saved before the field is reset from s, and the cursor is
                    // then set to that saved offset.
                    int tempSelection = selectionEnd;
                    contentEditText.setText(s);
                    contentEditText.setSelection(tempSelection);
                }
            }
        });
        // The repository is created here, before any submit click can happen, because onClick uses
        // it directly.
        repository = new SuggestionDataSource();
        // The category request reports into categorySubscriber, a field set up with the fragment,
        // and its Subscription goes to the inherited subscription field.
        subscription = repository.getCategories()
                .subscribe(categorySubscriber);
    }

    @OnClick({R.id.btn_submit, R.id.text_call_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // selectedIndex starts at 0, so this check also catches an empty or not yet loaded
                // list, where 0 is not below getCount().
                if (selectedIndex == -1 || selectedIndex >= categoryAdapter.getCount()) {
                    ToastUtil.showToast(getContext(), "请选择一个分类");
                    return;
                }
                SuggestionCategory category = (SuggestionCategory) categoryAdapter.getItem(selectedIndex);
                String categoryTitle = category.title;
                String categoryId = category.id;
                // A visible title field means the last category is chosen; its text then replaces
                // the category's own title, while the category's id is still the one sent.
                if (titleEditText.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(titleEditText.getText())) {
                        ToastUtil.showToast(getContext(), "分类标题不能为空");
                        return;
                    }
                    categoryTitle = titleEditText.getText().toString();
                }
                if (TextUtils.isEmpty(contentEditText.getText())) {
                    ToastUtil.showToast(getContext(), "描述不能为空");
                    return;
                }
                String content = contentEditText.getText().toString();
                // The content must fall between 30 and 500 characters as Validator measures them,
                // with each bound reported by its own toast.
                if (Validator.isShorterThan(content, 30)) {
                    ToastUtil.showToast(getContext(), "描述至少要30字");
                    return;
                }
                if (Validator.isLengthGreaterThan(content, 500)) {
                    ToastUtil.showToast(getContext(), "描述最多只能输入500字");
                    return;
                }

                if (TextUtils.isEmpty(editContactWay.getText())) {
                    ToastUtil.showToast(getContext(), "联系方式不能为空");
                    return;
                }
                String contactWay = editContactWay.getText().toString();
                // The contact field is accepted only if Validator.isEmail passes.
                if (!Validator.isEmail(contactWay)) {
                    ToastUtil.showToast(getContext(), "您输入的邮箱格式不正确。");
                    return;
                }

                //提交反馈
                submitSubscription = repository.submitSuggestion(ConfigAccess.getUserConfig().getSid(),
                        categoryId, categoryTitle, content, contactWay)
                        .subscribe(submitSubscriber());
                break;

            case R.id.text_call_phone:
                Intent intent = new Intent();
                // ACTION_CALL places the call directly rather than opening the dialer, and Android
                // requires the CALL_PHONE permission for it.
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:4000000000"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Backs the category list with its own ArrayList, which only grows through addCategories; its
     * positions are the indices that selectedIndex and onClick use.
     */
    public class CategoryAdapter extends BaseAdapter {

        ArrayList<SuggestionCategory> categories = new ArrayList<>();

        Context context;

        public CategoryAdapter(Context context, ViewHolderListener listener) {
            this.context = context;
        }

        public void addCategories(ArrayList<SuggestionCategory> categories) {
            // Null or empty input is ignored, which also skips a needless refresh; duplicate
            // categories are appended as they come.
            if (categories != null && categories.size() > 0) {
                this.categories.addAll(categories);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestionViewHolder holder = null;
            // View-holder reuse: a new row is inflated once and its holder stored as the tag,
            // while a recycled row gets its holder back from the tag; both paths then rebind the
            // title and the selection.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_item_suggestion_category, null);
                holder = new SuggestionViewHolder(context, convertView, null);
                convertView.setTag(holder);
            } else {
                holder = (SuggestionViewHolder) convertView.getTag();
            }
            holder.bindCategory((SuggestionCategory) getItem(position));
            holder.bindSelection(position);

            return convertView;
        }
    }

    /**
     * A non-static inner class, so bindSelection reads the fragment's selectedIndex directly;
     * ButterKnife fills its two views from the row view in the constructor.
     */
    public class SuggestionViewHolder {

        private ViewHolderListener listener;

        @BindView(R.id.text_name)
        TextView categoryName;
        @BindView(R.id.radio_select)
        RadioButton select;

        public SuggestionViewHolder(Context context, View rootView, ViewHolderListener listener) {
            this.listener = listener;

            ButterKnife.bind(this, rootView);
        }

        public void bindCategory(SuggestionCategory category) {
            categoryName.setText(category.title);
        }

        public void bindSelection(int position) {
            if (selectedIndex == position) {
                select.setChecked(true);
            } else {
                select.setChecked(false);
            }
        }
    }

    /**
     * Position of the chosen category, shared by the row click handler, the rows' radio buttons
     * and the submit check; 0 preselects the first category as soon as rows exist.
     */
    private int selectedIndex = 0;

    private int counter = 0;

    /**
     * Observer for the category request: each result's list is appended to the adapter, and either
     * completion or an error hides the loading indicator.
     */
    Observer<ResponseResult<SuggestionCategoryList>> categorySubscriber = new Observer<ResponseResult<SuggestionCategoryList>>() {
        @Override
        public void onCompleted() {
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
        }

        @Override
        public void onNext(ResponseResult<SuggestionCategoryList> suggestionCategoryListResponseResult) {
            handleCategories(suggestionCategoryListResponseResult);
        }

        public void handleCategories(ResponseResult<SuggestionCategoryList> categoryListResponseResult) {
            // Reads result.result.list; a null or empty list leaves the adapter unchanged because
            // of the guard in addCategories.
            categoryAdapter.addCategories(categoryListResponseResult.result.list);
        }
    };

    /**
     * Only onCompleted clears the inputs, so after an error the typed text stays for another try.
     * Each submit gets its own subscriber, as a completed one takes no second subscription.
     */
    Subscriber<ResponseResult> submitSubscriber() { return new Subscriber<ResponseResult>() {
        @Override
        public void onCompleted() {
            clearInputs();
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            ToastUtil.showToast(getContext(), "提交失败，请稍后重试");
        }

        @Override
        public void onNext(ResponseResult responseResult) {
            handleSubmitResult(responseResult);
        }

        public void handleSubmitResult(ResponseResult responseResult) {
        }

        @Override
        public void onStart() {
            // onStart runs when subscribe is called, before any result arrives, so the loading
            // indicator covers the whole submit.
            showLoading();
        }
    }; }

    /**
     * Clearing the content field fires its TextWatcher, so the count label drops back to 0.
     */
    public void clearInputs() {
        titleEditText.getText().clear();
        contentEditText.getText().clear();
        editContactWay.getText().clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the submit request is cancelled here, so its callbacks, which clear fields and
        // toggle loading, don't run after the view is gone.
        if (submitSubscription != null && !submitSubscription.isUnsubscribed()) {
            submitSubscription.unsubscribe();
        }
    }
}
