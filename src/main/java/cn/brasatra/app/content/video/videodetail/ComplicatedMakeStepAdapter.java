/*
 * Shows a video's make steps as a timeline and tracks how far playback has reached. Each MakeStep
 * carries isPlayToThisStep (the step is reached) and isPlayToPreviousStep, and the holder picks
 * its line drawables and border from these two flags. Play time comes in through
 * updateItemByPlayTime or updateAllItemByPlayTime, which map a time to a step by binary search
 * over one-second windows. selectStep sets the state for a chosen position. All of these change
 * flags in items and redraw only the touched rows where they can. StepSelectionListener hears of
 * steps from updateItemByPosition and, when asked, from selectStepAndNotify.
 */
package cn.brasatra.app.content.video.videodetail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.MakeStep;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.TimeUtils;

import java.util.ArrayList;

public class ComplicatedMakeStepAdapter extends BaseListRecyclerAdapter {

    private static final String TAG = LogUtil.tagFor(ComplicatedMakeStepAdapter.class);

    /**
     * Separate from the base adapter's listener. When it is null, no one is told of selected
     * steps.
     */
    private StepSelectionListener listener;
    // 为true时正在执行selectStep，期间忽略updateItemByPosition
    private boolean isUpdating = false;
    /**
     * Times of the first and last steps, taken from getMillisecond2 in setItems; both are 0 for an
     * empty list. The play-time methods compare against them.
     */
    private int firstMillisecond = 0;
    private int lastMillisecond = 0;

    public interface StepSelectionListener {
        void onStepSelected(int index);
    }

