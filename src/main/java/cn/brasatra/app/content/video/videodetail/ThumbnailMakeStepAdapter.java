/*
 * Feeds a RecyclerView of cooking-step thumbnails. addItems stamps each MakeStep with its index in
 * the passed batch before appending the batch to the inherited item list. Each holder loads the
 * step image rounded and stores the step in its root view's tag. A click on that root is forwarded
 * with the clicked view to the listener, cast as a VideoDetailClickCallback, so the receiver can
 * read the step from the tag.
 */
package cn.brasatra.app.content.video.videodetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.video.model.MakeStep;
import cn.brasatra.app.util.ImageLoaderUtil;

import java.util.ArrayList;

public class ThumbnailMakeStepAdapter extends BaseListRecyclerAdapter {
    public ThumbnailMakeStepAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    @Override
    public void addItems(ArrayList items) {
        if (items != null && items.size() > 0) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                MakeStep makeStep = (MakeStep) items.get(i);
                // The step objects are changed in place, so the caller's items get their positions
                // too; a second call numbers its batch from 0 again.
                makeStep.position = i;
                items.set(i, makeStep);
            }
            this.items.addAll(items);
        }
        // The refresh runs even when null or empty input added nothing.
        notifyDataSetChanged();
    }

    @Override
    public MakeStepRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the parent's layout params and
        // leaves attaching to the RecyclerView; the inherited viewHolder field is passed on as the
        // click listener.
        return new MakeStepRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_simple_make_step, parent, false), viewHolder);
    }

    public static class MakeStepRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.img_step_cover)
        ImageView stepCoverImageView;

        public MakeStepRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bindData(Object data) {
            bindStep((MakeStep) data);
        }

        public void bindStep(MakeStep step) {
            ImageLoaderUtil.loadRoundedImage(step.image, stepCoverImageView);
            // Tagging the root with its step lets the click receiver get the step back from the
            // clicked view.
            rootView.setTag(step);
        }

        @OnClick(R.id.root_view)
        public void onClickedView(View view) {
            // The listener has to be a VideoDetailClickCallback, or the cast fails on click.
            if (this.listener != null) {
                ((VideoDetailClickCallback) this.listener).onPrimaryClick(view);
            }
        }
    }
}
