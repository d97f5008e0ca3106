/*
 * Pairs a view that shows hot words with a presenter that loads them; SearchPresenter calls
 * showHotWords when a load succeeds.
 */
package cn.brasatra.app.content.search.searchMainPage;

import cn.brasatra.app.content.search.model.KeyWord;

import java.util.ArrayList;

public interface SearchContract {

    interface View{

        void showHotWords(ArrayList<KeyWord> keyWords);
    }

    interface Presenter{

        void loadHotWords();
    }
}
