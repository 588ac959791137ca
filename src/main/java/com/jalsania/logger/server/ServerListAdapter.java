/*
 * Shows server configurations in a RecyclerView, one row per entry, and marks the row whose name
 * matches the selected server. Each row holder keeps the entity it last bound. Its click listener
 * reads that entity, writes it into selectedServer and asks the adapter to rebind, so a selection
 * change flows from listener to adapter field to bind.
 */
package com.jalsania.logger.server;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.logger.LoggerResources;
import com.jalsania.logger.base.BaseViewHolder;
import com.jalsania.logger.entity.ServerEntity;

import java.util.List;

/**
 * 服务器列表显示的控制类。
 */
public class ServerListAdapter extends RecyclerView.Adapter {
    private List<ServerEntity> servers;
    /**
     * Package-private so ServerItemClickListener can replace it; when null, no row is marked.
     */
    ServerEntity selectedServer;

    public ServerListAdapter(List<ServerEntity> servers, ServerEntity selectedServer) {
        this.servers = servers;
        this.selectedServer = selectedServer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutFactory = LayoutInflater.from(parent.getContext());
        View itemView = layoutFactory.inflate(LoggerResources.LayoutRes.log_item_server, parent, false);
        return new ServerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ServerViewHolder.
        ServerViewHolder serverViewHolder = (ServerViewHolder) holder;
        serverViewHolder.bind(servers.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return servers == null ? 0 : servers.size();
    }


    /**
     * 内部类，用于显示单一服务器配置信息的列表项的控制类。
     */
    class ServerViewHolder extends BaseViewHolder {
        private TextView serverNameView;
        private TextView mainHostView;
        private TextView staticHostView;
        private TextView uploadHostView;
        private ImageView checkBox;
        /**
         * Set on every bind because recycled holders show different entries; the click listener
         * reads it at click time.
         */
        ServerEntity server;

        public ServerViewHolder(View itemView) {
            super(itemView);
            // 获得布局中的元素引用
            serverNameView = (TextView) findView(LoggerResources.IdRes.mServerNameView);
            mainHostView = (TextView) findView(LoggerResources.IdRes.mServerMainHostView);
            staticHostView = (TextView) findView(LoggerResources.IdRes.mServerStaticHostView);
            uploadHostView = (TextView) findView(LoggerResources.IdRes.mServerUploadHostView);
            checkBox = (ImageView) findView(LoggerResources.IdRes.mViewCheckbox);

            // 点击事件交给 ServerItemClickListener 处理。
            itemView.setOnClickListener(new ServerItemClickListener(this, ServerListAdapter.this));
        }

        /**
         * 把实体对象信息设置的表示层元素中。
         */
        public void bind(ServerEntity server) {
            this.server = server;
            // Each label is a format string resource filled with one entity field.
            serverNameView.setText(itemView.getContext().getString(LoggerResources.StringRes.server_name, this.server.name));
            mainHostView.setText(itemView.getContext().getString(LoggerResources.StringRes.server_main_host, this.server.mainDomain));
            staticHostView.setText(itemView.getContext().getString(LoggerResources.StringRes.server_static_host, this.server.staticDomain));
            uploadHostView.setText(itemView.getContext().getString(LoggerResources.StringRes.server_upload_host, this.server.uploadDomain));

            // Selection is matched by name, not by object identity, because the stored selection
            // is a separate object parsed from preferences.
            if (selectedServer != null && selectedServer.name.equals(this.server.name)) {
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);
            }
        }

    }
}
