/*
 * Keeps the search-keyword list in a lazily created singleton. The singleton is restored from the
 * disk cache under its canonical class name, or created empty when nothing is cached. Changes stay
 * in memory until saveHistory writes the whole object back under the same key.
 */
package com.jalsania.bumpstobabes.search;

import com.jalsania.bumpstobabes.utils.cache.DiskCache;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryManager {

    private static final String TAG = SearchHistoryManager.class.getCanonicalName();

    private List<String> history = new ArrayList<>();

    public static SearchHistoryManager instance;

    private SearchHistoryManager() {}

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = restoreInstance();
            if (instance == null) {
                instance = new SearchHistoryManager();
            }
        }
        return instance;
    }

    private static SearchHistoryManager restoreInstance() {
        return DiskCache.getObject(TAG, SearchHistoryManager.class, null);
    }

    public void clearHistory() {
        history.clear();
    }

    public void saveHistory() {
        DiskCache.saveObject(TAG, this);
    }

    /**
     * Returns the field itself, so any changes callers make to this list are what saveHistory
     * stores.
     */
    public List<String> getHistory() {
        return history;
    }
}
