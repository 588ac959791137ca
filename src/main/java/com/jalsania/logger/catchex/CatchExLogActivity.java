/*
 * Screen listing recorded caught exceptions newest first. initData rebuilds the adapter's shared
 * list from LoggerManager, sorts it and refreshes the view; it runs on creation, on
 * pull-to-refresh and after the clean menu item clears the store.
 */
package com.jalsania.logger.catchex;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.jalsania.logger.LoggerManager;
import com.jalsania.logger.R;
import com.jalsania.logger.base.BaseLogActivity;
import com.jalsania.logger.entity.CatchExEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 异常捕获记录.
 */
public class CatchExLogActivity extends BaseLogActivity {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefresh;

    private List<CatchExEntity.CatchExItem> mList;
    private CatchExAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_activity_catch_ex);
        setTitle(getString(R.string.title_catch_ex));

        mRecyclerView = id(R.id.mRecyclerView);
        mSwipeRefresh = id(R.id.mSwipeRefresh);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This one list object is handed to the adapter and afterwards only mutated, never
        // reassigned, so the adapter keeps seeing current data.
        mList = new ArrayList<>();

        mAdapter = new CatchExAdapter(mList);

        mRecyclerView.setAdapter(mAdapter);

        initData();

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_catch_ex, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The clean item is found by its title text, not its id; after clearing, the item still
        // passes to the superclass.
        if (item.getTitle().equals(getString(R.string.clean))) {
            LoggerManager.getInstance().clearCatchEx();
            initData();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 读取数据
     */
    final void initData() {
        mList.clear();

        // Copying into mList keeps the manager's own list out of the sort below.
        List<CatchExEntity.CatchExItem> items = LoggerManager.getInstance().getCatchExItems();

        if (items != null) {
            mList.addAll(items);
        }

        sort(mList);

        // 通知刷新
        mAdapter.notifyDataSetChanged();

        // Ends the pull-to-refresh spinner; on the initial load and after clean no spinner is
        // showing, so this has no visible effect.
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * sort
     */
    private void sort(List<CatchExEntity.CatchExItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        Collections.sort(items, new ItemTimeComparator(this));
    }
}
