/*
 * Turns MoreSearchResult pages into a flat list of PageBean items and shows each one through a
 * TagResultItemRecyclerViewHolder. setResult clears the list and then appends, while addResult
 * only appends. Both redraw the whole list through notifyDataSetChanged. Which list of a result is
 * read depends on the searchType fixed at construction.
 */
package cn.brasatra.app.content.search.moreSearchResult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseRecyclerAdapter;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.ask.model.AskDetail;
import cn.brasatra.app.content.search.model.MoreSearchResult;
import cn.brasatra.app.content.video.model.VideoDetail;
import cn.brasatra.app.ui.bean.PageBean;
import cn.brasatra.app.ui.viewholder.TagResultItemRecyclerViewHolder;

import java.util.ArrayList;

public class ResultAdapter extends BaseRecyclerAdapter {
    /**
     * Set only by the three-argument constructor; when it is left null, buildItems matches no type
     * and returns no items.
     */
    private String searchType;
    /**
     * 页面项列表
     */
    private ArrayList<PageBean> items = new ArrayList<>();

    public ResultAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    public ResultAdapter(Context context, ViewHolderListener listener, String searchType) {
        this(context, listener);
        this.searchType = searchType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder type, with the base adapter's viewHolder
        // passed on to the holder.
        return new TagResultItemRecyclerViewHolder(inflater.inflate(R.layout.list_item_tag_result, parent, false), viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each position maps straight to its PageBean, and the holder renders that item.
        PageBean pageBean = items.get(position);
        ((TagResultItemRecyclerViewHolder) holder).bindItem(pageBean);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each item's page field; onCreateViewHolder ignores it.
        return this.items.get(position).page;
    }

    /**
     * 添加结果项
     *
     * @param result 搜索结果
     */
    public void addResult(MoreSearchResult result) {
        // New items go after the existing ones, so pages stay in the order they were requested.
        items.addAll(buildItems(result));
        notifyDataSetChanged();
    }

    /**
     * 设置结果项
     *
     * @param result 搜索结果
     */
    public void setResult(MoreSearchResult result) {
        // Clearing first makes a refresh replace the list instead of extending it.
        items.clear();
        addResult(result);
    }

    private ArrayList<PageBean> buildItems(MoreSearchResult result) {
        // A null result, or a type matching neither branch, gives an empty list. For example, ask
        // type with three asks gives three PageBeans, each holding one AskDetail in the same
        // order.
        ArrayList<PageBean> pageBeen = new ArrayList<>();
        if (result != null) {
            int size = 0;
            if (TextUtils.equals(ResultPresenterImpl.TYPE_ASK, searchType)) {
                // A null asks block or an empty list adds nothing; when asks is present, its list
                // must be non-null.
                if (result.asks != null && result.asks.list.size() > 0) {
                    size = result.asks.list.size();
                    for (int i = 0; i < size; i++) {
                        PageBean<AskDetail> askDetailPageBean = new PageBean<>();
                        askDetailPageBean.data = result.asks.list.get(i);
                        pageBeen.add(askDetailPageBean);
                    }
                }
            } else if (TextUtils.equals(MoreSearchResultContract.ResultPresenter.TYPE_VIDEO, searchType)) {
                // Same as the ask branch, but each PageBean wraps one VideoDetail taken from
                // videos.list.
                if (result.videos!=null&&result.videos.list.size()>0){
                    size = result.videos.list.size();
                    for (int i = 0; i < size; i++) {
                        PageBean<VideoDetail> askDetailPageBean = new PageBean<>();
                        askDetailPageBean.data = result.videos.list.get(i);
                        pageBeen.add(askDetailPageBean);
                    }
                }
            }
        }
        return pageBeen;
    }
}
