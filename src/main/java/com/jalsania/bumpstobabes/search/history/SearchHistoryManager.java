/*
 * Wraps the SQLite-backed history with two rules: a string is stored only if it is not already
 * present, and after each insert the store is cut back to ten entries by removing the row with the
 * oldest id. On construction it also moves entries from the older search.SearchHistoryManager
 * singleton into the database.
 */
package com.jalsania.bumpstobabes.search.history;

import android.content.Context;

import com.jalsania.bumpstobabes.search.history.db.SqliteSearchHistory;

import java.util.List;

/**
 * @Description: 历史搜索提供者（当前SQLite）
 */
public class SearchHistoryManager implements SearchHistory {
    private SearchHistory delegate;

    public SearchHistoryManager(Context context) {
        delegate = new SqliteSearchHistory(context);
        loadHistory();
    }

    private void loadHistory() {
        com.jalsania.bumpstobabes.search.SearchHistoryManager searchHistoryManager
                = com.jalsania.bumpstobabes.search.SearchHistoryManager.getInstance();
        // Entries go through this class's add rather than the delegate's, so duplicates are
        // skipped and the ten-entry cap applies to migrated data too.
        for (String history : searchHistoryManager.getHistory()) {
            add(history);
        }
        // 清除老数据
        searchHistoryManager.clearHistory();
        searchHistoryManager.saveHistory();
    }

    @Override
    public void add(String history) {
        // 防止重复插入
        if (!contains(history)) {
            // Example: with 10 entries stored, a new eleventh string makes count 11, so the oldest
            // is dropped and 10 remain. A repeated string changes neither the count nor its
            // position.
            delegate.add(history);
            // 控制搜索历史保存的近数
            if (count() > 10) {
                removeOldest();
            }
        }
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public List<String> getHistories() {
        return delegate.getHistories();
    }

    @Override
    public int count() {
        return delegate.count();
    }

    @Override
    public void removeOldest() {
        delegate.removeOldest();
    }

    @Override
    public boolean contains(String history) {
        return delegate.contains(history);
    }
}
