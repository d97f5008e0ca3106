/*
 * Collects a user suggestion. Categories are loaded from a SuggestionPresenter into a list of
 * radio-style rows, and selectedIndex tracks the chosen row. On submit, the title, description and
 * email are checked before they are sent with the session token. Choosing the last category shows
 * a free-text title field, and its text replaces the category's own title. The description box is
 * trimmed to 500 characters as the user types. The two request subscriptions are stored so they
 * can be cancelled in M() and onDestroyView.
 */
package cn.brasatra.app.fragment.my;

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
import cn.brasatra.app.account.UserSession;
import cn.brasatra.app.fragment.BaseFragment;
import cn.brasatra.app.model.ResponseResult;
import cn.brasatra.app.model.suggestion.SuggestionCategory;
import cn.brasatra.app.model.suggestion.SuggestionCategoryList;
import cn.brasatra.app.presenter.SuggestionPresenter;
import cn.brasatra.app.presenter.impl.SuggestionPresenterImpl;
import cn.brasatra.app.ui.view.FixedListView;
import cn.brasatra.app.ui.viewholder.CategoryViewHolderCallback;
import cn.brasatra.app.util.InputValidator;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.ToastUtil;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;

public class SuggestionFragment extends BaseFragment {

    /**
     * 日志标记
     */
    private static final String LOG_TAG = LogUtil.getTag(SuggestionFragment.class);
    @BindView(R.id.list_category)
    FixedListView listCategory;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.edit_title)
    EditText titleEditText;
    @BindView(R.id.edit_content)
    EditText contentEditText;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edit_contact_way)
    EditText editContactWay;
    SuggestionPresenter presenter;
    CategoryAdapter categoryAdapter;
    /**
     * selectedIndex starts at 0, so the first category counts as chosen before any tap. The submit
     * guard rejects only an index outside 0 to count-1, which is what happens while the list is
     * still empty.
     */
    private int selectedIndex = 0;
    /**
     * Holds the latest submit request and is replaced on every submit. categorySubscription holds
     * the category load.
     */
    private Subscription subscription;
    private Subscription categorySubscription;
    private int counter = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_suggestion, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter starts empty. Rows appear only after categoryObserver hands the loaded list
        // to addCategories.
        categoryAdapter = new CategoryAdapter(q(), null);
        listCategory.setAdapter(categoryAdapter);
        listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                // The last row acts as the custom category: only that row shows titleEditText, and
                // the submit path then reads the title from that field.
                if (position == categoryAdapter.getCount() - 1) {
                    titleEditText.setVisibility(View.VISIBLE);
                } else {
                    titleEditText.setVisibility(View.GONE);
                }
                // Redrawing the rows lets updateSelection move the checked radio button to the new
                // selectedIndex.
                categoryAdapter.notifyDataSetChanged();
            }
        });
        contentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //父控件不拦截子控件事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with ACTION_MASK strips the pointer index bits, so the switch matches
                // the plain action code. Returning false leaves the touch to the EditText so it
                // still handles it.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        //父控件重新拦截事件
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        //使用TextWatcher来限制输入框中输入数据的个数
        contentEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;
            int maxLength = 500;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                textInfo.setText(getString(R.string.text_total_count, String.valueOf(length)));
                selectionStart = contentEditText.getSelectionStart();
                selectionEnd = contentEditText.getSelectionEnd();
                LogUtil.e(LOG_TAG, selectionStart + " " + selectionEnd);
                // Only an edit that passes 500 characters is trimmed, by deleting the excess
                // characters before the cursor. For example, length 501 with the cursor at 501 gives
                // delete(500, 501) and leaves 500.
                if (lastText.length() > maxLength) {
                    int excess = length - maxLength;
                    // Math.max keeps the start at 0 or above. For example, length 510 with the
                    // cursor at 5 gives an excess of 10 and deleteStart 0, so delete(0, 10)
                    // removes the first ten characters.
                    int deleteStart = Math.max(selectionEnd - excess, 0);
                    s.delete(deleteStart, deleteStart + excess);
                    int tempSelection = deleteStart;
                    // setText moves the cursor, so the trimmed cursor position is restored right
                    // after it.
                    contentEditText.setText(s);
                    contentEditText.setSelection(tempSelection);
                }
            }
        });
        presenter = new SuggestionPresenterImpl();
        // The presenter is created here, so the submit handler depends on onViewCreated having run
        // first. The value returned for categoryObserver is kept in categorySubscription so
        // onDestroyView can cancel it.
        categorySubscription = presenter.loadCategories().b(categoryObserver);
    }

    @OnClick({R.id.btn_submit, R.id.text_call_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (selectedIndex < 0 || selectedIndex >= categoryAdapter.getCount()) {
                    ToastUtil.show(q(), "请选择一个分类");
                    break;
                }
                //必须输入标题
                SuggestionCategory category = (SuggestionCategory) categoryAdapter.getItem(selectedIndex);
                // title and typeId default to the chosen category. title is overwritten only when
                // the custom title field is visible.
                String title = category.title;
                String typeId = category.id;
                if (titleEditText.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(titleEditText.getText())) {
                        ToastUtil.show(q(), "分类标题不能为空");
                        break;
                    }
                    title = titleEditText.getText().toString();
                }
                //必须输入描述且字数最多为500字
                if (TextUtils.isEmpty(contentEditText.getText())) {
                    ToastUtil.show(q(), "描述不能为空");
                    break;
                }
                String content = contentEditText.getText().toString();
                if (InputValidator.isTooShort(content, 30)) {
                    ToastUtil.show(q(), "描述至少要30字");
                    break;
                }

                // This 500 limit matches the maxLength used by the description TextWatcher.
                if (InputValidator.isTooLong(content, 500)) {
                    ToastUtil.show(q(), "描述最多只能输入500字");
                    break;
                }
                //必须输入联系方式且必须为邮箱
                if (TextUtils.isEmpty(editContactWay.getText())) {
                    ToastUtil.show(q(), "联系方式不能为空");
                    break;
                }
                String contactWay = editContactWay.getText().toString();
                if (!InputValidator.isValidEmail(contactWay)) {
                    ToastUtil.show(q(), "您输入的邮箱格式不正确。");
                    break;
                }
                // Each submit gets a fresh Subscriber from newSubmitObserver in place of the
                // previous one. The returned Subscription overwrites subscription, so only the
                // latest request is cancelled in M().
                submitObserver = newSubmitObserver();
                subscription = presenter.submitSuggestion(UserSession.get(q()).getToken(), typeId, title, content, contactWay).b(submitObserver);
                break;
            case R.id.text_call_phone:
                Intent intent = new Intent();
                // ACTION_CALL places the call directly instead of opening the dialer. It needs the
                // CALL_PHONE permission, and without it startActivity throws SecurityException.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:4001234567"));
                startActivity(intent);
                break;
        }
    }

    /**
     * Clears each field through its Editable. Clearing contentEditText fires its TextWatcher,
     * which also resets the count label.
     */
    public void clearInputs() {
        titleEditText.getText().clear();
        contentEditText.getText().clear();
        editContactWay.getText().clear();
    }

    /**
     * Both end paths hide the progress indicator. onNext passes result.result.list to
     * addCategories, which ignores a null or empty list, so an empty response leaves the list
     * empty and the submit guard rejecting every submit.
     */
    Observer<ResponseResult<SuggestionCategoryList>> categoryObserver = new Observer<ResponseResult<SuggestionCategoryList>>() {
        @Override
        public void onCompleted() {
            hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            hideProgress();
        }

        @Override
        public void onNext(ResponseResult<SuggestionCategoryList> responseResult) {
            handleResult(responseResult);
        }

        public void handleResult(ResponseResult<SuggestionCategoryList> result) {
            categoryAdapter.addCategories(result.result.list);
        }
    };

    rx.Subscriber<ResponseResult> submitObserver = newSubmitObserver();

    /**
     * onStart shows progress before the request runs. onCompleted empties the fields and then
     * hides progress, while onError only hides progress and leaves the inputs as typed.
     */
    private rx.Subscriber<ResponseResult> newSubmitObserver() {
        return new rx.Subscriber<ResponseResult>() {
        @Override
        public void onNext(ResponseResult responseResult) {
            handleResult(responseResult);
        }

        public void handleResult(ResponseResult result) {

        }

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onCompleted() {
            clearInputs();
            hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            hideProgress();
        }
    };
    }

    /**
     * After the base M(), this cancels the pending submit if it is still active. The category load
     * is left for onDestroyView to cancel.
     */
    @Override
    public void M() {
        super.M();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Cancels the category load if it is still active, so categoryObserver stops receiving results
     * once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (categorySubscription != null && !categorySubscription.isUnsubscribed()) {
            categorySubscription.unsubscribe();
        }
    }

    /**
     * Backs the category list, keeping categories in arrival order and using the position as the
     * item id. Rows are recycled: a new view and SuggestionViewHolder are created only when
     * convertView is null, and otherwise the holder is read back from the view's tag.
     */
    public class CategoryAdapter extends BaseAdapter {

        Context context;

        ArrayList<SuggestionCategory> categories = new ArrayList<>();

        public CategoryAdapter(Context context, CategoryViewHolderCallback callback) {
            super();
            this.context = context;
        }

        /**
         * Duplicates are not filtered, so a second load appends the same categories again.
         */
        public void addCategories(ArrayList<SuggestionCategory> list) {
            if (list != null && list.size() > 0) {
                categories.addAll(list);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int position) {
            // A position outside 0 to count-1 throws IndexOutOfBoundsException, which is why
            // onClick range-checks selectedIndex before calling this.
            return categories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestionViewHolder itemViewHolder = null;
            View view = convertView;
            if (view == null) {
                view = View.inflate(context, R.layout.list_item_suggestion_category, null);
                itemViewHolder = new SuggestionViewHolder(context, view, null);
                view.setTag(itemViewHolder);
            } else {
                itemViewHolder = (SuggestionViewHolder) view.getTag();
            }
            SuggestionCategory suggestionCategory = (SuggestionCategory) getItem(position);
            // Both the title and the check state are set on every call, because a recycled view
            // still shows the previous row's values.
            itemViewHolder.bindCategory(suggestionCategory);
            itemViewHolder.updateSelection(position);
            return view;
        }
    }

    /**
     * This is an inner class so updateSelection can read the fragment's selectedIndex directly.
     */
    public class SuggestionViewHolder {
        @BindView(R.id.text_name)
        TextView categoryName;
        @BindView(R.id.radio_select)
        RadioButton select;

        private CategoryViewHolderCallback callback;

        public SuggestionViewHolder(Context context, View view, CategoryViewHolderCallback callback) {
            this.callback = callback;
            // This fills categoryName and select from the row view, and it must run before
            // bindCategory or updateSelection is used.
            ButterKnife.bind(this, view);
        }

        public void bindCategory(SuggestionCategory category) {
            categoryName.setText(category.title);
        }

        public void updateSelection(int selectedPosition) {
            // Only the row whose position equals selectedIndex is checked. If no row matches, none
            // is checked.
            if (selectedIndex == selectedPosition) {
                select.setChecked(true);
            } else {
                select.setChecked(false);
            }
        }
    }
}
