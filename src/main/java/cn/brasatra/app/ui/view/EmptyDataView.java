package cn.brasatra.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brasatra.app.R;

/**
 * Vertical, centered placeholder with an icon and a title. Both can come from XML attributes or
 * from the setters.
 */
public class EmptyDataView extends LinearLayout {

    @BindView(R.id.img_empty_drawable)
    ImageView imgEmptyDrawable;
    @BindView(R.id.text_empty_title)
    TextView textEmptyTitle;

    public EmptyDataView(Context context) {
        this(context, null);
    }

    public EmptyDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflates into this view itself, so binding can find the children right after.
        inflate(context, R.layout.layout_empty_data, this);
        ButterKnife.bind(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EmptyDataView,
                defStyleAttr, 0);
        // An empty or absent title keeps the layout's own text.
        String title = array.getString(R.styleable.EmptyDataView_emptyTitle);
        if (!TextUtils.isEmpty(title)) {
            textEmptyTitle.setText(title);
        }

        // If the icon is absent, null is set, which clears any background from the layout. It is
        // set as a background, so it stretches to the view bounds.
        Drawable iconDrawable = array.getDrawable(R.styleable.EmptyDataView_emptyIcon);
        imgEmptyDrawable.setBackgroundDrawable(iconDrawable);
        // Recycling hands the TypedArray back for reuse, so it must not be read after this.
        array.recycle();
    }

    public void setTextTitle(String title) {
        textEmptyTitle.setText(title);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        imgEmptyDrawable.setBackgroundDrawable(iconDrawable);
    }
}
