/*
 * Keeps one shared list of recent search words, oldest first, loaded from the service config when
 * the instance is first requested and written back only when save is called. addKeyWord moves a
 * repeated word to the newest slot instead of duplicating it, and drops the oldest word when five
 * are already held. getRecentKeyWords hands out a reversed copy. clear empties the list and the
 * stored value at once.
 */
package cn.brasatra.app.content.search.searchMainPage;

import android.text.TextUtils;

import cn.brasatra.app.config.ConfigAccess;

import java.util.ArrayList;

public class SearchHistoryManager {

    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static SearchHistoryManager instance = null;
    /**
     * Index 0 holds the oldest word and the end holds the newest.
     */
    private ArrayList<String> keyWords = new ArrayList<>();

    private SearchHistoryManager() {
        load();
    }

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    public void addKeyWord(String keyWord) {
        // Removing an existing copy first moves it to the end. Example: [a, b, c] plus b gives [a,
        // c, b], with no eviction because removal brought the size down.
        keyWords.remove(keyWord);
        // keep at most five entries, dropping the oldest
        if (keyWords.size() == 5) {
            // Example: [a, b, c, d, e] plus f drops a and gives [b, c, d, e, f].
            keyWords.remove(0);
        }
        keyWords.add(keyWord);
    }

    public void clear() {
        keyWords.clear();
        ConfigAccess.getServiceConfig().setSearchHistory("");
    }

    public int size() {
        return keyWords.size();
    }

    /** Returns the key words newest first. */
    public ArrayList<String> getRecentKeyWords() {
        // Builds a new list each call, so callers cannot change the stored order. Example: [a, b,
        // c] is returned as [c, b, a].
        ArrayList<String> keyWordList = new ArrayList<>();
        int size = size();
        if (size > 0) {
            for (int i = size - 1; i >= 0; i--) {
                keyWordList.add(keyWords.get(i));
            }
        }
        return keyWordList;
    }

    public boolean hasKeyWords() {
        return keyWords.size() > 0;
    }

    /** Stores the key words as one comma-separated string. */
    public void save() {
        // The stored value is blanked first, so an empty list leaves it empty.
        ConfigAccess.getServiceConfig().setSearchHistory("");
        int length = keyWords.size();
        if (length > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < length; i++) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(keyWords.get(i));
            }
            ConfigAccess.getServiceConfig().setSearchHistory(sb.toString());
        }
    }

    public void load() {
        String keyWorlds = ConfigAccess.getServiceConfig().getSearchHistory();
        if (!TextUtils.isEmpty(keyWorlds)) {
            // Reverses save by splitting on commas and appending to keyWords; the constructor
            // calls this while the list is still empty. A null or empty stored string adds
            // nothing.
            String[] keys = keyWorlds.split(",");
            for (int i = 0; i < keys.length; i++) {
                keyWords.add(keys[i]);
            }
        }
    }
}
