/*
 * Drives one calendar cell, made of a day number and a check icon, by setting their visibility and
 * selected flags from one of three sign-in states. Callers call bindViews first, then setDay. They
 * must set the highlight flag before calling setState, because setState reads it to choose between
 * the normal and the highlighted rendering.
 */
package com.jalsania.bumpstobabes.bonus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

/**
 * 每个日期格子的holder
 */
public class BonusDayHolder {
    /**
     * Signed day: the number is selected and the check icon is visible and selected.
     */
    public static final int STATE_SIGNED = 2;
    // 还没到的日期
    public static final int STATE_UN_SIGNED = 1;
    // 已过去但未签到的日期
    public static final int STATE_MISSED = 3;
    private TextView dayText;
    private ImageView checkIcon;
    /**
     * -1 means setDay never ran. BonusPointMonthView skips cells with a negative day, which are
     * the blank cells before the 1st and after the last day.
     */
    private int day = -1;
    private boolean highlighted = false;

    public BonusDayHolder() {

    }

    /**
     * Must run before setDay or setState, since both use the views found here without a null
     * check.
     */
    public void bindViews(View view) {
        dayText = (TextView) view.findViewById(R.id.textViewBonusDay);
        checkIcon = (ImageView) view.findViewById(R.id.imageViewBonusDayCheckState);
    }

    public void setState(int state) {
        // The flag is read on every call, so a cell highlighted after a state was applied only
        // changes on the next setState.
        if (highlighted) {
            applyHighlight(state);
        } else {
            applyState(state);
        }
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        dayText.setText(String.valueOf(day));
    }

    private void applyState(int state) {
        switch (state) {
            case STATE_UN_SIGNED:
                dayText.setVisibility(View.VISIBLE);
                checkIcon.setVisibility(View.INVISIBLE);
                dayText.setSelected(false);
                break;
            case STATE_SIGNED:
                dayText.setVisibility(View.VISIBLE);
                checkIcon.setVisibility(View.VISIBLE);
                dayText.setSelected(true);
                checkIcon.setSelected(true);
                break;
            case STATE_MISSED:
                dayText.setVisibility(View.VISIBLE);
                checkIcon.setVisibility(View.VISIBLE);
                dayText.setSelected(false);
                checkIcon.setSelected(false);
                break;
            // Any other value, including 0, hides both the number and the icon.
            default:
                dayText.setVisibility(View.INVISIBLE);
                checkIcon.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void applyHighlight(int state) {
        // In the highlighted look only a signed state shows the icon, so a missed day and an
        // unsigned day look the same here.
        dayText.setTextColor(dayText.getResources().getColor(R.color.common_blue));
        dayText.setVisibility(View.VISIBLE);
        if (state == STATE_SIGNED) {
            checkIcon.setVisibility(View.VISIBLE);
            checkIcon.setSelected(true);
        } else {
            checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only stores the flag; nothing is redrawn until setState is called.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
