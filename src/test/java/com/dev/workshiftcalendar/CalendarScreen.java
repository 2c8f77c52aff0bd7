package com.dev.workshiftcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Test helpers: shifts saved through DBOpenHelper, MainActivity started with settings, and the
 * cells it shows for days of the current month.
 */
final class CalendarScreen {
    /** A shift that fills every part of a cell: blue overtime hours, a letter, the dot and a colour. */
    static final String[] FULL_SHIFT = {"event", "8", "price", "10", "eventOvertime", "1", "priceOvertime", "15", "rateCalc", "$", "premia", "5", "comment", "late bus", "color", "2"};
    static final String[] COLUMNS = {"event", "date", "month", "year", "price", "eventOvertime", "priceOvertime", "comment", "color", "colorName", "rateCalc", "eventOvertimeTwo", "priceOvertimeTwo", "rateCalcTwo", "eventOvertimeThree", "priceOvertimeThree", "rateCalcThree", "avanse", "kommandir", "premia", "shtraf", "sickleave", "begintime", "endtime", "breaktime", "gratuity"};

    private CalendarScreen() {
    }

    /** Day of the current month, at the current time of day. */
    static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return calendar;
    }

    static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    /** Saves a shift on a day of the current month; unnamed columns are "", color is 5 (none). */
    static long saveShift(int dayOfMonth, String... columnsAndValues) {
        Map<String, String> values = new HashMap<>();
        for (String column : COLUMNS) {
            values.put(column, "");
        }
        values.put("date", format("yyyy-MM-dd", day(dayOfMonth)));
        values.put("month", format("MM", day(dayOfMonth)));
        values.put("year", format("yyyy", day(dayOfMonth)));
        values.put("color", "5");
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put(columnsAndValues[i], columnsAndValues[i + 1]);
        }
        DBOpenHelper helper = new DBOpenHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase database = helper.getWritableDatabase();
        long id = helper.SaveEvent(values.get("event"), values.get("date"), values.get("month"), values.get("year"), values.get("price"), values.get("eventOvertime"), values.get("priceOvertime"), values.get("comment"), Integer.valueOf(values.get("color")), values.get("colorName"), values.get("rateCalc"), values.get("eventOvertimeTwo"), values.get("priceOvertimeTwo"), values.get("rateCalcTwo"), values.get("eventOvertimeThree"), values.get("priceOvertimeThree"), values.get("rateCalcThree"), values.get("avanse"), values.get("kommandir"), values.get("premia"), values.get("shtraf"), values.get("sickleave"), values.get("begintime"), values.get("endtime"), values.get("breaktime"), values.get("gratuity"), database);
        helper.close();
        return id;
    }

    /** Starts MainActivity after putting the given settings (String, Boolean or Integer values). */
    static MainActivity start(Object... settingsAndValues) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear();
        for (int i = 0; i < settingsAndValues.length; i += 2) {
            String key = (String) settingsAndValues[i];
            Object value = settingsAndValues[i + 1];
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                editor.putString(key, (String) value);
            }
        }
        editor.commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static GridView calendarGrid(MainActivity activity) {
        return activity.findViewById(R.id.calendar_grid);
    }

    /** The grid position of a day of the shown month. */
    static int position(MainActivity activity, int dayOfMonth) {
        Adapter adapter = calendarGrid(activity).getAdapter();
        String wanted = format("yyyy-MM-dd", day(dayOfMonth));
        for (int position = 0; position < adapter.getCount(); position++) {
            if (new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format((Date) adapter.getItem(position)).equals(wanted)) {
                return position;
            }
        }
        throw new AssertionError("no cell for day " + dayOfMonth);
    }

    /** The calendar cell that the grid's current adapter draws for a day of the shown month. */
    static View cell(MainActivity activity, int dayOfMonth) {
        GridView grid = calendarGrid(activity);
        return grid.getAdapter().getView(position(activity, dayOfMonth), null, grid);
    }

    /**
     * Draws a day of the next month, then a day with FULL_SHIFT, then a day without a shift into
     * one view, as a scrolling grid recycles a cell: it must show what a new cell of that day shows.
     */
    static void assertRecycledCellIsCleared(MainActivity activity, int shiftDay, int emptyDay) {
        GridView grid = calendarGrid(activity);
        View recycled = grid.getAdapter().getView(41, null, grid);
        recycled = grid.getAdapter().getView(position(activity, shiftDay), recycled, grid);
        assertEquals("B", text(recycled, R.id.char_label));
        recycled = grid.getAdapter().getView(position(activity, emptyDay), recycled, grid);
        View fresh = cell(activity, emptyDay);
        for (int id : new int[]{R.id.calendar_day, R.id.events_id, R.id.earning, R.id.char_label}) {
            assertEquals(text(fresh, id), text(recycled, id));
            assertEquals(((TextView) fresh.findViewById(id)).getCurrentTextColor(), ((TextView) recycled.findViewById(id)).getCurrentTextColor());
        }
        assertEquals(View.GONE, recycled.findViewById(R.id.dot).getVisibility());
        assertNull(recycled.findViewById(R.id.cell_top).getBackground());
        assertEquals(background(fresh), background(recycled));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Picks the drawable that a cell of this day takes: today's first, then Saturday, Sunday, other. */
    static int byDay(int dayOfMonth, int today, int saturday, int sunday, int other) {
        if (dayOfMonth == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            return today;
        }
        int dayOfWeek = day(dayOfMonth).get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SATURDAY ? saturday : dayOfWeek == Calendar.SUNDAY ? sunday : other;
    }

    static int lastDayOfMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
