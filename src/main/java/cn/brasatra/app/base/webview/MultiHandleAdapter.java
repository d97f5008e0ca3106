/*
 * RecyclerView adapter for the row of actions in the WebView popup; every view type inflates the
 * same list_item_handle_item layout into a MultiHandleItemViewHolder. The holder shows a
 * WebViewHandleItem's icon and title and stores the item as the root view's tag. On a click it
 * forwards that root view to the listener, cast to SkipListener, which reads the tag to pick the
 * action.
 */
package cn.brasatra.app.base.webview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;

public class MultiHandleAdapter extends BaseListRecyclerAdapter {

    public MultiHandleAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored. context, inflater and viewHolder are inherited from
     * BaseListRecyclerAdapter.
     */
    public MultiHandleItemViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        return new MultiHandleItemViewHolder(context, inflater.inflate(R.layout.list_item_handle_item, parent, false), viewHolder);
    }

    public static class MultiHandleItemViewHolder extends BaseViewHolder {

        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.root_view)
        LinearLayout rootView;

        public MultiHandleItemViewHolder(Context context, View itemView, ViewHolderListener viewHolder) {
            super(context, itemView, viewHolder);
        }

        public void bindItem(WebViewHandleItem bean) {
            imgIcon.setImageResource(bean.iconRes);
            textTitle.setText(bean.title);
            // The SkipListener reads this tag back to learn which action was chosen.
            rootView.setTag(bean);
        }

        @OnClick(R.id.root_view)
        public void onClickedView(View view) {
            // The listener must also implement SkipListener; one that does not throws
            // ClassCastException at this cast.
            if (listener != null) {
                ((SkipListener) listener).onSkip(view);
            }
        }

        @Override
        public void bindData(Object data) {
            bindItem((WebViewHandleItem) data);
        }
    }
}
