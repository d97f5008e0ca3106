/*
 * Shows preference answers as toggleable text rows in a RecyclerView. setAnswers replaces the
 * backing list and refreshes it. The RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createItemViewHolder and bindItem to inflate a row and copy
 * one answer into its holder. Tapping a row flips the text view's selected state and passes that
 * view, tagged with its answer, to the shared listener.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.model.preference.MyPreferenceDetailAnswer;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;

import java.util.ArrayList;

public class PreferenceAnswerListAdapter extends BaseRecyclerAdapter {

    private ArrayList<MyPreferenceDetailAnswer> answers = new ArrayList<>();

    public PreferenceAnswerListAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    /**
     * Replaces the contents rather than appending to them: a null list throws at addAll, and an
     * empty one leaves no rows.
     */
    public void setAnswers(ArrayList<MyPreferenceDetailAnswer> answers) {
        if (this.answers.size() > 0) {
            this.answers.clear();
        }
        this.answers.addAll(answers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    public PreferenceItemRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, so the parent only
        // supplies layout params. The base adapter's viewHolder field becomes the holder's
        // listener.
        return new PreferenceItemRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_preference_answer_item, parent, false), viewHolder);
    }

    public void bindItem(PreferenceItemRecyclerViewHolder itemRecyclerViewHolder, int position) {
        itemRecyclerViewHolder.bindAnswer(answers.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates
        // PreferenceItemRecyclerViewHolder.
        bindItem((PreferenceItemRecyclerViewHolder) holder, position);
    }

    public static class PreferenceItemRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.text_answer_name)
        TextView answerCheckedTextView;

        public PreferenceItemRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public void bindAnswer(MyPreferenceDetailAnswer answer) {
            // The tag carries the answer, so whoever receives the clicked view can tell which
            // answer it belongs to.
            answerCheckedTextView.setTag(answer);
            answerCheckedTextView.setText(answer.title);
            answerCheckedTextView.setSelected(answer.isSelected);
        }

        @OnClick(R.id.text_answer_name)
        public void onClick() {
            // Only the view's selected state flips here. answer.isSelected is not touched, so the
            // next bind restores the model's value unless the listener updates it.
            if (answerCheckedTextView.isSelected()) {
                answerCheckedTextView.setSelected(false);
            } else {
                answerCheckedTextView.setSelected(true);
            }
            // A non-null listener must implement ItemClickListener, or this cast throws
            // ClassCastException.
            if (listener != null) {
                ((ItemClickListener)listener).onClickItem(answerCheckedTextView);
            }
        }

        @Override
        public void bindData(Object data) {
            MyPreferenceDetailAnswer answer = (MyPreferenceDetailAnswer) data;
            bindAnswer(answer);
        }
    }
}
