/*
 * Builds and maintains the flat row list behind a video detail RecyclerView; each PageBean row
 * carries its view type in page and its payload in data. setVideoDetail rebuilds the rows in a
 * fixed order: cover, express-and-favorite and base-info rows sharing one VideoDetailInfo, a step
 * thumbnail strip, the leave-message section, up to five related videos and an end row.
 * expandSteps and collapseSteps swap the strip for a title plus one row per step and shift the
 * stored message indices. Playback time drives step highlighting by editing flags on shared
 * MakeStep objects and refreshing the affected rows.
 */
package cn.brasatra.app.content.video.videodetail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.MoreViewHolder;
import cn.brasatra.app.base.viewholder.NoMoreViewHolder;
import cn.brasatra.app.base.viewholder.RelationVideoGroupViewHolder;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.config.ConfigAccess;
import cn.brasatra.app.content.leaveMessage.AddLeaveMessageViewHolder;
import cn.brasatra.app.content.leaveMessage.LeaveMessageState;
import cn.brasatra.app.content.leaveMessage.LeaveMessageViewHolder;
import cn.brasatra.app.content.leaveMessage.model.LeaveMessageDetail;
import cn.brasatra.app.content.user.model.User;
import cn.brasatra.app.content.video.bean.PlayInfo;
import cn.brasatra.app.content.video.bean.StepListBean;
import cn.brasatra.app.content.video.bean.VideoDetailInfo;
import cn.brasatra.app.content.video.model.ExpressInfo;
import cn.brasatra.app.content.video.model.MakeStep;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.content.video.view.ExpressWidget;
import cn.brasatra.app.ui.bean.PageBean;
import cn.brasatra.app.ui.view.FavoriteImageView;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.ui.view.FollowSwitchView;
import cn.brasatra.app.ui.view.SwitchView;
import cn.brasatra.app.ui.viewholder.RelationVideoListItemHolderRecycler;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.LogUtil;
import cn.brasatra.app.util.TimeUtils;

import java.util.ArrayList;

/**
 * 视频详情适配器
 *
 */
public class VideoDetailAdapter extends BaseRecyclerAdapter {
    private final int coverViewType = 1;
    /**
     * View-type codes stored in PageBean.page and returned as-is by getItemViewType;
     * onCreateViewHolder and onBindViewHolder both switch on these values, so a new row type needs
     * a case in each.
     */
    private final static int TYPE_COVER = 1;
    private final static int TYPE_THUMBNAIL = 2;
    private final static int TYPE_MAKE_STEP_GROUP = 3;
    private final static int TYPE_MAKE_STEP = 4;
    private final static int TYPE_RELATION_GROUP = 5;
    private final static int TYPE_RELATION_VIDEO = 6;
    private final static int TYPE_ADD_LEAVE_MESSAGE = 7;
    private final static int TYPE_LEAVE_MESSAGE = 8;
    private final static int TYPE_MORE = 9;
    private final static int TYPE_NO_MORE = 10;
    private final static int TYPE_EXPRESS_FAVORITE = 11;
    private final static int TYPE_BASE_INFO = 12;

    /**
     * Adapter rows in display order; every position passed to a notify call is an index into this
     * list.
     */
    private ArrayList<PageBean> items = new ArrayList<>();
    /**
     * Step models in play order; the step rows and the thumbnail bean hold these same MakeStep
     * objects, so a flag change here shows in both once the rows rebind.
     */
    private ArrayList<MakeStep> steps = new ArrayList<>();
    /**
     * Position of the thumbnail strip, or of the step title row when expanded, so step i sits at
     * stepsStartIndex + i + 1. Stays -1 when the video has no steps.
     */
    private int stepsStartIndex = -1;
    /**
     * True only while selectStep runs; notifyStepChanged does nothing while it is set, so playback
     * updates cannot interleave with a selection rewrite.
     */
    private boolean updatingSteps = false;
    /**
     * Play times of the first and last step and the number of steps, taken from the step list in
     * setVideoDetail; all three are 0 when the video has no steps.
     */
    private int firstStepMillis = 0, lastStepMillis = 0, stepCount = 0;
    /**
     * Starts true because setVideoDetail adds the thumbnail strip, not the individual step rows.
     */
    private boolean stepsCollapsed = true;
    /**
     * Positions of the add-message row and of the last row of the message section, which is the
     * MORE row when present; both move by stepCount when steps expand or collapse.
     */
    private int leaveMessageIndex = -1, leaveMessageEndIndex = -1;

    /**
     * Told of step selections by notifyStepChanged and selectStepAndNotify; may be null, and both
     * callers check.
     */
    private StepSelectListener listener;

    /**
     * Receives the index into the step list, not the row position, of a newly highlighted or
     * selected step.
     */
    public interface StepSelectListener {
        void onStepSelected(int index);
    }

    public VideoDetailAdapter(Context context, ViewHolderListener callback) {
        super(context, callback);
    }

    /**
     * Records the chosen express on the express-and-favorite row, which setVideoDetail places at
     * position 1, and closes the full express list. The VideoDetailInfo is the same object the
     * cover and base-info rows hold, but only row 1 is refreshed.
     */
    public void selectExpress(int viewId) {
        final int dataIndex = 1;
        PageBean pageBean = items.get(dataIndex);
        VideoDetailInfo videoDetailInfo = (VideoDetailInfo) pageBean.data;
        videoDetailInfo.showAllExpress = false;
        videoDetailInfo.selectedEmoji = viewId;
        pageBean.data = videoDetailInfo;
        items.set(dataIndex, pageBean);
        notifyItemChanged(dataIndex);
    }

    /**
     * Marks the video favorited on the shared VideoDetailInfo at row 1 and rebinds that row, so
     * the favorite icon switches to its set state.
     */
    public void setFavorited() {
        final int dataIndex = 1;
        PageBean pageBean = items.get(dataIndex);
        VideoDetailInfo videoDetailInfo = (VideoDetailInfo) pageBean.data;
        videoDetailInfo.favorite = true;
        pageBean.data = videoDetailInfo;
        items.set(dataIndex, pageBean);
        notifyItemChanged(dataIndex);
    }

