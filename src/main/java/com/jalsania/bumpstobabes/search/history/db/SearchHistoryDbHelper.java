/*
 * Creates and versions the SearchHistory.db file, which holds one table with an integer primary
 * key and the history text.
 */
package com.jalsania.bumpstobabes.search.history.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * @Description: 历史搜索创建管理类
 */
public class SearchHistoryDbHelper extends SQLiteOpenHelper {

    public SearchHistoryDbHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, "SearchHistory.db", factory, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Declaring _id as INTEGER PRIMARY KEY makes it the rowid alias. Inserts that omit it get
        // a fresh, increasing id, which the DAO relies on for oldest-first removal.
        NBSSQLiteInstrumentation.execSQL(db, "CREATE TABLE search_history (_id INTEGER PRIMARY KEY," +
                "history TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it, which discards all stored history.
        NBSSQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS search_history");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Sending downgrades here resets the table, instead of letting SQLiteOpenHelper's default
        // downgrade throw.
        onUpgrade(db, oldVersion, newVersion);
    }
}
