/*
 * Lists the server configurations bundled as a JSON asset and lets the user pick one, with a menu
 * item that restarts the app so the choice takes effect. On create it reads the asset as UTF-8
 * text and parses it into ServerEntity objects. It restores the last pick from the preferences key
 * that ServerItemClickListener writes, and hands both to ServerListAdapter. After that the adapter
 * tracks the selection, not mSelectedServer.
 */
package com.jalsania.logger.server;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.fastjson.JSON;
import com.jalsania.logger.LoggerResources;
import com.jalsania.logger.base.BaseLogActivity;
import com.jalsania.logger.entity.ServerEntity;
import com.jalsania.logger.utils.prefrence.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 用于显示所有服务器配置信息的列表页面。
 */
public class ServersActivity extends BaseLogActivity {

    private static final String SERVERS_FILE = "servers.json"; // 用于配置服务列表的文件路径

    private RecyclerView mRecyclerView;
    private ServerListAdapter mAdapter; // 服务器列表显示控制类
    private List<ServerEntity> mServers; // 服务器信息实体列表持有对象
    private ServerEntity mSelectedServer; // 当前设置选中的服务器项

    /**
     * 进入本页面时调用的方法。
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(LoggerResources.StringRes.title_server);
        setContentView(LoggerResources.LayoutRes.log_activity_server);
        mRecyclerView = (RecyclerView) id(LoggerResources.IdRes.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must run after the RecyclerView and its layout manager are set, because it attaches the
        // adapter to mRecyclerView.
        initServers();
    }

    /**
     * 加载服务器页面的菜单。
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(LoggerResources.MenuRes.menu_server, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 点击“立即重启”时，通过闹钟在100毫秒后重新启动应用，并结束当前进程。
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item is recognized by its title text, so this check depends on the title
        // matching that string resource.
        if (item.getTitle().equals(getString(LoggerResources.StringRes.server_restart_now))) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 123, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The alarm fires 100 ms from now on the wall clock and opens the launch activity;
            // killing the process right after means the app comes back in a new process.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 调用加载assets目录配置文件内容的方法，并把结果反序列化。
     */
    private void initServers() {
        String json = initServersFromAssets(); // 加载服务器配置信息到本地
        mSelectedServer = initLastServer(); // 获取选中的服务器对象
        // An empty or unreadable asset leaves the list without an adapter, so nothing is shown.
        if (!TextUtils.isEmpty(json)) {
            mServers = JSON.parseArray(json, ServerEntity.class);
            mAdapter = new ServerListAdapter(mServers, mSelectedServer);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * 获得上次选中的服务器信息。
     */
    private ServerEntity initLastServer() {
        String json = PreferenceHelper.getInstance(this).getString("key_server", "");
        // With no stored value this returns null, meaning no row is checked.
        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, ServerEntity.class);
        }
        return null;
    }

    /**
     * 从assets目录中加载配置文件。
     */
    private String initServersFromAssets() {
        String servers = null;
        InputStream assets = null;
        try {
            assets = getResources().getAssets().open(SERVERS_FILE);
            byte[] buf = new byte[1024];
            int len = assets.read(buf);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Reads up to 1024 bytes per pass until read returns -1; a 2500-byte file takes passes
            // of 1024, 1024 and 452 bytes.
            while (len != -1) {
                baos.write(buf, 0, len);
                len = assets.read(buf);
            }
            // Decoding only after all bytes are collected keeps multi-byte UTF-8 characters that
            // straddle a chunk boundary intact.
            servers = baos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (assets != null) {
                try {
                    assets.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null on any read failure, since servers is assigned only after the full read succeeds.
        return servers;
    }
}
