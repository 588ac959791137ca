/*
 * Reads and writes browse-history rows through BrowseHistoryDbHelper, opening a database for each
 * call and closing it before returning. Writes are keyed by item id, so saving an item again
 * replaces its row with the new access time. Reads turn each row into a BrowseHistoryItem that
 * holds only the item id and the access time. For any non-null database the instanceof test holds,
 * so every call goes through the matching NBSSQLiteInstrumentation method with the same arguments.
 */
package com.jalsania.bumpstobabes.browsehistory.detail.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsania.bumpstobabes.entity.BrowseHistoryItem;
import com.jalsania.bumpstobabes.entity.Item;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class BrowseHistoryDao {

    private final BrowseHistoryDbHelper helper;

    public BrowseHistoryDao(Context context) {
        // null selects the default cursor factory.
        helper = new BrowseHistoryDbHelper(context, null);
    }

    /**
     * 清空表中的数据
     */
    public void clear() {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            db.delete(BrowseHistoryDbHelper.BROWSE_HISTORY_TABLE, null, null);
        } else {
            NBSSQLiteInstrumentation.delete(db, BrowseHistoryDbHelper.BROWSE_HISTORY_TABLE, null, null);
        }
        // Closing right after each write means the next call opens a fresh connection from the
        // helper.
        db.close();
    }

    /**
     * Uses replace, so the unique index on item_id turns a repeat visit into delete-and-insert:
     * the old row goes away and a row with the new browseTime and a new _id takes its place.
     */
    public void saveItem(String itemId, long browseTime) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BrowseHistoryDbHelper.SQL_COLUMN_ITEM_ID, itemId);
        values.put(BrowseHistoryDbHelper.SQL_COLUMN_ACCESS_TIME, browseTime);
        if (!(db instanceof SQLiteDatabase)) {
            db.replace(BrowseHistoryDbHelper.BROWSE_HISTORY_TABLE, null, values);
        } else {
            NBSSQLiteInstrumentation.replace(db, BrowseHistoryDbHelper.BROWSE_HISTORY_TABLE, null, values);
        }
        db.close();
    }

    /**
     * 查询表中的所有数据
     */
    public List<BrowseHistoryItem> queryAll() {
        List<BrowseHistoryItem> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        String[] projection = new String[]{BrowseHistoryDbHelper.SQL_COLUMN_ID, BrowseHistoryDbHelper.SQL_COLUMN_ITEM_ID, BrowseHistoryDbHelper.SQL_COLUMN_ACCESS_TIME};
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.query(
                    BrowseHistoryDbHelper.BROWSE_HISTORY_TABLE,  // The table to query
                    projection,            // The columns to return
                    null,                  // The columns for the WHERE clause
                    null,                  // The values for the WHERE clause
                    null,                  // don't group the rows
                    null,                  // don't filter by row groups
                    null,                  // no sort order
                    null                   // no limit
            );
        } else {
            cursor = NBSSQLiteInstrumentation.query(db, BrowseHistoryDbHelper.BROWSE_HISTORY_TABLE, projection,
                    null, null, null, null, null, null);
        }
        // No sort order is given, so rows come back in no declared order; an empty table yields an
        // empty list.
        while (cursor.moveToNext()) {
            BrowseHistoryItem entity = new BrowseHistoryItem();
            entity.item = new Item();
            // item_id is a TEXT column, so getLong relies on SQLite converting the stored string
            // to an integer.
            entity.item.itemId = cursor.getLong(cursor.getColumnIndex(BrowseHistoryDbHelper.SQL_COLUMN_ITEM_ID));
            entity.accessTime = cursor.getLong(cursor.getColumnIndex(BrowseHistoryDbHelper.SQL_COLUMN_ACCESS_TIME));
            list.add(entity);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 按访问时间倒序查询历史记录，跳过最新的一条，最多返回50条
     */
    public List<BrowseHistoryItem> queryRecent() {
        List<BrowseHistoryItem> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        String[] projection = new String[]{BrowseHistoryDbHelper.SQL_COLUMN_ID, BrowseHistoryDbHelper.SQL_COLUMN_ITEM_ID, BrowseHistoryDbHelper.SQL_COLUMN_ACCESS_TIME};
        String sortOrder = BrowseHistoryDbHelper.SQL_COLUMN_ACCESS_TIME + " DESC";
        // SQLite reads the limit "1,50" as offset 1, count 50. With rows at access times 300, 200
        // and 100 the result is 200 and 100; with 60 rows it is the 2nd through 51st newest.
        String limit = 1 + "," + 50;
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.query(
                    BrowseHistoryDbHelper.BROWSE_HISTORY_TABLE,  // The table to query
                    projection,            // The columns to return
                    null,                  // The columns for the WHERE clause
                    null,                  // The values for the WHERE clause
                    null,                  // don't group the rows
                    null,                  // don't filter by row groups
                    sortOrder,             // The sort order
                    limit
            );
        } else {
            cursor = NBSSQLiteInstrumentation.query(db, BrowseHistoryDbHelper.BROWSE_HISTORY_TABLE, projection,
                    null, null, null, null, sortOrder, limit);
        }
        while (cursor.moveToNext()) {
            BrowseHistoryItem entity = new BrowseHistoryItem();
            entity.item = new Item();
            entity.item.itemId = cursor.getLong(cursor.getColumnIndex(BrowseHistoryDbHelper.SQL_COLUMN_ITEM_ID));
            entity.accessTime = cursor.getLong(cursor.getColumnIndex(BrowseHistoryDbHelper.SQL_COLUMN_ACCESS_TIME));
            list.add(entity);
        }
        cursor.close();
        // The cursor is closed before the database, and both are closed before returning, so the
        // list holds plain values tied to neither.
        db.close();
        return list;
    }

    /**
     * 返回表中一共有多少数据
     */
    public int count2() {
        int count = 0;
        String sql = "select count(*) from " + BrowseHistoryDbHelper.BROWSE_HISTORY_TABLE;
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
        }
        // count(*) yields exactly one row, so moveToFirst succeeds on a working query; count stays
        // 0 otherwise.
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

}
