/*
 * Shows the user's favorites as list rows, each filled from a UserOptDetail. The holder tags its
 * root view with the detail so that listener callbacks can recover the item from the clicked view.
 * Clicks are forwarded to the listener cast to SkipListener and long presses cast to
 * ItemClickListener, so the ViewHolderListener given to the adapter must implement both.
 * favoriteType "2" and "1" pick the count text and whether the play flag shows.
 */
package cn.brasatra.app.content.user.userFavoriteList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.content.user.model.UserOptDetail;
import cn.brasatra.app.util.ImageLoaderUtil;
import cn.brasatra.app.util.TimeUtils;

public class UserFavoriteListAdapter extends BaseListRecyclerAdapter {

    public UserFavoriteListAdapter(Context context, ViewHolderListener
            viewHolderListener) {
        super(context, viewHolderListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same favorite row holder.
        return createFavoriteViewHolder(parent, viewType);
    }

    public UserFavoriteDetailViewHolder createFavoriteViewHolder(ViewGroup parent, int
            viewType) {
        // attachToRoot is false because RecyclerView adds the item itself; passing the parent
        // still lets the row's layout parameters be resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .list_item_user_favorite, parent, false);
        return new UserFavoriteDetailViewHolder(itemView, viewHolder);
    }

    public static class UserFavoriteDetailViewHolder extends BaseViewHolder {

        @BindView(R.id.img_play_flag)
        ImageView imgPlayFlag;
        @BindView(R.id.img_thumbnail)
        ImageView imgThumbnail;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_count_info)
        TextView textCountInfo;
        @BindView(R.id.text_create_time)
        TextView textCreateTime;
        @BindView(R.id.root_view)
        RelativeLayout rootView;

        public UserFavoriteDetailViewHolder(View itemView, ViewHolderListener listener) {
            super(itemView, listener);
        }

        @Override
        public void bindData(Object object) {
            // Items must be UserOptDetail objects, otherwise this cast throws ClassCastException.
            UserOptDetail data = (UserOptDetail) object;
            bindItem(data);
        }

        public void bindItem(UserOptDetail detail) {
            // The detail is stored as the tag so the fragment's click and long-click handlers can
            // read it back from the view.
            rootView.setTag(detail);
            ImageLoaderUtil.loadImage(detail.image, imgThumbnail);
            textTitle.setText(detail.title);
            // Type "2" hides the play flag and "1" shows it; any other value leaves both the flag
            // and the count text as they were when the row was last bound.
            if (TextUtils.equals("2", detail.favoriteType)) {
                imgPlayFlag.setVisibility(View.GONE);
                // Both branches pass the same two numbers, view then play, and differ only in the
                // format string resource.
                textCountInfo.setText(context.getString(R.string.ask_read_and_favorite_count,
                        detail.view, detail.play));
            } else if (TextUtils.equals("1", detail.favoriteType)) {
                imgPlayFlag.setVisibility(View.VISIBLE);
                textCountInfo.setText(context.getString(R.string.video_play_and_favorite_count,
                        detail.view, detail.play));
            }
            // A non-empty createTime must parse as a long, or Long.valueOf throws
            // NumberFormatException. When it is empty, the time text is cleared.
            if (!TextUtils.isEmpty(detail.createTime)) {
                textCreateTime.setText(TimeUtils.formatRelativeTime(Long.valueOf(detail
                        .createTime)));
            } else {
                textCreateTime.setText("");
            }
        }

        @OnClick(R.id.root_view)
        public void onViewClicked(View view) {
            // The null check only covers a missing listener; a listener that is not a SkipListener
            // makes the cast throw.
            if (listener != null) {
                ((SkipListener) listener).onSkip(view);
            }
        }

        @OnLongClick(R.id.root_view)
        public boolean onLongClick(View view) {
            if (listener != null) {
                ((ItemClickListener) listener).onClickItem(view);
            }
            // Returns true even without a listener, so the long press is always consumed and no
            // click follows it.
            return true;
        }

    }
}
