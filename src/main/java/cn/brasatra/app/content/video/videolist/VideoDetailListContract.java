/*
 * Declares the two sides of the video detail list screen: a presenter that loads pages for a
 * category, and a view that shows or appends pages, reports errors and ends paging.
 */
package cn.brasatra.app.content.video.videolist;

import cn.brasatra.app.content.video.model.VideoDetail;

import java.util.ArrayList;

public class VideoDetailListContract {
    interface View {
        void showFirstPage(ArrayList<VideoDetail> result);

        void showLoadError();

        void appendPage(ArrayList<VideoDetail> result);

        void finishPaging(boolean lastPage);
    }

    interface Presenter {
        void setCategoryId(String categoryId);
        void loadFirstPage();
        void loadNextPage();

        void unsubscribe();
    }
}
