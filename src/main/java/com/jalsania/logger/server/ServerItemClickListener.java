/*
 * Handles a tap on one server row: it makes that row's server the adapter's selection, saves it as
 * JSON under the key ServersActivity reads at start, tells the user a restart is needed, and
 * refreshes the list so the check marks move.
 */
package com.jalsania.logger.server;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalsania.logger.LoggerResources;
import com.jalsania.logger.utils.prefrence.PreferenceHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 用于列表中每个item点击事件监听的类。
 */
class ServerItemClickListener implements View.OnClickListener {
    final ServerListAdapter.ServerViewHolder viewHolder;
    final ServerListAdapter adapter;

    ServerItemClickListener(ServerListAdapter.ServerViewHolder viewHolder, ServerListAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        adapter.selectedServer = viewHolder.server;
        PreferenceHelper.getInstance(view.getContext()).putString("key_server", JSON.toJSONString(viewHolder.server));
        Toast.makeText(view.getContext(), LoggerResources.StringRes.server_restart_to_take_effect, Toast.LENGTH_SHORT).show();
        // Rebinding every row is what clears the old check mark, since each row compares its
        // server name with selectedServer in bind.
        adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onClickEventExit();
    }
}
