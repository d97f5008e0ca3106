/*
 * View holder for the search entry row: binding stores a fixed tag on the search layout, and a tap
 * on that layout passes the view, tag included, to the listener as a SkipListener.
 */
package cn.brasatra.app.content.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;

public class SearchRecyclerViewHolder extends BaseViewHolder {
    @BindView(R.id.layout_action_search)
    LinearLayout actionSearchLayout;
    public SearchRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
        super(context, itemView, listener);
    }

    @Override
    public void bindData(Object data) {
        // data must be a String or null; any other type throws ClassCastException here.
        setSearchTag((String)data);
    }

    public void setSearchTag(String tag){
        actionSearchLayout.setTag("搜索");
    }


    @OnClick(R.id.layout_action_search)
    public void onClicked(View view){
        // The listener must implement SkipListener, or this cast throws when the row is tapped.
        if (listener != null) {
            ((SkipListener) listener).onSkip(view);
        }
    }
}
