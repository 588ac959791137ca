/*
 * Shows caught-exception items in a RecyclerView, one inflated row per item, filling the time,
 * message and cause text views. The adapter keeps the caller's list itself rather than a copy, so
 * the owning screen edits that list in place and then calls notifyDataSetChanged.
 */
package com.jalsania.logger.catchex;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.common.date.DateFormatter;
import com.jalsania.logger.R;
import com.jalsania.logger.base.BaseViewHolder;
import com.jalsania.logger.entity.CatchExEntity;

import java.util.Date;
import java.util.List;

/**
 * CatchExAdapter.
 */
public class CatchExAdapter extends RecyclerView.Adapter<CatchExAdapter.CatchExViewHolder> {
    List<CatchExEntity.CatchExItem> items;

    public CatchExAdapter(List<CatchExEntity.CatchExItem> items) {
        this.items = items;
    }

    @Override
    public CatchExViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.log_item_catch_ex,
                parent, false);
        return new CatchExViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CatchExViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * ViewHolder
     */
    public class CatchExViewHolder extends BaseViewHolder {

        TextView timeView;
        TextView messageView;
        TextView causeView;

        public CatchExViewHolder(View itemView) {
            super(itemView);
            timeView = findView(R.id.mTimeView);
            messageView = findView(R.id.mMessageView);
            causeView = findView(R.id.mCauseView);
        }

        public void bind(CatchExEntity.CatchExItem item) {
            // String concatenation turns a null message or cause into the text null after the
            // label.
            SpannableString message = new SpannableString("LocalizedMessage:" + item.localizedMessage);
            SpannableString cause = new SpannableString("Cause:" + item.cause);

            // Only the label prefix is red: for the cause the span covers characters 0 to 6, the
            // length of Cause:, leaving the value in the default color.
            message.setSpan(new ForegroundColorSpan(Color.RED), 0, "LocalizedMessage:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            cause.setSpan(new ForegroundColorSpan(Color.RED), 0, "Cause:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // time is taken as epoch milliseconds, the unit Date's constructor expects.
            timeView.setText(DateFormatter.formatTime(new Date(item.time)));
            messageView.setText(message);
            causeView.setText(cause);
        }
    }
}
