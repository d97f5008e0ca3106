/*
 * Vertical item showing a shop picture, name, optional brief and dividing line, filled from
 * ShoppingPageItemView attributes. The constructor inflates the layout and binds views, then
 * applies each attribute, keeping the layout's defaults wherever an attribute is empty or absent.
 * setDrawableForShopPicture later loads an image from a URL into the picture view through
 * ImageLoaderUtil.
 */
package cn.brasatra.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brasatra.app.R;
import cn.brasatra.app.util.ImageLoaderUtil;

public class ShoppingPageItemView extends LinearLayout {
    @BindView(R.id.img_shop_picture)
    ImageView imgShopPicture;
    @BindView(R.id.text_shop_name)
    TextView textShopName;
    @BindView(R.id.text_brief)
    TextView textBrief;
    @BindView(R.id.view_dividing_line)
    View viewDividingLine;

    public ShoppingPageItemView(Context context) {
        this(context, null);
    }

    public ShoppingPageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingPageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation is set before inflation so the inflated children stack vertically.
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_shopping_page_item, this);
        ButterKnife.bind(this);

        // With null attrs, as from the one-argument constructor, every attribute reads as empty,
        // so each branch below takes its empty case.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShoppingPageItemView,
                defStyleAttr, 0);

        String strBrief = ta.getString(R.styleable.ShoppingPageItemView_shopBrief);
        // An empty or absent brief is set to GONE so it takes no space; otherwise it is shown
        // explicitly, whatever the layout's own visibility.
        if (!TextUtils.isEmpty(strBrief)) {
            textBrief.setVisibility(VISIBLE);
            textBrief.setText(strBrief);
        } else {
            textBrief.setVisibility(GONE);
        }

        String strTitle = ta.getString(R.styleable.ShoppingPageItemView_shopTitle);
        // An empty title keeps the text the layout supplies.
        if (!TextUtils.isEmpty(strTitle)) {
            textShopName.setText(strTitle);
        }

        Drawable drawable = ta.getDrawable(R.styleable.ShoppingPageItemView_shopPicture);
        if (drawable != null) {
            // The drawable is set as the background, and a missing attribute leaves the layout's
            // picture unchanged.
            imgShopPicture.setBackgroundDrawable(drawable);
        }

        // The divider shows unless shopDividingLineGone is true.
        boolean isDividingLineGone = ta.getBoolean(R.styleable.ShoppingPageItemView_shopDividingLineGone, false);
        if (isDividingLineGone) {
            viewDividingLine.setVisibility(GONE);
        } else {
            viewDividingLine.setVisibility(VISIBLE);
        }

        ta.recycle();
    }

    public void setDrawableForShopPicture(String imgUrl) {
        ImageLoaderUtil.loadImage(getContext(), imgUrl, imgShopPicture);
    }
}
