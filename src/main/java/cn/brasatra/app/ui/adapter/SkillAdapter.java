/*
 * Feeds a RecyclerView whose rows mix AskDetail and VideoDetail objects in one Object list held by
 * the base adapter. getItemViewType picks a row type from each object's class, and
 * onCreateViewHolder turns that type into the matching holder and layout. The asks-then-videos
 * order holds only when replaceItems is called before appendItems, and resetItems leaves only
 * videos.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.model.ask.AskDetail;
import cn.brasatra.app.model.video.VideoDetail;
import cn.brasatra.app.ui.viewholder.AskDetailViewHolder;
import cn.brasatra.app.ui.viewholder.VideoDetailViewHolder;

import java.util.ArrayList;

/**
 * 技巧页列表：问答行在前，视频行在后；点击交给 SkipListener
 */
public class SkillAdapter extends BaseListRecyclerAdapter<Object, BaseViewHolder> {

    private static final int TYPE_ASK = 1;
    private static final int TYPE_VIDEO = 2;

    public SkillAdapter(Context context, SkipListener listener) {
        super(context, listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an AskDetail is typed as video. After replaceItems([a1, a2]) and
        // appendItems([v1]), positions 0 and 1 give 1 and position 2 gives 2.
        return items.get(position) instanceof AskDetail ? TYPE_ASK : TYPE_VIDEO;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType, so any value other than TYPE_ASK falls through
        // to the video holder.
        if (viewType == TYPE_ASK) {
            return new AskDetailViewHolder(context, inflater.inflate(R.layout.list_item_skill_ask, parent, false), viewHolder);
        }
        return new VideoDetailViewHolder(context, inflater.inflate(R.layout.list_item_skill_video, parent, false), viewHolder);
    }

    /**
     * 以问答替换全部行
     */
    public void replaceItems(ArrayList<AskDetail> asks) {
        // The asks are copied into a new ArrayList<Object> because ArrayList<AskDetail> cannot be
        // passed where the base class expects a list of Object.
        setItems(new ArrayList<Object>(asks));
    }

    /**
     * 在末尾加入视频
     */
    public void appendItems(ArrayList<VideoDetail> videos) {
        addItems(new ArrayList<Object>(videos));
    }

    /**
     * 以视频替换全部行
     */
    public void resetItems(ArrayList<VideoDetail> videos) {
        setItems(new ArrayList<Object>(videos));
    }
}
