/*
 * A frame layout that lets the user pick one of four expressions, or shows a single expression
 * with a line of nicknames. It inflates widget_show_express into itself and binds its views with
 * ButterKnife. Clicks on the four expression images reach the listener as codes 1 to 4, and
 * showExpress maps the same codes to a drawable in the large image. setShowAllExpressLayout
 * switches between the picker and the single large expression.
 */
package cn.brasatra.app.content.video.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;

public class ExpressWidget extends FrameLayout {

    @BindView(R.id.layout_max_express)
    LinearLayout maxExpressLayout;
    @BindView(R.id.img_max_express)
    ImageView maxExpressImageView;
    @BindView(R.id.text_nicknames)
    TextView nicknamesTextView;
    @BindView(R.id.layout_express_comment)
    LinearLayout expressCommentLayout;

    private OnExpressSelectedListener listener;

    public ExpressWidget(@NonNull Context context) {
        this(context, null);
    }

    public ExpressWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before binding, because ButterKnife.bind looks the
        // views up among this layout's children.
        inflate(context, R.layout.widget_show_express, this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_express_eye_blind, R.id.img_express_vomit, R.id.img_express_worship, R.id.img_express_dribble})
    public void onClickedView(View view) {
        // Each image maps to a fixed code, the same codes that showExpress accepts; when no
        // listener is set, a click does nothing.
        switch (view.getId()) {
            case R.id.img_express_dribble://流口水
                if(listener!=null){
                    listener.onExpressSelected(1);
                }
                break;
            case R.id.img_express_worship://崇拜
                if(listener!=null){
                    listener.onExpressSelected(2);
                }
                break;
            case R.id.img_express_vomit://想吐
                if(listener!=null){
                    listener.onExpressSelected(3);
                }
                break;
            case R.id.img_express_eye_blind://眼瞎
                if(listener!=null){
                    listener.onExpressSelected(4);
                }
                break;
        }

    }

    public void setShowAllExpressLayout(boolean isShowAllExpress) {
        // true shows the picker and hides the large expression, and false does the reverse, so
        // exactly one of the two is visible.
        if (isShowAllExpress) {
            maxExpressLayout.setVisibility(GONE);
            expressCommentLayout.setVisibility(VISIBLE);
        } else {
            maxExpressLayout.setVisibility(VISIBLE);
            expressCommentLayout.setVisibility(GONE);
        }
    }

    public void showExpress(int express, String nicknames) {
        // A code outside 1 to 4 leaves the previous image in place; the nicknames are set in every
        // case.
        switch (express) {
            case 1://流口水
                maxExpressImageView.setImageResource(R.drawable.card_express_dribble);
                break;
            case 2://崇拜
                maxExpressImageView.setImageResource(R.drawable.card_express_worship);
                break;
            case 3://想吐
                maxExpressImageView.setImageResource(R.drawable.card_express_vomit);
                break;
            case 4://眼瞎
                maxExpressImageView.setImageResource(R.drawable.card_express_eye_blind);
                break;
        }
        nicknamesTextView.setText(nicknames);
    }

    public void setExpressWidgetListener(OnExpressSelectedListener listener){
        this.listener = listener;
    }

    public interface OnExpressSelectedListener{
        void onExpressSelected(int type);
    }
}
