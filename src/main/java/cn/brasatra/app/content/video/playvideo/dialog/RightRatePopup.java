/*
 * Shows a full-height popup that lists playback rates along the right side of the window, using
 * non-compact text. It builds the same rate list as DropDownRatePopup from the shared
 * VideoRateAdapter singleton. It differs in spacing, size, animation style and placement, and
 * forwards the RatePopup calls to PopupWindow or to the adapter.
 */
package cn.brasatra.app.content.video.playvideo.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.brasatra.app.R;
import cn.brasatra.app.base.viewholder.ItemClickListener;
import cn.brasatra.app.content.video.bean.VideoRate;

public class RightRatePopup extends PopupWindow implements RatePopup {
    RecyclerView rateList;
    VideoRateAdapter adapter;

    public RightRatePopup(Context context, ItemClickListener listener) {
        super(context);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_video_rate, null);
        setContentView(contentView);

        rateList = (RecyclerView) contentView.findViewById(R.id.list_rate);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        rateList.setHasFixedSize(true);
        rateList.setLayoutManager(lm);
        // This spacing uses a different dimension from the dropdown's; SpacingDecoration puts it
        // above the first row and below every row.
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.dimen43);
        SpacingDecoration itemDecoration = new SpacingDecoration(spacing);
        rateList.addItemDecoration(itemDecoration);
        // If another popup created the adapter first and has not released it, this popup shares
        // that instance and its original listener.
        adapter = VideoRateAdapter.getInstance(context, listener);
        rateList.setAdapter(adapter);

        setWidth(context.getResources().getDimensionPixelSize(R.dimen.dimen216));
        // The width is fixed from resources, while the height fills the window so the list spans
        // that side of the screen.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.popup_video_rate_anim_style);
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
         // Non-compact makes rows bind through bindNormal and take its text size instead of the
         // compact one.
         adapter.setCompact(false);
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
        // showAtLocation uses the anchor only for its window; the gravity pins the popup to the
        // right edge with zero offsets.
        showAtLocation(anchor, Gravity.RIGHT | Gravity.FILL_VERTICAL, 0, 0);
    }

    @Override
    public void dismiss2() {
        dismiss();
    }

    @Override
    public void release() {
        // Clears the shared singleton too: any popup still holding this adapter object keeps it,
        // but the next getInstance builds a new one.
        adapter.clearInstance();
        adapter = null;
    }
}
