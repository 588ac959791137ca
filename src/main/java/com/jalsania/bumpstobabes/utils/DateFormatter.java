/*
 * Turns epoch-millisecond times into display text in two ways: a day label measured against local
 * midnights of the device clock, and a relative age measured against the server clock. Both return
 * localized strings from the application's resources for near times and fall back to a formatted
 * date.
 */
package com.jalsania.bumpstobabes.utils;

import android.text.format.DateUtils;

import com.jalsania.bumpstobabes.R;
import com.jalsania.bumpstobabes.application.BumpsApplication;
import com.jalsania.bumpstobabes.servertime.ServerTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {
	
	/**
	 * 格式化为标签，今天/昨天/其他日期
	 * @param time
	 * @return
	 */
    public static String formatDateLabel(long time) {
        Calendar today = Calendar.getInstance();
        Calendar calToday = Calendar.getInstance();
        Calendar calYesterday = Calendar.getInstance();
        calToday.set(Calendar.YEAR, today.get(Calendar.YEAR));
        calToday.set(Calendar.MONTH, today.get(Calendar.MONTH));
        calToday.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        calToday.set(Calendar.HOUR_OF_DAY, 0);
        calToday.set(Calendar.MINUTE, 0);
        calToday.set(Calendar.SECOND, 0);
        calToday.set(Calendar.MILLISECOND, 0);
        calYesterday.set(Calendar.YEAR, today.get(Calendar.YEAR));
        calYesterday.set(Calendar.MONTH, today.get(Calendar.MONTH));
        // The lenient default calendar accepts day 0, so on the 1st of a month this rolls back to
        // the last day of the previous month.
        calYesterday.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
        calYesterday.set(Calendar.HOUR_OF_DAY, 0);
        calYesterday.set(Calendar.MINUTE, 0);
        calYesterday.set(Calendar.SECOND, 0);
        calYesterday.set(Calendar.MILLISECOND, 0);

        Date date = new Date(time);
        // From here on, today holds the input time, not the current one.
        today.setTime(date);
        // Any time at or after midnight today, including future times, is labelled today.
        if (today.after(calToday) || calToday.getTimeInMillis() == time) {
            return BumpsApplication.getInstance().getString(R.string.today);
        } else if (today.before(calToday) && (today.after(calYesterday) || calYesterday.getTimeInMillis() == time)) {
            return BumpsApplication.getInstance().getString(R.string.yesterday);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            return simpleDateFormat.format(date);
        }
    }

    /**
     * 格式化为相对时间，分钟前/小时前/日期
     * @param time
     * @return
     */
    public static String formatRelativeTime(long time){
    	long interval = ServerTime.getInstance().getCalendar().getTimeInMillis() - time;
    	// Negative intervals, meaning times ahead of the server clock, also count as just now.
    	if (interval < DateUtils.MINUTE_IN_MILLIS) {//one minute
      	  return BumpsApplication.getInstance().getString(R.string.just_now);
      } else if (interval < DateUtils.HOUR_IN_MILLIS) {//hour
      	  // Whole units are truncated: 119 seconds gives 1 minute, and in the next branch 90
      	  // minutes gives 1 hour.
      	  return BumpsApplication.getInstance().getString(R.string.sereval_minutes_ago, (interval/DateUtils.MINUTE_IN_MILLIS));
      } else if (interval < DateUtils.DAY_IN_MILLIS) {
    	  return BumpsApplication.getInstance().getString(R.string.sereval_hours_ago, (interval/DateUtils.HOUR_IN_MILLIS));
      } else if (interval < 5*DateUtils.DAY_IN_MILLIS) {
    	  return BumpsApplication.getInstance().getString(R.string.sereval_days_ago, (interval/DateUtils.DAY_IN_MILLIS));
      } else {
    	  // Five days or more show the full local date and time to the minute.
    	  SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
          return dateFormater.format(new Date(time));
      }
    }

}
