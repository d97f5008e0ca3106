/*
 * Pairs the tip category list screen with its presenter: the presenter loads pages and reports
 * back through the view's list and completion callbacks.
 */
package cn.brasatra.app.content.home.tip.tipCategoryList;

import cn.brasatra.app.content.video.model.VideoCategory;

import java.util.ArrayList;

public interface TipCategoryContract {
    interface CategoryView {

        void showRefreshedList(ArrayList<VideoCategory> list);

        void showLoading();

        void showMoreList(ArrayList<VideoCategory> list);

        void onLoadComplete(boolean isLastPage);
    }

    interface Presenter {

        void loadData();

        void loadMoreData();
    }
}
