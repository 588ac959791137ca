/*
 * Binds each LogItem to a row made from log_item_logcat, with its date, level and tag, and
 * message. LogcatActivity owns the list and reports each insertion or rebuild to the adapter.
 */
package com.jalsania.logger.logcat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.logger.R;
import com.jalsania.logger.base.BaseViewHolder;

import java.util.List;

/**
 * LogcatAdapter: one row per logcat entry.
 */
public class LogcatAdapter extends RecyclerView.Adapter<LogcatAdapter.LogViewHolder> {
    /**
     * This is LogcatActivity's mList itself, so rows appear only after the activity adds to it and
     * notifies the adapter.
     */
    List<LogItem> items;

    public LogcatAdapter(List<LogItem> items) {
        this.items = items;
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_item_logcat, parent, false);
        return new LogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LogViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return items == null ? 0 : items.size();
    }

    public class LogViewHolder extends BaseViewHolder {
        TextView dateView;
        TextView tagView;
        TextView messageView;

        public LogViewHolder(View itemView) {
            super(itemView);
            dateView = findView(R.id.textDate);
            tagView = findView(R.id.textTag);
            messageView = findView(R.id.textMessage);
        }

        public void bind(LogItem item) {
            // The date is logcat's own text, for example "01-02 03:04:05.678", shown without
            // parsing.
            dateView.setText(item.date);
            // The level letter before the tag, as logcat prints it: "D/Tag".
            tagView.setText(item.level + "/" + item.tag);
            messageView.setText(item.message);
        }
    }
}
