/*
 * Inflates one bonus point record row into a parent container, keeps its three text views, and
 * fills them from a point log entry, showing the increment with a sign.
 */
package com.jalsania.bumpstobabes.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.bonus.BonusPointLog;

/**
 * 积分记录 item
 *
 */
public class BonusPointRecordView {

    //~ Instance fields --------------------------------------------------------

    private TextView recordTypeView;
    private TextView incrementView;
    private TextView pointView;

    //~ Constructors -----------------------------------------------------------

    public BonusPointRecordView(Context context, ViewGroup parentView) {
        // The layout is inflated with attachToRoot false so its layout params come from the
        // parent, and is then added by hand at the end of the parent's children.
        View       view    = LayoutInflater.from(context).inflate(R.layout.view_bonus_point_record, parentView, false);
        parentView.addView(view);

        recordTypeView = (TextView) view.findViewById(R.id.textViewRecordType);
        incrementView = (TextView) view.findViewById(R.id.textViewIncrement);
        pointView     = (TextView) view.findViewById(R.id.textViewPoint);
    }

    //~ Methods ----------------------------------------------------------------

    public void bind(BonusPointLog bean) {
        // Each call overwrites all three fields, so one row object can be bound again to another
        // entry.
        recordTypeView.setText(bean.shortText);
        incrementView.setText(formatIncrement(bean.incScore));
        pointView.setText(String.valueOf(bean.score));
    }
    /**
     * Positive values get an explicit plus sign and others print as they are: 5 gives "+5", 0
     * gives "0" and -3 gives "-3".
     */
    public String formatIncrement(int increments) {
        String incrementText;

        if (increments > 0) {
            incrementText = String.format("+%d", increments);
        } else {
            incrementText = String.valueOf(increments);
        }

        return incrementText;
    }
}
