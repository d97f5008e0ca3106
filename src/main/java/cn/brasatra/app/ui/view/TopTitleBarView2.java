/*
 * Title bar with a back icon, title and right-side view, configured from the TopTitleBarView
 * styleable attributes, with useLayout2 choosing between a text and a drawable right view. Unlike
 * TopTitleBarView it leaves its background to the layout, and its nested TitleBarListener is a
 * separate type, so listeners written for one bar do not fit the other. Back taps notify the
 * listener and then call goBack on the hosting BaseFMActivity unless disabled.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brasatra.app.R;
import cn.brasatra.app.base.activity.BaseFMActivity;

public class TopTitleBarView2 extends FrameLayout implements View.OnClickListener
{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.view_right)
    View viewRight;
    private boolean executeGoBack = true;


    private TitleBarListener listener;

    public TopTitleBarView2(Context context)
    {
        this(context, null);
    }

    public TopTitleBarView2(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TopTitleBarView2(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // useLayout2 picks the layout, so it must be read before inflating.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopTitleBarView, defStyleAttr, 0);
        boolean isLayout2 = typedArray.getBoolean(R.styleable.TopTitleBarView_useLayout2, false);
        if (isLayout2) {
            inflate(context, R.layout.layout_top_title_bar2, this);
        } else {
            inflate(context, R.layout.layout_top_title_bar, this);
        }

        // Binding needs the views from the inflate call above, so the two must stay in this order.
        ButterKnife.bind(this);

		String title = typedArray.getString(R.styleable.TopTitleBarView_topTitle);
        textTitle.setText(title);

        if (isLayout2) {
            Drawable rightBackground = typedArray.getDrawable(R.styleable.TopTitleBarView_rightDrawable);
            viewRight.setBackgroundDrawable(rightBackground);
        } else {
            // Without useLayout2 the right view is cast to TextView, so view_right in that layout
            // must be one.
            String rightText = typedArray.getString(R.styleable.TopTitleBarView_rightText);
            ((TextView)viewRight).setText(rightText);
        }

        // Right view and back icon default to visible; only an explicit false hides them.
        boolean rightVisible = typedArray.getBoolean(R.styleable.TopTitleBarView_rightVisible, true);
        if (!rightVisible) {
            viewRight.setVisibility(GONE);
        }

        boolean leftVisible = typedArray.getBoolean(R.styleable.TopTitleBarView_backVisible, true);
        if (!leftVisible) {
            imgBack.setVisibility(GONE);
        }

        // Recycled only after the last attribute read.
        typedArray.recycle();
    }

    public void setTitleOnClickListener(TitleBarListener listener)
    {
        this.listener = listener;
    }

    @OnClick({R.id.img_back, R.id.view_right})
    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.img_back:
                if (listener != null) {
                    listener.onBackClick(view);
                }

                // goBack runs after the listener callback, and the cast succeeds only when the
                // context is a BaseFMActivity.
                if (executeGoBack) {
                    ((BaseFMActivity) getContext()).goBack();
                }
                break;
            case R.id.view_right:
                if (listener != null) {
                    listener.onRightClick(view);
                }

                break;
        }
    }

    public void setTitleText(String title) {
        textTitle.setText(title);
    }

    public void setViewRightText(String title) {
        // Setting text re-shows a right view hidden by the rightVisible attribute.
        if (viewRight.getVisibility() == GONE) {
            viewRight.setVisibility(VISIBLE);
        }

        ((TextView)viewRight).setText(title);
    }

    /**
     * 点击返回按钮后，是否执行返回方法
     * @param executeGoBack
     */
    public void setExecuteGoBackMethod(boolean executeGoBack) {
        // Passing false stops back taps from calling goBack, leaving back handling to the listener
        // alone.
        this.executeGoBack = executeGoBack;
    }

    public interface TitleBarListener
    {

        void onBackClick(View v);

        void onRightClick(View v);

    }

}
