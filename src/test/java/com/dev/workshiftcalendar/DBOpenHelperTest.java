/*
 * Robolectric tests of the shift table that DBOpenHelper keeps. A fresh database must hold ID
 * followed by every name in CalendarScreen.COLUMNS at version 22, and a version-1 table must
 * upgrade to that same layout while keeping its rows. The save, read-by-date, read-by-month,
 * update and delete calls must touch the expected rows. The upgrade test then starts MainActivity
 * over the old row, to show that NULLs in the added columns still draw a normal cell.
 */
package com.dev.workshiftcalendar;

import static com.dev.workshiftcalendar.CalendarScreen.background;
import static com.dev.workshiftcalendar.CalendarScreen.byDay;
import static com.dev.workshiftcalendar.CalendarScreen.cell;
import static com.dev.workshiftcalendar.CalendarScreen.day;
import static com.dev.workshiftcalendar.CalendarScreen.format;
import static com.dev.workshiftcalendar.CalendarScreen.saveShift;
import static com.dev.workshiftcalendar.CalendarScreen.start;
import static com.dev.workshiftcalendar.CalendarScreen.text;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBOpenHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> columns(SQLiteDatabase database) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("PRAGMA table_info(eventstable)", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }

    /**
     * Expected layout: the ID key first, then the saved columns in COLUMNS order.
     */
    private static List<String> expectedColumns() {
        List<String> names = new ArrayList<>(Arrays.asList(CalendarScreen.COLUMNS));
        names.add(0, "ID");
        return names;
    }

    @Test
    public void freshDatabaseHoldsEveryColumn() {
        DBOpenHelper helper = new DBOpenHelper(context);
        assertEquals(expectedColumns(), columns(helper.getReadableDatabase()));
        // The version the database reports once the helper has opened it, whether it was created
        // fresh or upgraded.
        assertEquals(22, helper.getReadableDatabase().getVersion());
        helper.close();
    }

    @Test
    public void upgradeFromVersionOneKeepsRowsAndMatchesAFreshTable() {
        String date = format("yyyy-MM-dd", day(5));
        String month = format("MM", day(5));
        String year = format("yyyy", day(5));
        // Writes a version-1 file under the same name, EVENTS_DB, with only five data columns and
        // one row. DBOpenHelper then opens an older version and has to add every other column.
        SQLiteOpenHelper old = new SQLiteOpenHelper(context, "EVENTS_DB", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                database.execSQL("create table eventstable(ID INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, date TEXT, month TEXT, year TEXT, price TEXT)");
                database.execSQL("insert into eventstable(event, date, month, year, price) values ('8', ?, ?, ?, '10')", new Object[]{date, month, year});
            }

            // Left empty because this helper only ever opens the file at version 1.
            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        };
        // Opening runs onCreate and inserts the row; closing releases the file before DBOpenHelper
        // opens it.
        old.getWritableDatabase();
        old.close();

        DBOpenHelper helper = new DBOpenHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        // Added columns must follow the old ones in exactly the order a fresh table has.
        assertEquals(expectedColumns(), columns(database));
        try (Cursor cursor = helper.ReadEventsperMonth(month, year, database)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("8", cursor.getString(cursor.getColumnIndexOrThrow("event")));
            assertEquals("10", cursor.getString(cursor.getColumnIndexOrThrow("price")));
        }
        // Month and year match as exact text.
        try (Cursor cursor = helper.ReadEventsperMonth(month, year.substring(2), database)) {
            assertEquals(0, cursor.getCount());
        }
        helper.close();

        // The columns that the upgrade added are NULL in the old row: it shows its hours and
        // earnings, on the plain background of its day.
        View cell = cell(start(), 5);
        assertEquals("8", text(cell, R.id.events_id));
        // 80 is 8 h × price 10; the NULL overtime and amount columns add nothing.
        assertEquals("80", text(cell, R.id.earning));
        assertEquals(byDay(5, R.drawable.cell_current_date, R.drawable.cell_st_date, R.drawable.cell_sun_date, R.drawable.cell_simple), background(cell));
    }

    @Test
    public void savesReadsUpdatesAndDeletesRows() {
        // Two rows on day 5 and one on day 6, all in the current month, so the month query finds
        // three.
        long first = saveShift(5, "event", "8", "price", "10");
        long second = saveShift(5, "event", "6", "price", "12");
        saveShift(6, "event", "4");
        DBOpenHelper helper = new DBOpenHelper(context);
        SQLiteDatabase database = helper.getWritableDatabase();
        String date = format("yyyy-MM-dd", day(5));
        String month = format("MM", day(5));
        String year = format("yyyy", day(5));

        // Saving twice on one date stores two rows.
        try (Cursor cursor = helper.ReadEventForDate(date, database)) {
            assertEquals(2, cursor.getCount());
            // 27 columns: ID plus the 26 names in COLUMNS.
            assertEquals(27, cursor.getColumnCount());
        }
        try (Cursor cursor = helper.ReadEventsperMonth(month, year, database)) {
            assertEquals(3, cursor.getCount());
        }

        // Both calls take the row ID as a string. The null delete is expected to remove nothing,
        // which the later count of two confirms.
        helper.updateAllWithCommentId(String.valueOf(first), "late bus", database);
        helper.deleteAllWithCommentId(String.valueOf(second), database);
        helper.deleteAllWithCommentId(null, database);
        try (Cursor cursor = helper.ReadEventForDate(date, database)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(first, cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
            // The update writes the comment of that row and keeps its price.
            assertEquals("late bus", cursor.getString(cursor.getColumnIndexOrThrow("comment")));
            assertEquals("10", cursor.getString(cursor.getColumnIndexOrThrow("price")));
        }
        try (Cursor cursor = helper.ReadAllEvents(database)) {
            // The updated day-5 row and the day-6 row remain.
            assertEquals(2, cursor.getCount());
        }
        helper.close();
    }
}
