/*
 * Runs the SQL for the search_history table. Each method gets a database from the helper and
 * issues one insert, delete or query through the instrumentation wrapper. It then reads any cursor
 * and closes both cursor and database before returning, so no connection is kept between calls.
 */
package com.jalsania.bumpstobabes.search.history.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 历史搜索数据操作包装类
 */
public class SearchHistoryDao {
    private final SearchHistoryDbHelper dbHelper;

    public SearchHistoryDao(Context context) {
        dbHelper = new SearchHistoryDbHelper(context, null);
    }

    public void clear() {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        NBSSQLiteInstrumentation.delete(database,"search_history", null, null);
        database.close();
    }

    public void add(String history) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("history", history);
        NBSSQLiteInstrumentation.insert(database, "search_history", null, values);
        database.close();
    }

    public List<String> getHistories() {
        List<String> histories = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // No selection or ordering is given, so every row is returned in the order SQLite yields
        // them. Only the history column is read.
        Cursor cursor = NBSSQLiteInstrumentation.query(database,"search_history",
                new String[] { "_id", "history" }, null, null, null, null
                , null, null);
        while (cursor.moveToNext()) {
            histories.add(cursor.getString(cursor.getColumnIndex("history")));
        }
        cursor.close();
        database.close();
        return histories;
    }

    public int count() {
        int count = 0;
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // count(*) always yields one row; the moveToFirst guard leaves the result at 0 if it does
        // not.
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(database, "select count(*) from search_history", null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        database.close();
        return count;
    }

    public void removeOldest() {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Ordering by _id ascending with limit 1 picks the smallest id. For rows inserted without
        // an explicit _id, that is normally the earliest one still stored.
        Cursor cursor = NBSSQLiteInstrumentation.query(database, "search_history", new String[] { "_id" }, null, null, null, null, "_id", "1");
        cursor.moveToFirst();
        // The id is read back as text and put into the where clause, so exactly that one row is
        // deleted.
        String whereClause = "_id=" + cursor.getString(cursor.getColumnIndex("_id"));
        NBSSQLiteInstrumentation.delete(database, "search_history", whereClause, null);
        cursor.close();
        database.close();
    }

    public boolean contains(String history) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // Matches the exact string through a bound argument, so the value is never spliced into
        // the SQL. A match on any row makes the result true.
        Cursor cursor = NBSSQLiteInstrumentation.query(database, "search_history"
                , new String[] { "_id" }, "history=?", new String[] { history }
                , null, null, null);
        boolean result = cursor.getCount() > 0;
        cursor.close();
        database.close();
        return  result;
    }
}