    /**
     * Inflates the layout for each view type and hands the inherited viewHolder callback to the
     * holder; each holder later casts it to its own listener interface when forwarding clicks.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_COVER:
                holder = new CoverViewHolder(inflater.inflate(R.layout.list_item_video_detail_header, parent, false), viewHolder);
                break;
            case TYPE_THUMBNAIL:
                holder = new ThumbnailViewHolder(inflater.inflate(R.layout.list_item_video_detail_thubnail, parent, false), viewHolder);
                break;
            case TYPE_MAKE_STEP_GROUP:
                holder = new MakeStepGroupViewHolder(inflater.inflate(R.layout.list_item_video_detail_group_step, parent, false), viewHolder);
                break;
            case TYPE_MAKE_STEP:
                // The total is read when the holder is created and refreshed on every bind.
                holder = new MakeStepRecyclerViewHolder(inflater.inflate(R.layout.list_item_make_step, parent, false), viewHolder, String.valueOf(steps.size()));
                break;
            case TYPE_RELATION_GROUP:
                holder = new RelationVideoGroupViewHolder(inflater.inflate(R.layout.list_item_group_relation_video, parent, false), viewHolder);
                break;
            case TYPE_RELATION_VIDEO:
                holder = new RelationVideoListItemHolderRecycler(inflater.inflate(R.layout.list_item_relation_video, parent, false), viewHolder);
                break;
            case TYPE_ADD_LEAVE_MESSAGE:
                holder = new AddLeaveMessageViewHolder(inflater.inflate(R.layout.list_item_add_leave_message, parent, false), viewHolder);
                break;
            case TYPE_LEAVE_MESSAGE:
                holder = new LeaveMessageViewHolder(inflater.inflate(R.layout.list_item_leave_message, parent, false), viewHolder);
                break;
            case TYPE_MORE:
                holder = new MoreViewHolder(inflater.inflate(R.layout.list_item_more, parent, false), viewHolder);
                break;
            case TYPE_NO_MORE:
                holder = new NoMoreViewHolder(inflater.inflate(R.layout.list_item_we_cook, parent, false), viewHolder);
                break;
            case TYPE_EXPRESS_FAVORITE:
                holder = new ExpressAndFavoriteViewHolder(inflater.inflate(R.layout.list_item_express_favorite, parent, false), viewHolder);
                break;
            case TYPE_BASE_INFO:
                holder = new DetailBaseInfoViewHolder(inflater.inflate(R.layout.list_item_video_base_info, parent, false), viewHolder);
                break;
        }

        return holder;
    }

    /**
     * Binds by the row's page value and also checks the holder's class, so a row whose holder does
     * not match binds nothing. Step rows get the current step total before binding, because a
     * recycled holder may still carry the count from the previous video.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageBean pageBean = getItem(position);
        if (pageBean.page == TYPE_COVER && holder instanceof CoverViewHolder) {
            ((CoverViewHolder) holder).bindCover((VideoDetailInfo) pageBean.data);
        } else if (pageBean.page == TYPE_THUMBNAIL && holder instanceof ThumbnailViewHolder) {
            ((ThumbnailViewHolder) holder).bindSteps((StepListBean) pageBean.data);
        } else if (pageBean.page == TYPE_MAKE_STEP_GROUP && holder instanceof MakeStepGroupViewHolder) {
            ((MakeStepGroupViewHolder) holder).bindTitle(pageBean.data.toString());
        } else if (pageBean.page == TYPE_MAKE_STEP && holder instanceof MakeStepRecyclerViewHolder) {
            ((MakeStepRecyclerViewHolder) holder).totalStepCount = String.valueOf(steps.size());
            ((MakeStepRecyclerViewHolder) holder).bindStep((MakeStep) pageBean.data);
        } else if (pageBean.page == TYPE_RELATION_GROUP && holder instanceof RelationVideoGroupViewHolder) {
            ((RelationVideoGroupViewHolder) holder).bindVideoGroup((PlayInfo) pageBean.data);
        } else if (pageBean.page == TYPE_RELATION_VIDEO && holder instanceof RelationVideoListItemHolderRecycler) {
            ((RelationVideoListItemHolderRecycler) holder).bindDetailWithDivider((VideoDetail) pageBean.data, position == getItemCount() - 1);
        } else if (pageBean.page == TYPE_MORE && holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).setMessage((String) pageBean.data);
        } else if (pageBean.page == TYPE_NO_MORE && holder instanceof NoMoreViewHolder) {
            ((NoMoreViewHolder) holder).setMessage((String) pageBean.data);
        } else if (pageBean.page == TYPE_ADD_LEAVE_MESSAGE && holder instanceof AddLeaveMessageViewHolder) {
            ((AddLeaveMessageViewHolder) holder).bindState((LeaveMessageState) pageBean.data);
        } else if (pageBean.page == TYPE_LEAVE_MESSAGE && holder instanceof LeaveMessageViewHolder) {
            ((LeaveMessageViewHolder) holder).bindDetail((LeaveMessageDetail) pageBean.data);
        } else if (pageBean.page == TYPE_EXPRESS_FAVORITE && holder instanceof ExpressAndFavoriteViewHolder) {
            ((ExpressAndFavoriteViewHolder) holder).bindExpressAndFavorite((VideoDetailInfo) pageBean.data);
        } else if (pageBean.page == TYPE_BASE_INFO && holder instanceof DetailBaseInfoViewHolder) {
            ((DetailBaseInfoViewHolder) holder).bindBaseInfo((VideoDetailInfo) pageBean.data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the row's page code directly, so every page value must be one of the TYPE_ constants
     * handled in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        PageBean pageBean = getItem(position);
        return pageBean.page;
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside 0 to getItemCount() - 1, as
     * ArrayList.get does.
     */
    public PageBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Appends the three header rows, all sharing one VideoDetailInfo built from the detail,
     * without clearing existing rows or touching steps and messages. Unlike setVideoDetail it does
     * not copy ingredients or express infos into that object.
     */
    public void appendDetailItems(VideoDetail detail) {
        VideoDetailInfo videoDetailInfo = new VideoDetailInfo();
        videoDetailInfo.title = detail.title;
        videoDetailInfo.tags = detail.tags;
        videoDetailInfo.image = detail.image;
        videoDetailInfo.description = detail.description;
        videoDetailInfo.duration = detail.duration;
        videoDetailInfo.play = detail.play;
        videoDetailInfo.favourite = detail.favourite;
        videoDetailInfo.favorite = detail.isFavorite();

        final int coverItemIndex = 1;
        PageBean<VideoDetailInfo> coverItem = new PageBean<>();
        // Page 1 equals TYPE_COVER.
        coverItem.page = coverItemIndex;
        coverItem.data = videoDetailInfo;
        items.add(coverItem);

        PageBean<VideoDetailInfo> expressAndFavorite = new PageBean<>();
        // Page 11 equals TYPE_EXPRESS_FAVORITE; selectExpress and setFavorited read position 1,
        // which is this row only when the list was empty before this call.
        expressAndFavorite.page = 11;
        expressAndFavorite.data = videoDetailInfo;
        items.add(expressAndFavorite);

        PageBean<VideoDetailInfo> baseInfoItem = new PageBean<>();
        baseInfoItem.page = TYPE_BASE_INFO;
        baseInfoItem.data = videoDetailInfo;
        items.add(baseInfoItem);

        notifyDataSetChanged();
    }