    public ComplicatedMakeStepAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStepViewHolder((MakeStepRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStepViewHolder(parent, viewType);
    }

    /**
     * Linear scan comparing no with ==. It does not stop at a match, so with duplicate numbers the
     * last one wins; -1 means there is no match.
     */
    public int findStepIndex(MakeStep step) {
        int index = -1;
        for (int i = 0; i < getItemCount(); i++) {
            MakeStep s = (MakeStep) items.get(i);
            if (step.no == s.no) {
                index = i;
            }
        }
        return index;
    }

    public void setOnStepSelectedListener(StepSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItems(ArrayList items) {
        // The old items are always cleared. A null or empty list resets the first and last times
        // to 0.
        this.items.clear();
        firstMillisecond = 0;
        lastMillisecond = 0;
        if (items != null && items.size() > 0) {

            MakeStep pMakeStep = (MakeStep) items.get(0);
            // Only the first step is marked isFirstItem, which bindStep uses for its top line. The
            // flag is set on the element of the list that was passed in.
            pMakeStep.isFirstItem = true;
            items.set(0, pMakeStep);
            this.items.addAll(items);

            firstMillisecond = pMakeStep.getMillisecond2();
            // The last step's time is the upper bound for play-time matching. findIndexByTime
            // expects the list ordered by ascending time.
            lastMillisecond = ((MakeStep) items.get(items.size() - 1)).getMillisecond2();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null when there are no items, as getLastStep does.
     */
    public MakeStep getFirstStep() {
        if (items.size() > 0) {
            return (MakeStep) items.get(0);
        }
        return null;
    }

    public MakeStep getLastStep() {
        if (items.size() > 0) {
            return (MakeStep) items.get(getItemCount() - 1);
        }
        return null;
    }

    /**
     * Clears both play flags on every step and redraws the whole list; isFirstItem is left as it
     * is.
     */
    public void resetPlayState() {
        for (int i = 0; i < getItemCount(); i++) {
            MakeStep pMakeStep = (MakeStep) items.get(i);
            pMakeStep.isPlayToThisStep = false;
            pMakeStep.isPlayToPreviousStep = false;
            items.set(i, pMakeStep);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks the step up with equals, unlike findStepIndex, which compares no.
     */
    public int indexOfStep(MakeStep pMakeStep) {
        return items.indexOf(pMakeStep);
    }

    /**
     * Marks the step at position as reached and sets its isPlayToPreviousStep. Unless it is the
     * last step, it also sets the next step's isPlayToPreviousStep. It then redraws those one or
     * two rows and tells the listener. Steps after position are not cleared, and position must lie
     * within 0..count-1.
     */
    public void updateItemByPosition(int position) {
        LogUtil.error(TAG, "updateItemByPosition position :" + position);
        if (!isUpdating) {
            if (position == getItemCount() - 1) {
                MakeStep pMakeStep = (MakeStep) items.get(position);
                pMakeStep.isPlayToThisStep = true;
                pMakeStep.isPlayToPreviousStep = true;
                items.set(position, pMakeStep);
                notifyItemChanged(position);
            } else {
                MakeStep pMakeStep = (MakeStep) items.get(position);
                pMakeStep.isPlayToThisStep = true;
                pMakeStep.isPlayToPreviousStep = true;
                items.set(position, pMakeStep);

                pMakeStep = (MakeStep) items.get(position + 1);
                pMakeStep.isPlayToPreviousStep = true;
                items.set(position + 1, pMakeStep);

                notifyItemRangeChanged(position, 2);
            }
            if (listener != null) {
                listener.onStepSelected(position);
            }
        }
    }

    public void updateItemByPlayTime(int playTime) {
        // Times from the end of the last step's window onward are ignored. Example with steps at
        // 0, 5000 and 9000 ms: 5400 maps to index 1, 6200 lies between windows and changes
        // nothing, and 10000 is skipped.
        if (playTime < (lastMillisecond + 1000)) {
            int index = findIndexByTime(playTime);
            LogUtil.error(TAG, "updateItemByPlayTime playTime :" + playTime + " index :" + index);
            if (index != -1) {
                updateItemByPosition(index);
            }
        }
    }

    /**
     * Makes position the current step: it and the unreached steps before it become reached, and
     * reached steps after it are cleared. The list must hold at least one item and position must
     * be in range. Only the affected rows are redrawn, except in the first-position branch.
     */
    public void selectStep(int position) {
        isUpdating = true;
        // A one-item list takes the last-step branch instead, since there is no next item.
        if (position == 0 && getItemCount() > 1) {

            MakeStep pMakeStep = getFirstStep();
            pMakeStep.isPlayToThisStep = true;
            pMakeStep.isPlayToPreviousStep = true;
            items.set(position, pMakeStep);

            MakeStep nextStep = (MakeStep) items.get(position + 1);
            nextStep.isPlayToPreviousStep = true;
            // Later steps are cleared only when the next step was reached; otherwise the steps
            // after it are left as they are.
            if (nextStep.isPlayToThisStep) {
                nextStep.isPlayToThisStep = false;

                for (int i = position + 2; i < getItemCount(); i++) {
                    MakeStep laterStep = (MakeStep) items.get(i);
                    laterStep.isPlayToThisStep = false;
                    laterStep.isPlayToPreviousStep = false;
                    items.set(i, laterStep);
                }
            }
            items.set(1, nextStep);
            notifyDataSetChanged();
        } else if (position == getItemCount() - 1) {
            MakeStep step = getLastStep();
            step.isPlayToThisStep = true;
            items.set(position, step);

            // Walks back from the step before the last, marking each step reached and setting its
            // isPlayToPreviousStep, until it meets a step whose flag is already set; that step is
            // marked reached and becomes start. If the last step's flag was already set, no walk
            // runs and start stays 0. Example: five steps with 0 and 1 flagged: selecting 4 sets 3
            // and 2, stops at 1 and redraws rows 1 to 4.
            int start = 0;
            if (!step.isPlayToPreviousStep) {
                step.isPlayToPreviousStep = true;
                for (int j = getItemCount() - 2; j >= 0; j--) {
                    step = (MakeStep) items.get(j);
                    step.isPlayToThisStep = true;
                    if (step.isPlayToPreviousStep) {
                        items.set(j, step);
                        start = j;
                        break;
                    }
                    step.isPlayToPreviousStep = true;
                    items.set(j, step);
                }
            }
            notifyItemRangeChanged(start, position - start + 1);
        } else {

            MakeStep step = (MakeStep) items.get(position);
            step.isPlayToThisStep = true;
            int start = 0;
            // Same backward walk as the last-step branch, starting from position.
            if (!step.isPlayToPreviousStep) {
                step.isPlayToPreviousStep = true;
                items.set(position, step);

                // 向前
                for (int k = position - 1; k >= 0; k--) {
                    step = (MakeStep) items.get(k);
                    step.isPlayToThisStep = true;
                    if (step.isPlayToPreviousStep) {
                        items.set(k, step);
                        start = k;
                        break;
                    }
                    step.isPlayToPreviousStep = true;
                    items.set(k, step);
                }
            }

            // 向后
            step = (MakeStep) items.get(position + 1);
            step.isPlayToPreviousStep = true;
            int end = 0;
            // If the next step was reached, the reached steps after it are cleared up to the first
            // unreached one; that step gets isPlayToPreviousStep and its index becomes end. If
            // every later step was reached, end stays count-2.
            if (step.isPlayToThisStep) {
                step.isPlayToThisStep = false;
                items.set(position + 1, step);
                end = getItemCount() - 2;
                for (int k = position + 2; k < getItemCount(); k++) {
                    step = (MakeStep) items.get(k);
                    if (step.isPlayToThisStep) {
                        step.isPlayToThisStep = false;
                        items.set(k, step);
                    } else {
                        step.isPlayToPreviousStep = true;
                        end = k;
                        break;
                    }
                }
            }

            // Counts rows start..end plus one, or start..position+1 when no forward clearing ran.
            // When end is count-2, the extra row reaches the last item. Example: six steps with 0
            // to 3 reached and flagged, select 1: start is 0, steps 2 and 3 are cleared, end is 4,
            // so the count is 4-0+1+1 = 6 and rows 0 to 5 are redrawn.
            int count = end > 0 ? end - start + 1 : position - start + 1;
            count += 1;
            notifyItemRangeChanged(start, count);
        }

        isUpdating = false;
    }

    /**
     * The listener is told only when isUpdateVideo is true, and only after the flags are set.
     */
    public void selectStepAndNotify(int position, boolean isUpdateVideo) {
        selectStep(position);
        if (isUpdateVideo && listener != null) {
            listener.onStepSelected(position);
        }
    }

    /**
     * Sets the whole list to match a play time. With the first step at 2000 and the last at 30000:
     * 1500 clears everything, 31000 marks every step, and 12400 selects the step whose window
     * holds it. A time in no window changes nothing. With no items both bounds are 0 and no step
     * is touched.
     */
    public void updateAllItemByPlayTime(int playTime) {
        LogUtil.error("VideoDetailFragment", "updateAllItemByPlayTime playTime :" + playTime);
        if (playTime < firstMillisecond) {
            MakeStep pMakeStep = getFirstStep();
            // The cleanup runs only if the first step was reached. The first step keeps its
            // isPlayToPreviousStep, while later steps lose both flags.
            if (pMakeStep != null && pMakeStep.isPlayToThisStep) {
                pMakeStep.isPlayToThisStep = false;
                items.set(0, pMakeStep);

                for (int i = 1; i < getItemCount(); i++) {
                    pMakeStep = (MakeStep) items.get(i);
                    pMakeStep.isPlayToThisStep = false;
                    pMakeStep.isPlayToPreviousStep = false;
                    items.set(i, pMakeStep);
                }
            }
            notifyDataSetChanged();
        } else if (playTime > lastMillisecond) {
            MakeStep step = getLastStep();
            if (step != null && !step.isPlayToThisStep) {
                step.isPlayToThisStep = true;
                step.isPlayToPreviousStep = true;
                items.set(getItemCount() - 1, step);

                for (int j = 0; j < getItemCount() - 1; j++) {
                    step = (MakeStep) items.get(j);
                    step.isPlayToThisStep = true;
                    step.isPlayToPreviousStep = true;
                    items.set(j, step);
                }
            }
            notifyDataSetChanged();
        } else {
            int index = findIndexByTime(playTime);
            if (index != -1) {
                selectStep(index);
            }
        }

    }

    /**
     * Binary search that needs items sorted by ascending getMillisecond2, with windows [time,
     * time+1000) that do not overlap. Example with times 0, 5000 and 9000 and pTime 9300: mid 1
     * covers 5000..5999, so low becomes 2; mid 2 holds 9300 and is returned. An empty list or a
     * time between windows gives -1.
     */
    public int findIndexByTime(int pTime) {
        int low = 0;
        int high = items.size() - 1;

        while (low <= high) {
            int mid = (low + high) / 2;
            MakeStep pMakeStep = (MakeStep) items.get(mid);
            if (pTime >= pMakeStep.getMillisecond2() && pTime < pMakeStep.getMillisecond2() + 1000) {
                return mid;
            } else if (pTime >= pMakeStep.getMillisecond2() + 1000) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }

        }
        return -1;
    }

    public MakeStepRecyclerViewHolder createStepViewHolder(ViewGroup parent, int viewType) {
        // The total in the "n/total" text is the item count, refreshed each time the holder is bound.
        return new MakeStepRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_make_step, parent, false), viewHolder, String.valueOf(getItemCount()));
    }

    public void bindStepViewHolder(MakeStepRecyclerViewHolder holder, int position) {
        holder.totalCountText = String.valueOf(getItemCount());
        holder.bindStep((MakeStep) items.get(position));
    }

    public static class MakeStepRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.card_root_view)
        RelativeLayout cardRootView;
        @BindView(R.id.text_step_index)
        TextView stepIndexTextView;
        @BindView(R.id.step_top_line)
        View topLineView;
        @BindView(R.id.step_middle_line)
        View middleLineView;
        @BindView(R.id.step_bottom_line)
        View bottomLineView;
        @BindView(R.id.text_cover)
        ImageView coverImageView;
        @BindView(R.id.text_title)
        TextView titleTextView;
        @BindView(R.id.text_desc)
        TextView descTextView;
        @BindView(R.id.layout_step_info)
        LinearLayout stepInfoLayout;
        @BindView(R.id.text_step_time)
        TextView stepTimeTextView;

        /**
         * The total shown after the slash; the adapter assigns it before each bindStep.
         */
        private String totalCountText;

        public MakeStepRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        public MakeStepRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener, String totalCount) {
            this(context, itemView, listener);
            this.totalCountText = totalCount;
        }

        @Override
        public void bindData(Object item) {
            bindStep((MakeStep) item);
        }

        public void bindStep(MakeStep step) {
            // Example: no 3 and total 12 give "3/12", and the part before the first slash, "3", is
            // drawn at twice the size in black. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            String textString = String.format("%s/%s", step.no, totalCountText);
            String[] extra = textString.split("/");
            SpannableString spannableString = new SpannableString(textString);
            spannableString.setSpan(new RelativeSizeSpan(2f), 0, extra[0].length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, extra[0].length(), 33);
            stepIndexTextView.setText(spannableString);
            // An empty ltime clears the time text.
            if (!TextUtils.isEmpty(step.ltime)) {
                stepTimeTextView.setText(TimeUtils.formatDuration(step.ltime));
            } else {
                stepTimeTextView.setText("");
            }

            ImageLoaderUtil.loadRoundedImage(step.image, coverImageView);
            titleTextView.setText(step.title);
            descTextView.setText(step.text);

            // Reached steps get selected lines and a red border; the first step uses its own
            // top-line drawables.
            if (step.isPlayToThisStep) {

                if (step.isFirstItem) {
                    topLineView.setBackgroundResource(R.drawable.step_first_selected_line);
                } else {
                    topLineView.setBackgroundResource(R.drawable.step_top_selected_line);
                }
                middleLineView.setBackgroundResource(R.drawable.step_selected_line);
                bottomLineView.setBackgroundResource(R.drawable.step_selected_line);

                stepInfoLayout.setBackgroundResource(R.drawable.shape_corner_red_border);
            } else {

                // An unreached step shows the middle drawable on its top line when
                // isPlayToPreviousStep is set, as selectStep and updateItemByPosition do for the
                // step after the current one.
                if (step.isFirstItem) {
                    topLineView.setBackgroundResource(R.drawable.step_first_not_selected_line);
                } else if (step.isPlayToPreviousStep) {
                    topLineView.setBackgroundResource(R.drawable.step_middle_line);
                } else {
                    topLineView.setBackgroundResource(R.drawable.step_top_not_selected_line);
                }
                middleLineView.setBackgroundResource(R.drawable.step_not_selected_line);
                bottomLineView.setBackgroundResource(R.drawable.step_not_selected_line);

                stepInfoLayout.setBackgroundResource(R.drawable.shape_corner_gray_border);
            }

            // The tag lets the click receiver read back which step was tapped.
            cardRootView.setTag(step);
        }

        @OnClick(R.id.card_root_view)
        public void onClickedView(View v) {
            // The cast needs the listener to implement VideoDetailClickCallback; the click goes to
            // its onSecondaryClick.
            if (listener != null) {
                ((VideoDetailClickCallback) listener).onSecondaryClick(v);
            }
        }


    }


}
