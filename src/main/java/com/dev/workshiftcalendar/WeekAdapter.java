/*
 * Shows six rows of week numbers drawn from a flat list of dates, read seven per row, so row n
 * starts at index 7n. getView computes each row's number from the date at index 7n+1, using
 * Sunday-first weeks that need at least three days in week one. It paints the row stored in pos
 * blue, and setPosPrev changes that row and redraws the list. Screen values read from MainActivity
 * change the text size and row height on two screen shapes. The getWeek methods read week numbers
 * at other offsets from a row's first date. dates needs at least 37 entries, since row 5 reads
 * index 36.
 */
package com.dev.workshiftcalendar;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekAdapter extends ArrayAdapter {
    private final LayoutInflater inflater;
    private final List<Date> dates;
    private boolean[] selections;
    /**
     * Row painted blue in getView. The start value 8 lies outside rows 0 to 5, and the constructor
     * assigns it back unchanged, so no row is blue until setPosPrev is called.
     */
    private int pos = 8;

    public WeekAdapter(Context context, List<Date> dates) {
        // The base adapter gets no items; getCount and getItem are overridden to read from dates
        // instead.
        super(context, R.layout.week_cell_layout);
        this.inflater = LayoutInflater.from(context);
        this.dates = dates;
        // One flag per row, sized to match getCount.
        this.selections = new boolean[6];
        pos = getPosPrev();
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public Object getItem(int position) {
        // Row n maps to index 7n, so row 2 returns dates.get(14).
        return dates.get(7 * position);
    }

    @Override
    public int getPosition(Object item) {
        // The row whose getItem is item, or -1.
        for (int position = 0; position < getCount(); position++) {
            if (getItem(position).equals(item)) {
                return position;
            }
        }
        return -1;
    }

    public int getPosPrev() {
        return pos;
    }
    /**
     * notifyDataSetChanged makes the list call getView again, so the blue moves to the new row.
     */
    public void setPosPrev(int position) {
        this.pos = position;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        if (convertView == null) {
            view = inflater.inflate(R.layout.week_cell_layout, parent, false);
            holder = new ViewHolder(view);
            // The tag stores the holder so a recycled view can reuse its looked-up TextView in the
            // else branch.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Copied into doubles so that screenWidth/screenHeight is a fractional ratio and not
        // integer division.
        double screenWidth = MainActivity.width;
        double screenHeight = MainActivity.height;
        double currentDensity = MainActivity.dpi;
        // For example, 1080 by 1776 gives about 0.608, which lies inside the 0.605 to 0.62 band.
        // On screens outside both cases the inflated layout keeps its own sizes.
        if (screenWidth == 1080 && (screenWidth/screenHeight) <= 0.62 && (screenWidth/screenHeight) >= 0.605 && currentDensity != 160) {
            holder.week_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            // 55 dp is converted to pixels by hand: at 480 dpi, 55 * 3 = 165 px.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (55 * (currentDensity / 160))));

        }
        if (screenWidth == 480 && screenHeight <= 900 && currentDensity != 160) {
            // The size is converted from dp by hand, like the row height, so the unit is pixels. At
            // 320 dpi this gives 10 * 2 = 20 px.
            holder.week_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (10 * (currentDensity / 160)));
            // At 240 dpi, 45 * 1.5 = 67.5, which the int cast cuts to 67 px.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (45*(currentDensity / 160))));
        }
        //week
        Date firstDayOfWeek = dates.get(7 * position + 1);
        Calendar cal = Calendar.getInstance();
        // With Sunday as the first day, week 1 is the first week that has at least three of its
        // days in the new year.
        cal.setMinimalDaysInFirstWeek(3);
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.setTime(firstDayOfWeek);
        holder.week_number.setText(String.valueOf(cal.get(Calendar.WEEK_OF_YEAR)));
        if (selections[position]) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.bgColorDark));
        } else {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.bgColorDark));
        }
        // Set after the colour above, so the blue replaces it.
        if (position == getPosPrev()) {
            view.setBackgroundColor(getContext().getResources().getColor(R.color.color_blue));
        }
        return view;

    }
    public int getWeek(int selectedDatePosition) {
        // Starts at index 7n and moves one day forward. Unlike getView, it keeps the Calendar's
        // default first day of week and minimal days.
        Date firstDayOfWeek = dates.get(7 * selectedDatePosition);
        Calendar cal = Calendar.getInstance();
        cal.setTime(firstDayOfWeek);
        // go to next day to get next week
        cal.add(Calendar.DAY_OF_WEEK, 1);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }
     public int getWeekSun(int selectedDatePosition) {
        Date firstDayOfWeek = dates.get(7 * selectedDatePosition);
        Calendar cal = Calendar.getInstance();
        cal.setTime(firstDayOfWeek);
        // Logs the start date with its week, moves 8 days ahead, then logs the new date and week.
        Log.e("log", "первый день недели Sun = "+firstDayOfWeek+" week =   "+cal.get(Calendar.WEEK_OF_YEAR));
        // Adding to DAY_OF_WEEK moves the date by whole days and rolls into later weeks and
        // months.
        cal.add(Calendar.DAY_OF_WEEK, 8);
        Log.e("log", "последний день недели Sun = "+cal.getTime()+" week =   "+cal.get(Calendar.WEEK_OF_YEAR));
        return cal.get(Calendar.WEEK_OF_YEAR);
    }
    public int getWeekSun2(int selectedDatePosition) {
        Date firstDayOfWeek = dates.get(7 * selectedDatePosition);
        Calendar cal = Calendar.getInstance();
        cal.setMinimalDaysInFirstWeek(3);
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.setTime(firstDayOfWeek);
        // Uses the same week rules as getView, read six days after the row's first date.
        cal.add(Calendar.DAY_OF_WEEK, 6);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }
    public int getWeekSun3(int selectedDatePosition) {
        Date firstDayOfWeek = dates.get(7 * selectedDatePosition);
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        cal.setMinimalDaysInFirstWeek(3);
        cal.setTime(firstDayOfWeek);
        // Same rules as getWeekSun2, but read seven days later.
        cal.add(Calendar.DAY_OF_WEEK, 7);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Caches the findViewById lookup so that recycled rows skip it.
     */
    private class ViewHolder {
        final TextView week_number;

        ViewHolder(View view) {
            week_number = view.findViewById(R.id.week_number);
        }
    }
}