    /**
     * Resets all step and message bookkeeping, rebuilds every row from the detail and refreshes
     * the whole list; noMore decides whether the message section ends with a MORE row. The fixed
     * row order matters because other methods depend on stored positions: selectExpress expects
     * the express row at 1, step code uses stepsStartIndex, and message code uses
     * leaveMessageIndex and leaveMessageEndIndex.
     */
    public void setVideoDetail(VideoDetail detail, boolean noMore) {
        // Chained assignment resets both indices to -1; leaveMessageIndex is reassigned further
        // down.
        leaveMessageEndIndex = stepsStartIndex = -1;
        updatingSteps = false;
        stepsCollapsed = true;
        firstStepMillis = 0;
        lastStepMillis = 0;
        stepCount = 0;
        steps.clear();
        items.clear();

        VideoDetailInfo videoDetailInfo = new VideoDetailInfo();
        videoDetailInfo.title = detail.title;
        videoDetailInfo.tags = detail.tags;
        videoDetailInfo.image = detail.image;
        videoDetailInfo.description = detail.description;
        videoDetailInfo.duration = detail.duration;
        videoDetailInfo.play = detail.play;
        videoDetailInfo.favourite = detail.favourite;
        videoDetailInfo.favorite = detail.isFavorite();

        final int coverItemIndex = 1;
        PageBean<VideoDetailInfo> coverItem = new PageBean<>();
        coverItem.page = coverItemIndex;
        coverItem.data = videoDetailInfo;
        items.add(coverItem);

        PageBean<VideoDetailInfo> expressAndFavorite = new PageBean<>();
        expressAndFavorite.page = 11;
        expressAndFavorite.data = videoDetailInfo;
        items.add(expressAndFavorite);

        PageBean<VideoDetailInfo> baseInfoItem = new PageBean<>();
        baseInfoItem.page = TYPE_BASE_INFO;
        baseInfoItem.data = videoDetailInfo;
        items.add(baseInfoItem);

        // Ingredients and express infos are filled after the header rows are added; those rows
        // still see them because they hold this same VideoDetailInfo and the list is refreshed
        // only at the end. An empty express list leaves expressInfos unset.
        if (detail.ingredientList != null) {
            videoDetailInfo.ingredients = new ArrayList<>();
            videoDetailInfo.ingredients.addAll(detail.ingredientList);
        }
        if (detail.expressInfoList != null && detail.expressInfoList.size() > 0) {
            videoDetailInfo.expressInfos = new ArrayList<>();
            videoDetailInfo.expressInfos.addAll(detail.expressInfoList);
        }

        /***********************步骤START***********************/
        if (detail.stepList != null && detail.stepList.size() > 0) {
            // Steps start collapsed: stepsStartIndex is the thumbnail row's position, 3 here,
            // since the three header rows come first. The first step is flagged isFirstItem so its
            // row uses the first-step connector drawables.
            steps.addAll(detail.stepList);
            stepCount = steps.size();
            stepsStartIndex = items.size();
            MakeStep step = steps.get(0);
            step.isFirstItem = true;
            steps.set(0, step);
            // These bounds drive the time checks in highlightStepAtTime and updateStepsByPlayTime;
            // the steps must be ordered by getMillisecond2 for findStepIndex's binary search.
            firstStepMillis = step.getMillisecond2();
            lastStepMillis = steps.get(stepCount - 1).getMillisecond2();

            // The strip gets its own list object, but the elements are the same MakeStep objects
            // as in steps.
            StepListBean stepListBean = new StepListBean();
            stepListBean.steps = new ArrayList<>();
            stepListBean.steps.addAll(steps);
            PageBean<StepListBean> makeStepThumbnail = new PageBean();
            makeStepThumbnail.page = TYPE_THUMBNAIL;
            makeStepThumbnail.data = stepListBean;
            items.add(makeStepThumbnail);
        }
        /***********************步骤END***********************/


        /***********************留言START***********************/
        leaveMessageIndex = items.size();
        // The add-message row goes at leaveMessageIndex, set just above to the current row count:
        // 4 with steps, 3 without. Its LeaveMessageState carries the total count, the noMore flag
        // and the loaded messages.
        LeaveMessageState state = new LeaveMessageState();

        if (detail.leaveMessageList != null) {
            // Without a message list, totalCount keeps the default value of LeaveMessageState.
            state.totalCount = Integer.valueOf(detail.leaveMessageList.count);
        }
        state.noMore = noMore;
        // state.list is non-null even when the detail has no messages, so the later check only
        // tests for emptiness.
        state.list = new ArrayList<>();
        if (detail.leaveMessageList != null && detail.leaveMessageList.list != null) {
            state.list.addAll(detail.leaveMessageList.list);
        }

        PageBean<LeaveMessageState> leaveMessageAddItem = new PageBean<>();
        leaveMessageAddItem.page = TYPE_ADD_LEAVE_MESSAGE;
        leaveMessageAddItem.data = state;
        items.add(leaveMessageAddItem);

        // Each loaded message gets its own row; the MORE row is added only when there is at least
        // one message and noMore is false. With steps, three messages and MORE, the add row is 4,
        // messages 5 to 7 and MORE 8, so leaveMessageEndIndex becomes 8; with no messages it
        // equals the add row.
        if (state.list != null && state.list.size() > 0) {
            int listSize = state.list.size();
            for (int j = 0; j < listSize; j++) {
                PageBean<LeaveMessageDetail> leaveMessageDetailPageBean = new PageBean<>();
                leaveMessageDetailPageBean.page = TYPE_LEAVE_MESSAGE;
                leaveMessageDetailPageBean.data = state.list.get(j);
                items.add(leaveMessageDetailPageBean);
            }

            if (!state.noMore) {
                PageBean<String> moreItem = new PageBean<>();
                moreItem.page = TYPE_MORE;
                moreItem.data = "-MORE-";
                items.add(moreItem);
            }
        }
        /***********************留言END***********************/

        leaveMessageEndIndex = items.size() - 1;
        /***********************相关视频START***********************/
        if (detail.relationVideoList != null && detail.relationVideoList.size() > 0) {
            // A group header precedes the related videos, with its url field carrying the header
            // text. autoPlay is true only for more than five related videos, and at most the first
            // five get rows: eight related videos give autoPlay true and five rows.
            PlayInfo playInfo = new PlayInfo();
            playInfo.url = "猜你喜欢";
            int len = detail.relationVideoList.size();
            if (len <= 5) {
                playInfo.autoPlay = false;
            } else {
                playInfo.autoPlay = true;
            }

            PageBean<PlayInfo> videoGroupItemPageBean = new PageBean<>();
            videoGroupItemPageBean.page = TYPE_RELATION_GROUP;
            videoGroupItemPageBean.data = playInfo;
            items.add(videoGroupItemPageBean);

            if (len > 5) {
                len = 5;
            }
            for (int i = 0; i < len; i++) {
                PageBean<VideoDetail> detailPageBean = new PageBean<>();
                detailPageBean.page = TYPE_RELATION_VIDEO;
                detailPageBean.data = detail.relationVideoList.get(i);
                items.add(detailPageBean);
            }

        }
        /***********************相关视频END***********************/

        PageBean<String> endItem = new PageBean<>();
        // An end row is appended on every rebuild, so the list is never empty after this call.
        endItem.page = TYPE_NO_MORE;
        endItem.data = " BRASATRA ";
        items.add(endItem);

        notifyDataSetChanged();
    }

