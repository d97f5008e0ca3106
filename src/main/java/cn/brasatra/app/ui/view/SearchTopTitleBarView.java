/*
 * Title bar whose layout is chosen by the useLayout2 attribute: in one layout the right element
 * shows text, in the other it shows a drawable background. The constructor inflates the chosen
 * layout, binds views through ButterKnife, then applies the title, the right content and the
 * visibility flags from TopTitleBarView attributes. A back click notifies the listener and then,
 * by default, calls goBack on the hosting BaseFMActivity; a right click only notifies.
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

public class SearchTopTitleBarView extends FrameLayout implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.view_right)
    View viewRight;

    private TitleBarListener titleListener;
    /**
     * True by default, so the back button calls goBack unless setExecuteGoBackMethod(false) is
     * called.
     */
    private boolean executeGoBack = true;

    public interface TitleBarListener {
        void onBackClick(View view);

        void onRightClick(View view);
    }

    public SearchTopTitleBarView(Context context) {
        this(context, null);
    }

    public SearchTopTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchTopTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes come from the TopTitleBarView styleable and must be recycled once read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopTitleBarView,
                defStyleAttr, 0);
        boolean useSecondKind = ta.getBoolean(R.styleable.TopTitleBarView_useLayout2, false);
        if (useSecondKind) {
            inflate(context, R.layout.layout_top_title_bar2, this);
        } else {
            inflate(context, R.layout.layout_top_title_bar, this);
        }
        // Binding must follow inflation because the bound ids live in the inflated layout.
        ButterKnife.bind(this);

        String strTitle = ta.getString(R.styleable.TopTitleBarView_topTitle);
        textTitle.setText(strTitle);
        if (useSecondKind) {
            Drawable viewRightDrawable = ta.getDrawable(R.styleable.TopTitleBarView_rightDrawable);
            // In the second layout the right element gets the drawable as its background; an unset
            // attribute gives null.
            viewRight.setBackgroundDrawable(viewRightDrawable);
        } else {
            String strViewRight = ta.getString(R.styleable.TopTitleBarView_rightText);
            ((TextView) viewRight).setText(strViewRight);
        }

        // Both visibility flags default to true, so only an explicit false hides a view.
        boolean isViewRightVisible = ta.getBoolean(R.styleable.TopTitleBarView_rightVisible, true);
        if (!isViewRightVisible) {
            viewRight.setVisibility(GONE);
        }
        boolean isImgBackVisible = ta.getBoolean(R.styleable.TopTitleBarView_backVisible, true);
        if (!isImgBackVisible) {
            imgBack.setVisibility(GONE);
        }
        ta.recycle();

    }

    public void setTitleOnClickListener(TitleBarListener listener) {
        titleListener = listener;
    }

    /**
     * ButterKnife routes clicks on both ids to this method.
     */
    @OnClick({R.id.img_back, R.id.view_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                if (titleListener != null) {
                    titleListener.onBackClick(v);
                }
                if (executeGoBack) {
                    ((BaseFMActivity) getContext()).goBack();
                }
                break;
            case R.id.view_right:
                if (titleListener != null) {
                    titleListener.onRightClick(v);
                }
                break;
        }
    }

    public void setTitleText(String text) {
        textTitle.setText(text);
    }

    public void setViewRightText(String text) {
        // Shows the right element again if it was hidden; the cast requires it to be a TextView.
        if (viewRight.getVisibility() == GONE) {
            viewRight.setVisibility(VISIBLE);
        }
        ((TextView) viewRight).setText(text);
    }

    /**
     * Passing false skips goBack, so back handling is left to the listener alone.
     */
    public void setExecuteGoBackMethod(boolean isExecute) {
        executeGoBack = isExecute;
    }

}
