/*
 * Shows the crash records stored by CrashLogCache in a RecyclerView. onCreate builds the adapter
 * on mList, and initData refills that same list in place from the cache, so the adapter always
 * reads what was loaded last. The clean menu item empties the cache and then reloads. mCache,
 * mList and mAdapter must be set before initData runs, because it uses all three.
 */
package com.jalsania.logger.crash;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.jalsania.logger.R;
import com.jalsania.logger.base.BaseLogActivity;
import com.jalsania.logger.cache.CrashLogCache;
import com.jalsania.logger.entity.CrashLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 崩溃记录: the crashes CrashExceptionHandler wrote, newest first.
 */
public class CrashLogActivity extends BaseLogActivity {
    private RecyclerView mRecyclerView;

    private CrashLogCache mCache;
    private List<CrashLogEntity.CrashItem> mList;
    private CrashLogAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_activity_crash);
        setTitle(R.string.title_crash);

        mRecyclerView = id(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mCache = new CrashLogCache(this);
        // The adapter keeps this very list, and initData never replaces it, so clearing and
        // refilling it is enough for the rows to change.
        mList = new ArrayList<>();
        mAdapter = new CrashLogAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crash, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matched by title, as the other log screens do.
        if (item.getTitle().equals(getString(R.string.clean))) {
            // Clearing alone would leave the old rows on screen. Reloading finds no entity or no
            // items and leaves the list empty.
            mCache.clear();
            initData();
        }
        // The superclass result is returned even when the clean item was handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Example: if the cache holds items with times 1, 2 and 3 in that order, the list shows 3, 2
     * and 1. A missing file or a missing items list gives an empty list, and reversing an empty
     * list does nothing.
     */
    final void initData() {
        mList.clear();
        CrashLogEntity entity = mCache.load();
        if (entity != null && entity.items != null) {
            mList.addAll(entity.items);
        }
        // The file is appended to, so its reverse is newest first.
        Collections.reverse(mList);
        mAdapter.notifyDataSetChanged();
    }
}
