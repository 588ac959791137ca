/*
 * Creates and versions the SQLite database behind browse history: one table keyed by _id, with a
 * unique index on item_id so each item appears at most once. Any version change, up or down, drops
 * the table and rebuilds it empty.
 */
package com.jalsania.bumpstobabes.browsehistory.detail.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

public class BrowseHistoryDbHelper extends SQLiteOpenHelper {
    public static final String BROWSE_HISTORY_TABLE = "browse_history";
    public static final String SQL_COLUMN_ID = "_id";
    public static final String SQL_COLUMN_ITEM_ID = "item_id";
    public static final String SQL_COLUMN_ACCESS_TIME = "access_time";
    private static final String SQL_DB_NAME = "BrowseHistory.db";
    /**
     * The only version-change path is onUpgrade/onDowngrade, which discard all stored history, so
     * raising this number wipes existing rows.
     */
    private static final int SQL_VERSION = 1;


    public BrowseHistoryDbHelper(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, SQL_DB_NAME, factory, SQL_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String SQL_CREATE_TABLE = "CREATE TABLE " + BROWSE_HISTORY_TABLE + " ("
                + SQL_COLUMN_ID + " INTEGER PRIMARY KEY,"
                + SQL_COLUMN_ITEM_ID + " TEXT ,"
                + SQL_COLUMN_ACCESS_TIME + " INTEGER "
                + ")";
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(SQL_CREATE_TABLE);
        } else {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, SQL_CREATE_TABLE);
        }
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            // The unique index is what makes the DAO's replace() overwrite the earlier row for an
            // item instead of adding a second one.
            sqLiteDatabase.execSQL("CREATE UNIQUE INDEX unique_index_item_id ON browse_history (item_id);");
        } else {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "CREATE UNIQUE INDEX unique_index_item_id ON browse_history (item_id);");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + BROWSE_HISTORY_TABLE);
        } else {
            NBSSQLiteInstrumentation.execSQL(sqLiteDatabase, "DROP TABLE IF EXISTS " + BROWSE_HISTORY_TABLE);
        }
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrade reuses the drop-and-recreate path, so opening with an older version also
        // starts empty.
        onUpgrade(db, oldVersion, newVersion);
    }
}
