/*
 * Binds each CrashItem to a row made from log_item_crash. The activity owns the list and tells the
 * adapter when it changes, and each row shows four texts filled in bind.
 */
package com.jalsania.logger.crash;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.common.date.DateFormatter;
import com.jalsania.logger.R;
import com.jalsania.logger.base.BaseViewHolder;
import com.jalsania.logger.entity.CrashLogEntity;

import java.util.Date;
import java.util.List;

/**
 * CrashLogAdapter: one row per crash with its message, cause and stack trace.
 */
public class CrashLogAdapter extends RecyclerView.Adapter<CrashLogAdapter.CrashViewHolder> {
    /**
     * This is the caller's list, not a copy, so rows follow changes made to it once the adapter is
     * notified.
     */
    List<CrashLogEntity.CrashItem> items;

    public CrashLogAdapter(List<CrashLogEntity.CrashItem> items) {
        this.items = items;
    }

    @Override
    public CrashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it gets fitting layout params, but it is not
        // attached, because RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_item_crash, parent, false);
        return new CrashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CrashViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows rather than failing.
        return items == null ? 0 : items.size();
    }

    public class CrashViewHolder extends BaseViewHolder {
        TextView timeView;
        TextView messageView;
        TextView causeView;
        TextView exceptionView;

        public CrashViewHolder(View itemView) {
            super(itemView);
            timeView = findView(R.id.mTimeView);
            messageView = findView(R.id.mMessageView);
            causeView = findView(R.id.mCauseView);
            exceptionView = findView(R.id.mExceptionView);
        }

        public void bind(CrashLogEntity.CrashItem item) {
            // Only the time of day is shown, in HH:mm:ss form, so two crashes on different days at
            // the same clock time look alike.
            timeView.setText(DateFormatter.formatTime(new Date(item.time)));
            // String concatenation turns a null message into the text "null" after the prefix.
            messageView.setText("LocalizedMessage:" + item.localizedMessage);
            // CrashExceptionHandler stores String.valueOf(getCause()), so an exception without a
            // cause shows "Cause:null".
            causeView.setText("Cause:" + item.cause);
            exceptionView.setText(item.exception);
        }
    }
}
