/*
 * RecyclerView holder that finds the session name text view once, at construction, and on request
 * changes only the top padding of the content child.
 */
package com.jalsania.bumpstobabes.xselectn.multi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.common.utils.DensityUtils;
import com.jalsania.bumpstobabes.R;

public class SessionViewHolder extends RecyclerView.ViewHolder {

    private TextView sessionName;

    public SessionViewHolder(final View itemView) {
        super(itemView);
        sessionName = (TextView) itemView.findViewById(R.id.textViewSessionName);
    }


    public void setSessionName(final String text) {
        sessionName.setText(text);
    }

    /**
     * 设置content的顶部padding: hide为true时为10dp, 否则为20dp
     */
    public void updateContentPadding(final boolean hide) {
        View content = itemView.findViewById(R.id.fragmentContent);
        // Left, right and bottom are read back from the view, so only the top padding changes. The
        // dp value goes through DensityUtils to become pixels, and the content view is looked up
        // again on each call.
        content.setPadding(content.getPaddingLeft(), DensityUtils.dpToPx(hide ? 10 : 20),
                content.getPaddingRight(), content.getPaddingBottom());
    }
}
