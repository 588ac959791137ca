/*
 * Draws the current month, taken from the server clock, as rows of seven day cells, and marks each
 * day by sign-in state. The subclass binds the title and table views and then calls updateViews,
 * which sets the title and appends one row of BonusDayHolder cells for each week. setSignInfo then
 * marks every filled day as signed, missed or not yet due, and markTodaySigned updates only
 * today's cell. Rows start on Sunday, and cells outside the month keep day -1 and receive no
 * state.
 */
package com.jalsania.bumpstobabes.bonus;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.entity.net.DaySignInfo;
import com.jalsania.bumpstobabes.entity.net.MonthSignInfo;
import com.jalsania.bumpstobabes.servertime.ServerTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 每月签到信息控件
 */
public class BonusPointMonthView extends FrameLayout {
    protected TextView dayText;

    protected LinearLayout weekLayout;

    protected LinearLayout tableLayout;

    /**
     * Today's cell, which fillDays also flags as highlighted.
     */
    private BonusDayHolder selectedDay;
    /**
     * Stays -1 until fillDays runs. setSignInfo uses it to split past days from future ones.
     */
    private int todayOfMonth = -1;
    /**
     * Holders of every row in display order, which setSignInfo flattens.
     */
    private List<List<BonusDayHolder>> weeks = new ArrayList<>(6);

    public BonusPointMonthView(Context context) {
        super(context);
    }

    public BonusPointMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BonusPointMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public BonusPointMonthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Requires dayText and tableLayout to be bound. Each call appends a new set of rows to
     * tableLayout and weeks.
     */
    protected void updateViews() {
        updateTitle();
        fillDays();
    }

    private void updateTitle() {
        // The pattern comes from resources and is applied with the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getResources().getString(R.string.format_bonus_date));
        dayText.setText(simpleDateFormat.format(new Date(ServerTime.getInstance().currentMillis())));
    }

    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ServerTime.getInstance().currentMillis());

        int today = calendar.get(Calendar.DAY_OF_MONTH);
        todayOfMonth = today;
        int orgMonth = calendar.get(Calendar.MONTH);
        int orgYear = calendar.get(Calendar.YEAR);
        // Moves to the 1st to read its weekday and the month length.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 1号之前到周日的天数，即第一行前面空出的格子数
        int dayIndex = 0;
        // Counts days back to the previous Sunday. For example, if the 1st is a Wednesday the loop
        // runs three times, so the 1st lands in the fourth cell, at index 3.
        while (dayOfWeek != Calendar.SUNDAY) {
            dayIndex++;
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        }

        // Stepping back may have crossed into the previous month or year, so all three fields are
        // restored. For example, if January 1st falls on a Wednesday, the steps reach December
        // 29th of the previous year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, orgMonth);
        calendar.set(Calendar.YEAR, orgYear);

        List<BonusDayHolder> rows = addWeekRow();
        // Fills cells until the date leaves the month. A new row starts whenever the next day is a
        // Sunday, unless the day just placed was the last. So a 30-day month starting on a
        // Wednesday gets five rows, and a month ending on a Saturday gets no empty trailing row.
        while (true) {
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            rows.get(dayIndex).setDay(dayOfMonth);
            // The highlight is set before any setState call, so it applies from the first state
            // onward.
            if (dayOfMonth == today) {
                selectedDay = rows.get(dayIndex);
                selectedDay.setHighlighted(true);
            }
            dayIndex++;
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && dayOfMonth < actualMaximum) {
                rows = addWeekRow();
                dayIndex = 0;
            }
            if (calendar.get(Calendar.MONTH) != orgMonth) {
                break;
            }
        }
    }

    private List<BonusDayHolder> addWeekRow() {
        // A TableRow used as a horizontal LinearLayout, with a weight sum of 7 for the seven
        // weekdays and a divider between cells.
        LinearLayout weekLayout = new TableRow(getContext());
        weekLayout.setOrientation(LinearLayout.HORIZONTAL);
        weekLayout.setWeightSum(7);
        weekLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // The two-argument getDrawable needs API 21. Older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            weekLayout.setDividerDrawable(getResources().getDrawable(R.drawable.shape_bonus_point_month_divider, null));
        } else {
            weekLayout.setDividerDrawable(getResources().getDrawable(R.drawable.shape_bonus_point_month_divider));
        }

        List<BonusDayHolder> rows = new ArrayList<>(7);

        for (int i = 0; i < 7; i++) {
            BonusDayHolder dayHolder = new BonusDayHolder();
            // Inflated without attaching, so the cell gets the row's layout params when addView
            // runs.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_bonus_day_grid, weekLayout, false);
            dayHolder.bindViews(view);
            weekLayout.addView(view);
            rows.add(dayHolder);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tableLayout.addView(weekLayout, layoutParams);
        weeks.add(rows);

        return rows;
    }

    public void setSignInfo(MonthSignInfo monthSignInfo) {
        if (monthSignInfo == null) {
            return;
        }

        List<DaySignInfo> daySignInfoList;
        // A null list means no day is signed, so every day up to today is marked missed.
        if (monthSignInfo.days != null) {
            daySignInfoList = monthSignInfo.days;
        } else {
            daySignInfoList = new ArrayList<>();
        }

        // Only the day numbers are kept. A duplicate day is harmless, because the list is only
        // queried with contains.
        List<Integer> days = new ArrayList<>(daySignInfoList.size());

        for (DaySignInfo daySignInfo : daySignInfoList) {
            days.add(daySignInfo.day);
        }

        List<BonusDayHolder> holders = new ArrayList<>();
        for (List<BonusDayHolder> week : weeks) {
            holders.addAll(week);
        }

        for (BonusDayHolder holder : holders) {
            int day = holder.getDay();
            // Skips the blank cells before the 1st and after the last day.
            if (day < 0) {
                continue;
            }

            // Example with today = 10 and signed days [3, 10]: days 3 and 10 are signed, days 1–2
            // and 4–9 are missed, and days 11 onward are unsigned. Today without a sign-in counts
            // as missed.
            if (days.contains(day)) {
                holder.setState(BonusDayHolder.STATE_SIGNED);
            } else if (day <= todayOfMonth) {
                holder.setState(BonusDayHolder.STATE_MISSED);
            } else {
                holder.setState(BonusDayHolder.STATE_UN_SIGNED);
            }
        }
    }

    /**
     * Does nothing before fillDays has found today's cell.
     */
    public void markTodaySigned() {
        if (selectedDay != null) {
            selectedDay.setState(BonusDayHolder.STATE_SIGNED);
        }
    }
}
