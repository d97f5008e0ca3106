/*
 * Shows ShopDetail entries as cards in a RecyclerView. onCreateViewHolder passes the work to
 * createHolder, and onBindViewHolder comes from BaseListRecyclerAdapter. Each card stores its
 * ShopDetail as the tag on the root view, and a tap hands that view to the listener as a
 * SkipListener, which can read the shop from the tag.
 */
package cn.brasatra.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.adapter.BaseListRecyclerAdapter;
import cn.brasatra.app.content.shop.model.ShopDetail;
import cn.brasatra.app.ui.view.FixedScaleImageView;
import cn.brasatra.app.base.viewholder.BaseViewHolder;
import cn.brasatra.app.base.viewholder.SkipListener;
import cn.brasatra.app.base.viewholder.ViewHolderListener;
import cn.brasatra.app.util.ImageLoaderUtil;

public class ShopListAdapter extends BaseListRecyclerAdapter {

    public ShopListAdapter(Context context, ViewHolderListener listener) {
        super(context, listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates list_item_shop_detail without attaching it and passes the base adapter's viewHolder
     * listener to the holder. viewType is ignored because there is only one row kind.
     */
    public ShopRecyclerViewHolder createHolder(ViewGroup parent, int viewType){
        return new ShopRecyclerViewHolder(context, inflater.inflate(R.layout.list_item_shop_detail, parent, false),
                viewHolder);
    }

    public static class ShopRecyclerViewHolder extends BaseViewHolder {

        @BindView(R.id.img_picture)
        FixedScaleImageView imgPicture;

        @BindView(R.id.text_title)
        TextView textTitle;

        @BindView(R.id.text_desc)
        TextView textDesc;

        @BindView(R.id.card_root_view)
        LinearLayout cardRootView;

        public ShopRecyclerViewHolder(Context context, View itemView, ViewHolderListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bindData(Object data) {
            bindShop((ShopDetail) data);
        }

        /**
         * The 4:3 ratio is set again on every bind. Storing the ShopDetail as the card's tag is
         * how onSkip gets the shop, since only the view is passed on.
         */
        public void bindShop(ShopDetail shopDetail) {
            imgPicture.setScaleStyle(FixedScaleImageView.RATIO_4_3);
            ImageLoaderUtil.loadImage(context, shopDetail.image, imgPicture);
            textTitle.setText(shopDetail.title);
            textDesc.setText(shopDetail.desc);
            cardRootView.setTag(shopDetail);
        }

        /**
         * The listener must be a SkipListener, or the cast throws ClassCastException. With a null
         * listener, taps do nothing.
         */
        @OnClick({R.id.card_root_view})
        public void onClick(View view) {
            if (listener != null) {
                ((SkipListener) listener).onSkip(view);
            }
        }
    }


}
