/*
 * Recycler adapter over MakeStep items whose rows each show only the step's cover image. The base
 * adapter supplies the context, the inflater and the listener passed to each new holder. Each
 * holder casts its data to MakeStep in bindData before loading step.image.
 */
package cn.brasatra.app.content.video.videodetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.brasatra.app.R;
import cn.brasatra.app.content.video.model.MakeStep;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.util.ImageLoaderUtil;

/**
 * 制作步骤适配器
 */
public class MakeStepAdapter extends BaseListRecyclerAdapter<MakeStep, MakeStepAdapter.MakeStepRecyclerViewHolder> {

    public MakeStepAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    @Override
    public MakeStepRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself, while the
        // parent still supplies the layout params.
        return new MakeStepRecyclerViewHolder(context,
                inflater.inflate(R.layout.list_item_simple_make_step, parent, false),
                viewHolder);
    }

    public static class MakeStepRecyclerViewHolder extends BaseViewHolder {
        @BindView(R.id.img_step_cover)
        ImageView stepCoverImageView;

        @Override
        public void bindData(Object data) {
            // The data must be a MakeStep, or this cast throws ClassCastException.
            MakeStep makeStep = (MakeStep) data;
            bindStep(makeStep);
        }

        public MakeStepRecyclerViewHolder(Context context, View view, ViewHolderListener listener) {
            super(context, view, listener);
        }

        public void bindStep(MakeStep step) {
            ImageLoaderUtil.loadImage(step.image, stepCoverImageView);
        }
    }

}
