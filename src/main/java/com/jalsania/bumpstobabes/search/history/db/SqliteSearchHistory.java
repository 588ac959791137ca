/*
 * Adapts the SearchHistory interface to the DAO by forwarding each call unchanged, one DAO call
 * per method. It does no duplicate check or size limit itself, so code that adds through it
 * directly can store repeated strings and grow the table without bound.
 */
package com.jalsania.bumpstobabes.search.history.db;

import android.content.Context;

import com.jalsania.bumpstobabes.search.history.SearchHistory;

import java.util.List;

/**
 * @Description: 基于SQlite的历史搜索记录
 */
public class SqliteSearchHistory implements SearchHistory {
    private SearchHistoryDao dao;

    public SqliteSearchHistory(Context context) {
        dao = new SearchHistoryDao(context);
    }

    @Override
    public void add(String history) {
        dao.add(history);
    }

    @Override
    public void clear() {
        dao.clear();
    }

    @Override
    public List<String> getHistories() {
        return dao.getHistories();
    }

    @Override
    public int count() {
        return dao.count();
    }

    @Override
    public void removeOldest() {
        dao.removeOldest();
    }

    @Override
    public boolean contains(String history) {
        return dao.contains(history);
    }
}
