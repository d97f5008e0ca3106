package cn.brasatra.app.ui.view.kaelaela.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves each page from its horizontal slot to the same place above or below the current page.
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
    }
}
