/*
 * Pull-to-refresh view that chooses its refresh style from the local hour once, when built with
 * attributes. The Context-only constructor does not choose a style.
 */
package com.jalsania.bumpstobabes.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.jalsania.widgets.pulltorefresh.PullToRefreshView;

import java.util.Calendar;

public final class AutoDayNightRefreshView extends PullToRefreshView {

    private final int dayStartHour = 6;
    private final int dayEndHour = 18;

    public AutoDayNightRefreshView(Context context) {
        super(context);
    }

    public AutoDayNightRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyRefreshStyle();
    }

    private void applyRefreshStyle() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Both bounds are exclusive: 06:59 gives hour 6 and style 2, 07:00 through 17:59 give
        // style 1, and 18:00 gives style 2.
        if (hour > dayStartHour && hour < dayEndHour) {
            setRefreshStyle(1);
        } else {
            setRefreshStyle(2);
        }
    }
}