    public void setStepSelectListener(StepSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null when there are no steps; getLastStep below does the same.
     */
    public MakeStep getFirstStep() {
        return stepCount > 0 ? steps.get(0) : null;
    }

    public MakeStep getLastStep() {
        return stepCount > 0 ? steps.get(stepCount - 1) : null;
    }

    /**
     * Clears both play flags on every step without notifying the adapter, so rows show the change
     * only when they are next bound or refreshed.
     */
    public void clearPlayState() {
        for (int backwardIndex = 0; backwardIndex < stepCount; backwardIndex++) {
            MakeStep step = steps.get(backwardIndex);
            step.isPlayToThisStep = false;
            step.isPlayToPreviousStep = false;
            steps.set(backwardIndex, step);
        }
    }

    /**
     * Uses List.indexOf, so it matches by equals and returns -1 for a step not in the list.
     */
    public int indexOfStep(MakeStep step) {
        return steps.indexOf(step);
    }

    public int getStepsStartIndex() {
        return stepsStartIndex;
    }

    /**
     * Replaces the expanded title and step rows with a fresh thumbnail row at stepsStartIndex. The
     * loop removes stepCount + 1 rows from the highest position down, so lower positions stay
     * valid while removing: stepsStartIndex 3 and five steps remove rows 8 down to 3. It expects
     * the steps to be expanded.
     */
    public void collapseSteps() {
        stepsCollapsed = true;

        for (int i = stepsStartIndex + stepCount; i >= stepsStartIndex; i--) {
            items.remove(i);
        }
        // A new StepListBean is built from the current steps, so the strip reflects their current
        // flags; its elements are the shared MakeStep objects.
        StepListBean stepListBean = new StepListBean();
        stepListBean.steps = new ArrayList<>();
        stepListBean.steps.addAll(steps);
        PageBean<StepListBean> makeStepThumbnail = new PageBean();
        makeStepThumbnail.page = TYPE_THUMBNAIL;
        makeStepThumbnail.data = stepListBean;
        items.add(stepsStartIndex, makeStepThumbnail);

        // The message section moves up by stepCount, the net change of removing stepCount + 1 rows
        // and adding one.
        leaveMessageIndex -= stepCount;
        leaveMessageEndIndex -= stepCount;

        notifyDataSetChanged();
    }

    /**
     * Replaces the thumbnail row at stepsStartIndex with a title row followed by one row per step,
     * so step i lands at stepsStartIndex + i + 1, the position every highlight method uses.
     * Returns early when there are no steps. With stepsStartIndex 3 and five steps, the title is
     * at 3, steps at 4 to 8, and the add-message row moves from 4 to 9.
     */
    public void expandSteps() {
        stepsCollapsed = false;
        if (stepsStartIndex == -1) {
            return;
        }
        ArrayList<PageBean<?>> stepList = new ArrayList<>();
        items.remove(stepsStartIndex);
        PageBean<String> titleItem = new PageBean<>();
        titleItem.page = TYPE_MAKE_STEP_GROUP;
        titleItem.data = "步骤";
        stepList.add(titleItem);
        int stepSize = steps.size();
        for (int i = 0; i < stepSize; i++) {
            PageBean pageBean = new PageBean();
            pageBean.page = TYPE_MAKE_STEP;
            pageBean.data = steps.get(i);
            stepList.add(pageBean);
        }
        items.addAll(stepsStartIndex, stepList);
        leaveMessageIndex += stepCount;
        leaveMessageEndIndex += stepCount;

        notifyDataSetChanged();
    }

    public boolean isStepsCollapsed() {
        return stepsCollapsed;
    }

    /**
     * 根据播放的位置自动更新高亮时间步骤
     *
     * @param playMillis
     */
    public void highlightStepAtTime(int playMillis) {
        // Only times before the end of the last step's one-second window are looked up;
        // findStepIndex returns -1 outside every step's window, so most positions change nothing.
        // A hit goes to notifyStepChanged, which ignores it while selectStep is running.
        if (playMillis < lastStepMillis + 1000) {
            int index = findStepIndex(playMillis);
            if (index != -1) {
                notifyStepChanged(index);
            }
        }
    }

    /**
     * 选择某个步骤，更新高亮
     *
     * @param index
     */
    public void selectStep(int index) {
        // Marks the step at index and the chain before it as played, clears played flags after it,
        // and refreshes the touched rows. Step i's row is read at stepsStartIndex + i + 1, so the
        // steps must be expanded and index must lie in 0 to stepCount - 1. The flag stops
        // notifyStepChanged from acting while flags are rewritten.
        updatingSteps = true;
        // This branch also reads steps[1]; a single step is taken as the last one below.
        if (index == 0 && stepCount > 1) {
            // 选中第一步，高亮本步骤，第 2 步去除底色
            MakeStep step = getFirstStep();
            // The first step becomes played and connected; the second only gets its connector
            // flag. If the second was played, it loses the played flag and every later step loses
            // both flags, so progress shown stops at step 0. This branch refreshes the whole list.
            step.isPlayToThisStep = true;
            step.isPlayToPreviousStep = true;
            steps.set(index, step);
            final int dataIndex = stepsStartIndex + index + 1;
            PageBean stepPageBean = items.get(dataIndex);
            stepPageBean.data = steps.get(index);
            items.set(dataIndex, stepPageBean);

            MakeStep nextStep = steps.get(index + 1);
            nextStep.isPlayToPreviousStep = true;
            if (nextStep.isPlayToThisStep) {
                nextStep.isPlayToThisStep = false;
                for (int forwardIndex = index + 2; forwardIndex < stepCount; forwardIndex++) {
                    MakeStep forwardStep = steps.get(forwardIndex);

                    forwardStep.isPlayToThisStep = false;
                    forwardStep.isPlayToPreviousStep = false;
                    steps.set(forwardIndex, forwardStep);
                    final int forwardDataIndex = stepsStartIndex + forwardIndex + 1;
                    PageBean forwardPageBean = items.get(forwardDataIndex);
                    forwardPageBean.data = steps.get(forwardIndex);
                    items.set(forwardDataIndex, forwardPageBean);
                }
            }
            steps.set(index + 1, nextStep);
            final int nextIndex = stepsStartIndex + index + 1 + 1;
            PageBean pageBeanNext = items.get(nextIndex);
            pageBeanNext.data = steps.get(index + 1);
            items.set(nextIndex, pageBeanNext);

            notifyDataSetChanged();
        } else if (index == stepCount - 1) {
            // 选中最后一步，高亮本步骤及之前的步骤
            MakeStep step = getLastStep();
            // If the last step was not yet connected, the loop walks back from the second-to-last
            // step, marking each step played; unconnected ones are also connected, and the walk
            // stops at the first already connected one, kept in firstPrevHighlightIndex, else 0.
            // With five steps where 0 and 1 are connected, steps 3 and 2 are marked, the walk
            // stops at 1.
            step.isPlayToThisStep = true;
            steps.set(index, step);
            final int dataIndex = stepsStartIndex + index + 1;
            PageBean stepPageBean = items.get(dataIndex);
            stepPageBean.data = steps.get(index);
            items.set(dataIndex, stepPageBean);

            int firstPrevHighlightIndex = 0;
            if (!step.isPlayToPreviousStep) {
                // Set after steps.set, which still takes effect because the list holds this same
                // object.
                step.isPlayToPreviousStep = true;
                // 向前检查，直到遇到 isPlayToPreviousStep 为 true 的步骤为止
                for (int backwardIndex = stepCount - 2; backwardIndex >= 0; backwardIndex--) {
                    MakeStep backwardStep = steps.get(backwardIndex);
                    backwardStep.isPlayToThisStep = true;
                    if (backwardStep.isPlayToPreviousStep) {
                        firstPrevHighlightIndex = backwardIndex;
                        steps.set(backwardIndex, backwardStep);
                        final int backwardDataIndex = stepsStartIndex + backwardIndex + 1;
                        PageBean backwardPageBean = items.get(backwardDataIndex);
                        backwardPageBean.data = steps.get(backwardIndex);
                        items.set(backwardDataIndex, backwardPageBean);
                        break;
                    } else {
                        backwardStep.isPlayToPreviousStep = true;
                        steps.set(backwardIndex, backwardStep);
                        final int backwardDataIndex = stepsStartIndex + backwardIndex + 1;
                        PageBean backwardPageBean = items.get(backwardDataIndex);
                        backwardPageBean.data = steps.get(backwardIndex);
                        items.set(backwardDataIndex, backwardPageBean);
                    }
                }

            }

            // The range covers the rows from firstPrevHighlightIndex through index inclusive: in
            // the example above 4 - 1 + 1 = 4 rows, steps 1 to 4.
            notifyItemRangeChanged(stepsStartIndex + firstPrevHighlightIndex + 1, index - firstPrevHighlightIndex + 1);

        } else {
            // Same backward walk as for the last step, then the step after index is handled: it
            // always gets its connector flag, and if it was played, it and the following played
            // steps lose the played flag up to the first unplayed one.
            MakeStep step = steps.get(index);
            step.isPlayToThisStep = true;

            int firstPrevHighlightIndex = 0;
            if (!step.isPlayToPreviousStep) {
                step.isPlayToPreviousStep = true;
                steps.set(index, step);
                // 向前检查，直到遇到 isPlayToPreviousStep 为 true 的步骤为止
                for (int backwardIndex = index - 1; backwardIndex >= 0; backwardIndex--) {
                    MakeStep backwardStep = steps.get(backwardIndex);
                    backwardStep.isPlayToThisStep = true;

                    if (backwardStep.isPlayToPreviousStep) {
                        firstPrevHighlightIndex = backwardIndex;
                        steps.set(backwardIndex, backwardStep);
                        final int backwardDataIndex = stepsStartIndex + backwardIndex + 1;
                        PageBean backwardPageBean = items.get(backwardDataIndex);
                        backwardPageBean.data = steps.get(backwardIndex);
                        items.set(backwardDataIndex, backwardPageBean);
                        break;
                    } else {
                        backwardStep.isPlayToPreviousStep = true;
                        steps.set(backwardIndex, backwardStep);
                        final int backwardDataIndex = stepsStartIndex + backwardIndex + 1;
                        PageBean backwardPageBean = items.get(backwardDataIndex);
                        backwardPageBean.data = steps.get(backwardIndex);
                        items.set(backwardDataIndex, backwardPageBean);
                    }
                }

            }

            // Stays 0 when the forward walk does not run or finds no unplayed step; a real stop is
            // never 0 since the walk starts at index + 2.
            int firstNextNoneHighlightIndex = 0;
            MakeStep nextStep = steps.get(index + 1);
            nextStep.isPlayToPreviousStep = true;
            if (nextStep.isPlayToThisStep) {
                nextStep.isPlayToThisStep = false;
                steps.set(index + 1, nextStep);
                final int nextIndex = stepsStartIndex + index + 1 + 1;
                PageBean pageBeanNext = items.get(nextIndex);
                pageBeanNext.data = steps.get(index + 1);
                items.set(nextIndex, pageBeanNext);

                // 向后取消高亮，直到遇到 isPlayToThisStep 为 false 的步骤为止
                for (int forwardIndex = index + 2; forwardIndex < stepCount; forwardIndex++) {
                    MakeStep forwardStep = steps.get(forwardIndex);

                    boolean highlighted = forwardStep.isPlayToThisStep;
                    if (!highlighted) {
                        firstNextNoneHighlightIndex = forwardIndex;
                        // Not written back with steps.set, but the list holds this same object, so
                        // the flag still applies.
                        forwardStep.isPlayToPreviousStep = true;
                        break;
                    } else {
                        forwardStep.isPlayToThisStep = false;
                        steps.set(forwardIndex, forwardStep);
                        final int forwardDataIndex = stepsStartIndex + forwardIndex + 1;
                        PageBean forwardPageBean = items.get(forwardDataIndex);
                        forwardPageBean.data = steps.get(forwardIndex);
                        items.set(forwardDataIndex, forwardPageBean);
                    }
                }
            }

            // The refresh starts at the first step reached going back and spans updateCount + 1
            // rows, the extra row reaching one step further. Example: index 2, walk back stopped
            // at 1, no forward stop: updateCount 2, so three rows for steps 1 to 3 are refreshed
            // from stepsStartIndex + 2.
            int updateCount = 0;
            if (firstNextNoneHighlightIndex == 0) {
                updateCount = index - firstPrevHighlightIndex + 1;
            } else {
                updateCount = firstNextNoneHighlightIndex - firstPrevHighlightIndex + 1;
            }
            int startDataIndex = stepsStartIndex + firstPrevHighlightIndex + 1;

            notifyItemRangeChanged(startDataIndex, updateCount + 1);
        }

        updatingSteps = false;
    }

    /**
     * 选中某一步
     *
     * @param index  index
     * @param notify notify
     */
    public void selectStepAndNotify(int index, boolean notify) {
        // The listener hears of the selection only when notify is true, after the rows are
        // updated; selectStep itself never calls it.
        selectStep(index);
        if (notify && listener != null) {
            listener.onStepSelected(index);
        }
    }

    /**
     * 根据播放时间更新所有步骤的高亮状态
     *
     * @param playMillis
     */
    public void updateStepsByPlayTime(int playMillis) {
        // Logs every call at error level, then picks one of three cases: before the first step's
        // time, after the last step's time, or in between. With no steps both bounds are 0, so any
        // positive time takes the after-last branch, finds no last step and only refreshes the
        // list.
        LogUtil.error("VideoDetailFragment", "updateAllItemByPlayTime playTime :" + playMillis);
        if (playMillis < firstStepMillis) {
            // 第一步
            MakeStep step = getFirstStep();
            // Rewinding before step 0 un-plays the first step while keeping its connector flag,
            // and clears both flags on every later step; nothing changes if the first step was not
            // played. The list is refreshed either way.
            if (step != null && step.isPlayToThisStep) {
                step.isPlayToThisStep = false;
                steps.set(0, step);
                final int dataIndex = stepsStartIndex + 1;
                PageBean stepPageBean = items.get(dataIndex);
                stepPageBean.data = steps.get(0);
                items.set(dataIndex, stepPageBean);

                // 其他步骤取消所有选中状态
                for (int forwardIndex = 1; forwardIndex < stepCount; forwardIndex++) {
                    MakeStep forwardStep = steps.get(forwardIndex);

                    forwardStep.isPlayToThisStep = false;
                    forwardStep.isPlayToPreviousStep = false;
                    steps.set(forwardIndex, forwardStep);
                    final int forwardDataIndex = stepsStartIndex + forwardIndex + 1;
                    PageBean forwardPageBean = items.get(forwardDataIndex);
                    forwardPageBean.data = steps.get(forwardIndex);
                    items.set(forwardDataIndex, forwardPageBean);
                }
            }

            notifyDataSetChanged();
        } else if (playMillis > lastStepMillis) {
            // 最后一步
            MakeStep step = getLastStep();
            // Past the last step's time, every step becomes played and connected, but only when
            // the last step was not already played, so later calls past the end just refresh.
            if (step != null && !step.isPlayToThisStep) {
                step.isPlayToThisStep = true;
                step.isPlayToPreviousStep = true;
                steps.set(stepCount - 1, step);
                // Row of the last step: its index stepCount - 1 plus one for the title row.
                final int dataIndex = stepsStartIndex + stepCount - 1 + 1;
                PageBean stepPageBean = items.get(dataIndex);
                stepPageBean.data = steps.get(stepCount - 1);
                items.set(dataIndex, stepPageBean);

                // 之前的步骤全部高亮
                for (int forwardIndex = 0; forwardIndex < stepCount - 1; forwardIndex++) {
                    MakeStep forwardStep = steps.get(forwardIndex);

                    forwardStep.isPlayToThisStep = true;
                    forwardStep.isPlayToPreviousStep = true;
                    steps.set(forwardIndex, forwardStep);
                    final int forwardDataIndex = stepsStartIndex + forwardIndex + 1;
                    PageBean forwardPageBean = items.get(forwardDataIndex);
                    forwardPageBean.data = steps.get(forwardIndex);
                    items.set(forwardDataIndex, forwardPageBean);
                }
            }

            notifyDataSetChanged();
        } else {
            // Between the bounds, only a time inside some step's one-second window selects that
            // step; times in the gaps change nothing. Unlike notifyStepChanged, selectStep also
            // rewinds later steps and does not call the listener.
            int index = findStepIndex(playMillis);
            if (index != -1) {
                selectStep(index);
            }
        }
    }

    /**
     * 高亮播放到的步骤，并更新下一步的连接线
     *
     * @param index
     */
    public void notifyStepChanged(int index) {
        // Marks one step played and connected without touching other steps' played flags, which
        // suits forward playback; the next step gets only its connector flag so its top line draws
        // connected. The rows for index and index + 1 are refreshed. Nothing happens while
        // selectStep runs.
        if (!updatingSteps) {
            // The last step has no following row, so only its own row is updated.
            if (index == stepCount - 1) {
                MakeStep step = steps.get(index);
                step.isPlayToThisStep = true;
                step.isPlayToPreviousStep = true;
                steps.set(index, step);
                final int dataIndex = stepsStartIndex + index + 1;
                PageBean stepPageBean = items.get(dataIndex);

                stepPageBean.data = steps.get(index);
                items.set(dataIndex, stepPageBean);
                notifyItemChanged(dataIndex);
                // 选中最后一个步骤
            } else {
                MakeStep step = steps.get(index);
                step.isPlayToThisStep = true;
                step.isPlayToPreviousStep = true;
                steps.set(index, step);
                final int dataIndex = stepsStartIndex + index + 1;
                PageBean stepPageBean = items.get(dataIndex);
                stepPageBean.data = steps.get(index);
                items.set(dataIndex, stepPageBean);

                // Same row arithmetic as above: the next step's row is one past this step's,
                // stepsStartIndex + index + 2.
                MakeStep nextStep = steps.get(index + 1);
                nextStep.isPlayToPreviousStep = true;
                steps.set(index + 1, nextStep);
                final int nextIndex = stepsStartIndex + index + 1 + 1;
                PageBean pageBeanNext = items.get(nextIndex);
                pageBeanNext.data = steps.get(index + 1);
                items.set(nextIndex, pageBeanNext);

                notifyItemRangeChanged(stepsStartIndex + 1 + index, 2);
            }

            // The listener gets the step index, not the row position.
            if (listener != null && index < stepCount) {
                listener.onStepSelected(index);
            }
        }
    }

    /**
     * Binary search treating step i as owning the play-time window from getMillisecond2() up to,
     * but not including, 1000 ms later; steps must be sorted by that time. With steps at 0, 5000
     * and 12000 ms, 5400 hits mid 1; 7000 moves low to 2, then high to 1, and returns -1 since it
     * falls between windows. No steps return -1 at once.
     */
    public int findStepIndex(int playMillis) {
        int low = 0;
        int high = stepCount - 1;

        while (low <= high) {
            int mid = (high + low) / 2;
            MakeStep step = steps.get(mid);
            if (playMillis >= step.getMillisecond2() && playMillis < step.getMillisecond2() + 1000) {
                return mid;
            } else if (playMillis >= step.getMillisecond2() + 1000) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return -1;
    }

    /**
     * Appends a page of messages: the row at leaveMessageEndIndex, expected to be the MORE row, is
     * removed, new message rows are inserted there, and a new MORE row follows unless data.noMore.
     * Example: end index 8 with three new messages and more left puts messages at 8 to 10 and MORE
     * at 11, and the end index becomes 11; with noMore it becomes 10.
     */
    public void refreshLeaveMessages(LeaveMessageState data) {
        // replace the last item
        items.remove(leaveMessageEndIndex);
        // The removal is reported on its own, then the inserted rows as one range starting at the
        // same position.
        notifyItemRemoved(leaveMessageEndIndex);

        int insertIndex = leaveMessageEndIndex;
        int newItemSize = 0;
        if (data.list != null && data.list.size() > 0) {
            newItemSize = data.list.size();
            int listSize = newItemSize;
            for (int j = 0; j < listSize; j++) {
                PageBean<LeaveMessageDetail> leaveMessageDetailPageBean = new PageBean<>();
                leaveMessageDetailPageBean.page = TYPE_LEAVE_MESSAGE;
                leaveMessageDetailPageBean.data = data.list.get(j);
                items.add(insertIndex, leaveMessageDetailPageBean);
                insertIndex++;
            }
        }

        // With noMore and no new messages, nothing is inserted and the end index moves back one,
        // to the row before the removed one.
        if (data.noMore) {
            notifyItemRangeInserted(leaveMessageEndIndex, newItemSize);
            leaveMessageEndIndex += newItemSize - 1;
        } else {
            PageBean<String> moreItem = new PageBean<>();
            moreItem.page = TYPE_MORE;
            moreItem.data = "- MORE -";
            items.add(insertIndex, moreItem);

            notifyItemRangeInserted(leaveMessageEndIndex, newItemSize + 1);
            leaveMessageEndIndex += newItemSize;

        }
    }

    /**
     * Sets the add-message row's state to loading and not empty, then rebinds that row. The state
     * is the object setVideoDetail created, so its message list and counts are kept.
     */
    public void showLeaveMessageInput() {
        PageBean addLeaveMessagePageBean = items.get(leaveMessageIndex);
        ((LeaveMessageState) addLeaveMessagePageBean.data).showEmpty = false;
        ((LeaveMessageState) addLeaveMessagePageBean.data).showLoading = true;
        items.set(leaveMessageIndex, addLeaveMessagePageBean);

        notifyItemChanged(leaveMessageIndex);
    }

    /**
     * Sets the state to empty and not loading but does not notify, so the row shows this only on
     * its next bind.
     */
    public void hideLeaveMessageInput() {
        PageBean addLeaveMessagePageBean = items.get(leaveMessageIndex);
        ((LeaveMessageState) addLeaveMessagePageBean.data).showLoading = false;
        ((LeaveMessageState) addLeaveMessagePageBean.data).showEmpty = true;
        items.set(leaveMessageIndex, addLeaveMessagePageBean);
    }

    /**
     * Finds the message row whose id equals item.id, scanning from the row after the add-message
     * row through leaveMessageEndIndex, and replaces its data with item. item is made unclickable
     * and a non-empty approveCount is parsed as an integer and incremented, so "12" becomes "13".
     * Only the first match is updated; no match changes nothing.
     */
    public void approveLeaveMessage(LeaveMessageDetail item) {
        int counter = leaveMessageIndex + 1;
        while (counter <= leaveMessageEndIndex) {
            PageBean<LeaveMessageDetail> detailPageBean = items.get(counter);
            if (TextUtils.equals(item.id, detailPageBean.data.id)) {
                // found
                item.isClickable = false;
                if (!TextUtils.isEmpty(item.approveCount)) {
                    item.approveCount = String.valueOf(Integer.valueOf(item.approveCount) + 1);
                }
                detailPageBean.data = item;
                items.set(counter, detailPageBean);
                notifyItemChanged(counter);
                break;
            }
            counter++;
        }
    }

    /**
     * Shows the video cover at a fixed 16:9 ratio and reports taps on the picture layout to the
     * callback, which must implement CoverListener since it is cast without a check.
     */
    public static class CoverViewHolder extends BaseViewHolder {

        @BindView(R.id.img_video_picture)
        FixedScaleImageView imgVideoPicture;

        public CoverViewHolder(View v, ViewHolderListener callback) {
            super(v, callback);
        }

        @Override
        public void bindData(Object data) {
            bindCover((VideoDetailInfo) data);
        }

        public void bindCover(VideoDetailInfo videoDetail) {
            imgVideoPicture.setScaleStyle(FixedScaleImageView.RATIO_16_9);
            ImageLoaderUtil.loadImage(videoDetail.image, imgVideoPicture);
        }

        @OnClick({R.id.layout_video_picture})
        public void onClickedView(View view) {
            if (listener != null) {
                ((CoverListener) listener).onCoverClicked(view);
            }
        }

        public static interface CoverListener extends ViewHolderListener {
            void onCoverClicked(View view);
        }
    }

    /**
     * Shows the step count and a horizontal strip of step thumbnails. The inner list and its
     * ThumbnailMakeStepAdapter, given this holder's callback, are created once per holder; each
     * bind only replaces the adapter's items.
     */
    public static class ThumbnailViewHolder extends BaseViewHolder {
        @BindView(R.id.text_step_count)
        TextView stepCountTextView;
        @BindView(R.id.recycler_horizontal)
        RecyclerView horizontalRecyclerView;

        private ThumbnailMakeStepAdapter stepAdapter;

        public ThumbnailViewHolder(View v, ViewHolderListener callback) {
            super(v, callback);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horizontalRecyclerView.setLayoutManager(layoutManager);

            stepAdapter = new ThumbnailMakeStepAdapter(context, callback);
            horizontalRecyclerView.setAdapter(stepAdapter);
        }

        @Override
        public void bindData(Object data) {
            bindSteps((StepListBean) data);
        }

        public void bindSteps(StepListBean stepListBean) {
            stepCountTextView.setText(String.valueOf(stepListBean.steps.size()));
            stepAdapter.setItems(stepListBean.steps);
        }

    }

    /**
     * Renders one step row: the number label, time, rounded image, title, text, and three
     * connector line segments whose drawables follow the step's play flags.
     */
    public static class MakeStepRecyclerViewHolder extends BaseViewHolder {
        @BindView(R.id.card_root_view)
        RelativeLayout cardRootView;
        @BindView(R.id.layout_step_info)
        LinearLayout stepInfoLayout;
        @BindView(R.id.text_step_index)
        TextView stepIndexTextView;
        @BindView(R.id.text_step_time)
        TextView stepTimeTextView;
        @BindView(R.id.text_cover)
        ImageView coverImageView;
        @BindView(R.id.text_title)
        TextView titleTextView;
        @BindView(R.id.text_desc)
        TextView descTextView;
        @BindView(R.id.step_top_line)
        View topLineView;
        @BindView(R.id.step_middle_line)
        View middleLineView;
        @BindView(R.id.step_bottom_line)
        View bottomLineView;

        /**
         * Set by the three-argument constructor and overwritten by the adapter before every bind;
         * it is the text after the slash in the number label.
         */
        private String totalStepCount;

        @Override
        public void bindData(Object data) {
            bindStep((MakeStep) data);
        }

        public MakeStepRecyclerViewHolder(View v, ViewHolderListener callback) {
            super(v, callback);
        }

        public MakeStepRecyclerViewHolder(View v, ViewHolderListener callback, String totalStepCount) {
            this(v, callback);
            this.totalStepCount = totalStepCount;
        }

        public void bindStep(MakeStep makeStep) {
            // Example: no 3 with total "8" gives "3/8", and the part before the first slash is
            // shown at double size in black.
            String index = String.format("%s/%s", makeStep.no, totalStepCount);
            String[] stepSplit = index.split("/");
            SpannableString indexSpan = new SpannableString(index);
            indexSpan.setSpan(new RelativeSizeSpan(2.0F), 0, stepSplit[0].length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            indexSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, stepSplit[0].length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stepIndexTextView.setText(indexSpan);
            // An empty or null ltime clears the time text rather than formatting it; without the
            // else a recycled holder would keep the previous step's time.
            if (!TextUtils.isEmpty(makeStep.ltime)) {
                stepTimeTextView.setText(TimeUtils.formatDuration(makeStep.ltime));
            } else {
                stepTimeTextView.setText("");
            }
            ImageLoaderUtil.loadRoundedImage(makeStep.image, coverImageView);
            titleTextView.setText(makeStep.title);
            descTextView.setText(makeStep.text);

            // Played steps use the selected drawables, with a first-step variant for the top
            // segment. Unplayed steps use the first-step top segment, else a connected top segment
            // when isPlayToPreviousStep is set, else an unconnected one; middle and bottom
            // segments are unselected.
            if (makeStep.isPlayToThisStep) {
                if (makeStep.isFirstItem) {
                    topLineView.setBackgroundResource(R.drawable.step_first_selected_line);
                } else {
                    topLineView.setBackgroundResource(R.drawable.step_top_selected_line);
                }
                middleLineView.setBackgroundResource(R.drawable.step_selected_line);
                bottomLineView.setBackgroundResource(R.drawable.step_selected_line);
                stepInfoLayout.setBackgroundResource(R.drawable.shape_corner_red_border);
            } else {
                if (makeStep.isFirstItem) {
                    topLineView.setBackgroundResource(R.drawable.step_first_not_selected_line);
                } else if (makeStep.isPlayToPreviousStep) {
                    topLineView.setBackgroundResource(R.drawable.step_middle_line);
                } else {
                    topLineView.setBackgroundResource(R.drawable.step_top_not_selected_line);
                }
                middleLineView.setBackgroundResource(R.drawable.step_not_selected_line);
                bottomLineView.setBackgroundResource(R.drawable.step_not_selected_line);
                stepInfoLayout.setBackgroundResource(R.drawable.shape_corner_gray_border);
            }
            // The step is stored as the card's tag, so the view passed to onSecondaryClick carries
            // its step.
            cardRootView.setTag(makeStep);
        }

        @OnClick(R.id.card_root_view)
        public void onClickedView(View view) {
            // The callback must implement VideoDetailClickCallback; it is cast without a check.
            if (listener != null) {
                ((VideoDetailClickCallback) listener).onSecondaryClick(view);
            }
        }
    }

    /**
     * Step section title row holding a follow-mode switch. The switch starts from the stored
     * service config value and reports changes to the callback, which must implement
     * FollowSwitchListener.
     */
    public static class MakeStepGroupViewHolder extends BaseViewHolder {

        @BindView(R.id.switch_follow_model)
        FollowSwitchView switchFollowModelView;

        public MakeStepGroupViewHolder(View v, ViewHolderListener callback) {
            super(v, callback);
            // switchListener is already set here: field initializers run right after super(),
            // before the rest of this constructor body.
            switchFollowModelView.setSwitchListener(switchListener);

            // The switch state is read only at construction; binding does not refresh it.
            switchFollowModelView.setState(ConfigAccess.getServiceConfig().isFollowModel());
        }

        private SwitchView.OnStateChangeListener switchListener = new SwitchView.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean state) {
                if (MakeStepGroupViewHolder.this.listener != null) {
                    ((FollowSwitchListener) MakeStepGroupViewHolder.this.listener).onFollowSwitchChanged(state);
                }
            }
        };

        @Override
        public void bindData(Object data) {
            bindTitle((String) data);
        }

        public static interface FollowSwitchListener extends ViewHolderListener {
            void onFollowSwitchChanged(boolean state);
        }

        public void bindTitle(String title) {

        }
    }

    /**
     * Shows title, tags with formatted duration, play and favourite counts, description and
     * ingredient count from the shared VideoDetailInfo.
     */
    public static class DetailBaseInfoViewHolder extends BaseViewHolder {

        @BindView(R.id.text_video_title)
        TextView textVideoTitle;
        @BindView(R.id.text_tags_and_duration)
        TextView textTagsAndDuration;
        @BindView(R.id.text_play_and_favorite)
        TextView textPlayAndFavoriteCount;
        @BindView(R.id.text_video_desc)
        TextView textVideoDesc;
        @BindView(R.id.text_food_material)
        TextView foodMaterialTextView;
        @BindView(R.id.view_dividing_line)
        View dividingLineView;

        @Override
        public void bindData(Object data) {
            bindBaseInfo((VideoDetailInfo) data);
        }

        public DetailBaseInfoViewHolder(View v, ViewHolderListener callback) {
            super(v, callback);

        }

        public void bindBaseInfo(VideoDetailInfo videoDetailInfo) {
            textVideoTitle.setText(videoDetailInfo.title);
            textTagsAndDuration.setText(context.getResources().getString(R.string.text_tags_and_duration, videoDetailInfo.tags, TimeUtils.formatDuration(videoDetailInfo.duration)));
            textPlayAndFavoriteCount.setText(context.getResources().getString(R.string.video_play_and_favorite_count, videoDetailInfo.play, videoDetailInfo.favourite));

            // An empty description removes the text from the layout but keeps the divider's space
            // as INVISIBLE; a present one shows both.
            if (TextUtils.isEmpty(videoDetailInfo.description)) {
                textVideoDesc.setVisibility(View.GONE);
                dividingLineView.setVisibility(View.INVISIBLE);
            } else {
                textVideoDesc.setText(videoDetailInfo.description);
                textVideoDesc.setVisibility(View.VISIBLE);
                dividingLineView.setVisibility(View.VISIBLE);
            }
            // The ingredient line shows only the count, so three ingredients give "3种食材", and is
            // removed from the layout when there are none.
            if (videoDetailInfo.ingredients != null && videoDetailInfo.ingredients.size() > 0) {
                foodMaterialTextView.setVisibility(View.VISIBLE);
                foodMaterialTextView.setText(String.format("%s种食材", videoDetailInfo.ingredients.size()));
            } else {
                foodMaterialTextView.setVisibility(View.GONE);
            }
        }

        @OnClick(2131558852)
        public void onClickedView(View view) {
            // The callback must implement DetailBaseInfoListener; it is cast without a check.
            if (listener != null) {
                ((DetailBaseInfoListener) listener).onDetailClicked(view);
            }
        }

        public static interface DetailBaseInfoListener extends ViewHolderListener {
            void onDetailClicked(View view);
        }
    }


    /**
     * Shows the favorite icon state and the express widget with a line naming who chose the
     * selected express. Picks in the widget go straight to the constructor's callback as
     * ExpressAndFavoriteListener; favorite icon taps go through the inherited listener, cast the
     * same way.
     */
    public static class ExpressAndFavoriteViewHolder extends BaseViewHolder {
        @BindView(R.id.widget_express)
        ExpressWidget expressWidget;
        @BindView(R.id.img_favorite)
        FavoriteImageView favoriteImageView;

        @Override
        public void bindData(Object data) {
            bindExpressAndFavorite((VideoDetailInfo) data);
        }

        public ExpressAndFavoriteViewHolder(View v, final ViewHolderListener callback) {
            super(v, callback);

            expressWidget.setExpressWidgetListener(new ExpressWidget.OnExpressSelectedListener() {
                @Override
                public void onExpressSelected(int newExpressId) {
                    if (callback != null) {
                        ((ExpressAndFavoriteListener) callback).onExpressClicked(newExpressId);
                    }
                }
            });
        }

        public void bindExpressAndFavorite(VideoDetailInfo videoDetailInfo) {
            if (videoDetailInfo.favorite) {
                favoriteImageView.applyState(1, false);
            } else {
                favoriteImageView.setCurrentState(0);
            }

            // The line text comes from the first express info whose emoji string equals
            // selectedEmoji. With users listed, a single user who is the signed-in user shows just
            // their nickname; otherwise the first user who is not gives 你和 + nickname + 等 + count
            // + 人, and the text stays empty if none qualifies. Without users or a match, the
            // signed-in user's display name is shown.
            expressWidget.setShowAllExpressLayout(videoDetailInfo.showAllExpress);
            if (videoDetailInfo.expressInfos != null && videoDetailInfo.expressInfos.size() > 0) {
                int len = videoDetailInfo.expressInfos.size();
                // Each non-matching entry before a match also calls showExpress with the display
                // name; a later match overwrites it, and the loop stops at the first match.
                for (int i = 0; i < len; i++) {
                    ExpressInfo info = videoDetailInfo.expressInfos.get(i);
                    if (TextUtils.equals(String.valueOf(videoDetailInfo.selectedEmoji), info.emoji)) {
                        if (info.user != null && info.user.list != null && info.user.list.size() > 0) {
                            StringBuffer emojiUserText = new StringBuffer();
                            int userCount = info.user.list.size();
                            if (userCount == 1) {
                                User user = info.user.list.get(0);
                                if (TextUtils.equals(user.uid, ConfigAccess.getUserConfig().getUid())) {
                                    emojiUserText.append(user.nickname);
                                } else {
                                    emojiUserText.append("你和");
                                    emojiUserText.append(user.nickname);
                                    emojiUserText.append("等");
                                    emojiUserText.append(info.user.count);
                                    emojiUserText.append("人");
                                }
                            } else {
                                for (int j = 0; j < userCount; j++) {
                                    User user = info.user.list.get(j);
                                    if (!TextUtils.equals(user.uid, ConfigAccess.getUserConfig().getUid())) {
                                        emojiUserText.append("你和");
                                        emojiUserText.append(user.nickname);
                                        emojiUserText.append("等");

                                        emojiUserText.append(info.user.count);
                                        emojiUserText.append("人");

                                        break;
                                    }
                                }

                            }
                            if (!TextUtils.isEmpty(info.emoji)) {
                                // The emoji id is parsed from the matched info's emoji string,
                                // which equals selectedEmoji as text.
                                expressWidget.showExpress(Integer.valueOf(info.emoji), emojiUserText.toString());
                            }
                        } else {
                            expressWidget.showExpress(videoDetailInfo.selectedEmoji, ConfigAccess.getUserConfig().getDisplayName());
                        }
                        break;
                    } else {
                        expressWidget.showExpress(videoDetailInfo.selectedEmoji, ConfigAccess.getUserConfig().getDisplayName());
                    }
                }
            } else {
                expressWidget.showExpress(videoDetailInfo.selectedEmoji, ConfigAccess.getUserConfig().getDisplayName());
            }
        }

        @OnClick({R.id.img_favorite})
        public void onClickedView(View view) {
            switch (view.getId()) {
                case R.id.img_favorite:
                    if (listener != null) {
                        ((ExpressAndFavoriteListener) listener).onFavoriteClicked(view);
                    }
                    break;
            }
        }

        public static interface ExpressAndFavoriteListener extends ViewHolderListener {
            void onExpressClicked(int id);

            void onFavoriteClicked(View view);
        }
    }
}
