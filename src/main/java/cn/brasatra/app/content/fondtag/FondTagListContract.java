package cn.brasatra.app.content.fondtag;

import cn.brasatra.app.content.fondtag.model.BaseTag;

import java.util.ArrayList;

/**
 * View receives the load and save results that Presenter produces.
 */
public interface FondTagListContract {

    interface View {

        void showTags(ArrayList<BaseTag> tags);

        void showSaveError();

        void onSaveSuccess();

        void showLoadError();
    }

    interface Presenter {
        void loadTags();

        /**
         * Called with the adapter's base ids and tag ids, in that order.
         */
        void saveSelectedTags(String baseId, String tagId);
    }
}
