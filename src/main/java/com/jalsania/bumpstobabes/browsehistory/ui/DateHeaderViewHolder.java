/*
 * Shows the month and day for a date group header.
 */
package com.jalsania.bumpstobabes.browsehistory.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalsania.bumpstobabes.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHeaderViewHolder extends RecyclerView.ViewHolder {

  private TextView dateText;

  public DateHeaderViewHolder(View itemView) {
    super(itemView);
    dateText = (TextView) itemView.findViewById(R.id.mTextViewDate);
  }

  /**
   * The format uses the default locale and time zone. Only the month's leading zero is dropped, so
   * month 3, day 5 gives 3月05日.
   */
  public void bindDate(long time) {
    SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
    String date = format.format(new Date(time));
    if (date.charAt(0) == '0') {
      date = date.substring(1);
    }
    dateText.setText(date);
  }

}
