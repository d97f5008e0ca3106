/*
 * Shows a small popup that lists playback rates under an anchor view. It inflates the rate list
 * layout and attaches the shared VideoRateAdapter singleton with a spacing decoration. The
 * RatePopup calls are forwarded to PopupWindow or to the adapter. Because RightRatePopup obtains
 * the adapter from the same singleton, release clears it so the next popup gets a fresh adapter
 * with its own listener.
 */
package cn.brasatra.app.content.video.playvideo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.content.video.bean.VideoRate;

public class DropDownRatePopup extends PopupWindow implements RatePopup {
    RecyclerView rateList;
    VideoRateAdapter adapter;

    public DropDownRatePopup(Context context, ItemClickListener listener) {
        super(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_video_rate, null);
        setContentView(contentView);

        rateList = (RecyclerView) contentView.findViewById(R.id.list_rate);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        rateList.setHasFixedSize(true);
        rateList.setLayoutManager(lm);
        // SpacingDecoration applies this size above the first row and below every row.
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.dimen15);
        SpacingDecoration itemDecoration = new SpacingDecoration(spacing);
        rateList.addItemDecoration(itemDecoration);
        // getInstance returns any existing adapter, with the context and listener it was first
        // built with; the listener passed here takes effect only when no instance exists.
        adapter = VideoRateAdapter.getInstance(context, listener);
        rateList.setAdapter(adapter);

        final int width = context.getResources().getDimensionPixelSize(R.dimen.dimen48);
        int height = context.getResources().getDimensionPixelSize(R.dimen.dimen111);
        setWidth(width);
        setHeight(height);
        // A transparent background together with focusable and outside-touchable lets a touch
        // outside the popup dismiss it.
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public boolean isShowing2() {
        return isShowing();
    }

    @Override
    public void applyTextSize() {
        // Compact makes the next row bindings use the smaller of the adapter's two text-size
        // calls, bindCompact.
        adapter.setCompact(true);
    }

    @Override
    public void selectRate(VideoRate videoRate){
        adapter.selectRate(videoRate);
    }

    @Override
    public void selectRate(String videoRateLevel) {
        adapter.selectRate(videoRateLevel);
    }

    @Override
    public void show(View anchor) {
        // The x offset is -w + (w + a) / 2, roughly (a - w) / 2, which centres the popup under the
        // anchor: with popup width 96 and anchor width 40 it is -96 + 136 / 2 = -28.
        showAsDropDown(anchor, -getWidth() + (getWidth() + anchor.getWidth()) / 2, 0);
    }

    @Override
    public void dismiss2() {
        dismiss();
    }

    @Override
    public void release() {
        // After release the adapter field is null, so selectRate and applyTextSize must not be
        // called on this popup again.
        adapter.clearInstance();
        adapter = null;
    }
}
