/*
 * Shows logcat entries live. The screen registers with the app-wide LogHandler and starts it, and
 * each entry then arrives on the main thread through onLogItemRead. Every entry goes into mAll.
 * mList, which the adapter reads, holds only those that pass shown at the chosen level. Picking a
 * level from the menu rebuilds mList from mAll. onDestroy unregisters the screen and stops the
 * process.
 */
package com.jalsania.logger.logcat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.jalsania.logger.R;
import com.jalsania.logger.base.BaseLogActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's logcat as it is written, the entries at or above the level chosen in the menu.
 */
public class LogcatActivity extends BaseLogActivity implements LogReader.LogListener {
    private RecyclerView mRecyclerView;

    /**
     * Every entry read, so choosing a lower level shows the earlier ones again.
     */
    private final List<LogItem> mAll = new ArrayList<>();
    /**
     * The adapter's list: the entries of mAll that pass the current level, kept in the order they
     * were read.
     */
    private final List<LogItem> mList = new ArrayList<>();
    private LogcatAdapter mAdapter;
    /**
     * shown compares levels by their declaration order in LogLevel.
     */
    private LogLevel mLevel = LogLevel.VERBOSE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_activity_logcat);
        setTitle(R.string.title_logcat);

        mRecyclerView = id(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LogcatAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        // Registers first, then starts. start returns at once if a process is already running, so
        // a second screen shares that process.
        LogHandler.getInstance().addListener(this);
        try {
            LogHandler.getInstance().start();
        } catch (LoggerException e) {
            // If the start fails, the message is shown briefly and the list stays empty. The
            // screen remains registered, so removing it in onDestroy still applies.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        LogHandler.getInstance().removeListener(this);
        // stop destroys the one shared process, so no more entries come until start is called
        // again.
        LogHandler.getInstance().stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logcat, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items that are not levels give null and go to the superclass. A level item is
        // consumed by returning true.
        LogLevel level = levelOf(item.getItemId());
        if (level != null) {
            mLevel = level;
            filter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static LogLevel levelOf(int itemId) {
        switch (itemId) {
            case R.id.action_loglevel_verbose:
                return LogLevel.VERBOSE;
            case R.id.action_loglevel_debug:
                return LogLevel.DEBUG;
            case R.id.action_loglevel_info:
                return LogLevel.INFO;
            case R.id.action_loglevel_warn:
                return LogLevel.WARNING;
            case R.id.action_loglevel_error:
                return LogLevel.ERROR;
            case R.id.action_loglevel_assert:
                // The assert item maps to FATAL.
                return LogLevel.FATAL;
            default:
                return null;
        }
    }

    private boolean shown(LogItem item) {
        // Example: with mLevel at WARNING, an entry is kept when its level is declared at or after
        // WARNING in LogLevel.
        return item.level.ordinal() >= mLevel.ordinal();
    }

    private void filter() {
        mList.clear();
        for (LogItem item : mAll) {
            if (shown(item)) {
                mList.add(item);
            }
        }
        // Many rows can appear or vanish at once, so the whole list is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called on the main thread by LogItemNotifier.
     */
    @Override
    public void onLogItemRead(LogItem logItem) {
        // mAll keeps every entry for as long as the screen lives, so any later level choice can be
        // applied to all of them.
        mAll.add(logItem);
        if (shown(logItem)) {
            mList.add(logItem);
            // The new row is the last one. For example, if mList now has 5 entries, position 4 is
            // inserted, and the earlier rows are not redrawn.
            mAdapter.notifyItemInserted(mList.size() - 1);
        }
    }
}
