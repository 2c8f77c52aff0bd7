package com.dev.workshiftcalendar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows the current month of stored shifts in a seven-column grid, with the pay period chosen by
 * the "period" setting: month, week, half, days or monthFrom.
 */
public class MainActivity extends Activity {
    // Screen size in pixels and density, read by the adapters to size their cells.
    public static int width;
    public static int height;
    public static int dpi;

    private final List<Date> dates = new ArrayList<>();
    private final List<Events> events = new ArrayList<>();
    private final Calendar currentDate = Calendar.getInstance();
    private boolean isCheck_tax;
    private String taxValue;
    private boolean isCheck_tax_bonus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        dpi = metrics.densityDpi;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        isCheck_tax = preferences.getBoolean("isCheck_tax", false);
        taxValue = preferences.getString("taxValue", "");
        isCheck_tax_bonus = preferences.getBoolean("isCheck_tax_bonus", false);

        // Six rows of seven days from the first day of the week on or before the 1st. Every date
        // keeps the current time of day, since the period adapters compare whole timestamps.
        Calendar monthCalendar = (Calendar) currentDate.clone();
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstOfMonth = (monthCalendar.get(Calendar.DAY_OF_WEEK) - monthCalendar.getFirstDayOfWeek() + 7) % 7;
        monthCalendar.add(Calendar.DAY_OF_MONTH, -firstOfMonth);
        while (dates.size() < 42) {
            dates.add(monthCalendar.getTime());
            monthCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        readEvents();

        GridView calendarGrid = findViewById(R.id.calendar_grid);
        GridView periodGrid = findViewById(R.id.period_grid);
        calendarGrid.setAdapter(new MyGridAdapter(this, dates, currentDate, events, isCheck_tax, taxValue, isCheck_tax_bonus));

        String period = preferences.getString("period", "month");
        int periodWork = preferences.getInt("periodWork", 0);
        Date dateFirstSelect = null;
        try {
            dateFirstSelect = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(preferences.getString("dateFirstSelect", ""));
        } catch (ParseException e) {
            // No start date: the rotation and month-from-date periods fall back to the month.
        }

        if (period.equals("week")) {
            WeekAdapter weekAdapter = new WeekAdapter(this, dates);
            periodGrid.setAdapter(weekAdapter);
            periodGrid.setVisibility(View.VISIBLE);
            periodGrid.setOnItemClickListener((parent, view, row, id) -> {
                weekAdapter.setPosPrev(row);
                calendarGrid.setAdapter(new MyGridAdapterWeek(this, dates, currentDate, events, dates.get(7 * row), dates.get(7 * row + 6), isCheck_tax, taxValue, isCheck_tax_bonus));
            });
        } else if (period.equals("half")) {
            // Half 1 runs from the 1st to the 15th, half 2 from the 16th to the month's last day.
            int lastOfMonth = firstOfMonth + currentDate.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
            PeriodHalfAdapter halfAdapter = new PeriodHalfAdapter(this, dates, -1);
            periodGrid.setAdapter(halfAdapter);
            periodGrid.setVisibility(View.VISIBLE);
            periodGrid.setOnItemClickListener((parent, view, half, id) -> {
                halfAdapter.setPosPrev(half);
                Date first = dates.get(half == 0 ? firstOfMonth : firstOfMonth + 15);
                Date last = dates.get(half == 0 ? firstOfMonth + 14 : lastOfMonth);
                calendarGrid.setAdapter(new MyGridAdapterPeriodHalf(this, dates, currentDate, events, first, last, isCheck_tax, taxValue, isCheck_tax_bonus));
            });
        } else if (period.equals("days") && dateFirstSelect != null && periodWork >= 1) {
            calendarGrid.setAdapter(new MyGridAdapterPeriod(this, dates, currentDate, events, dateFirstSelect, periodWork, null, null, isCheck_tax, taxValue, isCheck_tax_bonus));
        } else if (period.equals("monthFrom") && dateFirstSelect != null) {
            Calendar firstCalendar = Calendar.getInstance();
            firstCalendar.setTime(dateFirstSelect);
            calendarGrid.setAdapter(new MyGridAdapterPeriodMonth(this, dates, currentDate, events, firstCalendar.get(Calendar.DAY_OF_MONTH), dateFirstSelect, null, null, isCheck_tax, taxValue, isCheck_tax_bonus));
        }
    }

    /**
     * Reads the shown month's shift rows; month and year are stored as "MM" and "yyyy".
     */
    private void readEvents() {
        DBOpenHelper dbOpenHelper = new DBOpenHelper(this);
        SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
        Cursor cursor = dbOpenHelper.ReadEventsperMonth(new SimpleDateFormat("MM", Locale.ENGLISH).format(currentDate.getTime()),
                new SimpleDateFormat("yyyy", Locale.ENGLISH).format(currentDate.getTime()), database);
        while (cursor.moveToNext()) {
            events.add(new Events(text(cursor, "date"), text(cursor, "event"), text(cursor, "price"),
                    text(cursor, "eventOvertime"), text(cursor, "priceOvertime"), text(cursor, "rateCalc"),
                    text(cursor, "eventOvertimeTwo"), text(cursor, "priceOvertimeTwo"), text(cursor, "rateCalcTwo"),
                    text(cursor, "eventOvertimeThree"), text(cursor, "priceOvertimeThree"), text(cursor, "rateCalcThree"),
                    text(cursor, "comment"), color(cursor), text(cursor, "avanse"),
                    text(cursor, "kommandir"), text(cursor, "premia"), text(cursor, "shtraf"), text(cursor, "sickleave"),
                    text(cursor, "gratuity")));
        }
        cursor.close();
        dbOpenHelper.close();
    }

    // Rows kept from an older database hold NULL in the columns that onUpgrade added: a NULL text
    // reads as "", the adapters' empty field, and a NULL color as -1, their "no event colour".
    private static String text(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }

    private static int color(Cursor cursor) {
        int index = cursor.getColumnIndexOrThrow("color");
        return cursor.isNull(index) ? -1 : cursor.getInt(index);
    }
}
