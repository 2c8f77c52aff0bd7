/*
 * Robolectric tests of the four pay-period settings. For week and half, tapping the period column
 * swaps the calendar grid's adapter and tints the chosen week or half blue. For days and
 * monthFrom, starting with a start date selects the shading adapter. Each case saves the same
 * overtime shift plus a FULL_SHIFT day, then checks the shift's totals, the per-day backgrounds,
 * and that a reused cell drops the previous day's content. The last tests pin the
 * month-from-the-1st boundary and check that a missing or unparsable setting falls back to the
 * plain MyGridAdapter.
 */
package com.dev.workshiftcalendar;

import static com.dev.workshiftcalendar.CalendarScreen.background;
import static com.dev.workshiftcalendar.CalendarScreen.byDay;
import static com.dev.workshiftcalendar.CalendarScreen.calendarGrid;
import static com.dev.workshiftcalendar.CalendarScreen.cell;
import static com.dev.workshiftcalendar.CalendarScreen.day;
import static com.dev.workshiftcalendar.CalendarScreen.format;
import static com.dev.workshiftcalendar.CalendarScreen.lastDayOfMonth;
import static com.dev.workshiftcalendar.CalendarScreen.start;
import static com.dev.workshiftcalendar.CalendarScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayPeriodTest {

    /**
     * Expected drawable for a day inside the selected week or half, chosen by today, Saturday,
     * Sunday or another day.
     */
    private static int blue(int day) {
        return byDay(day, R.drawable.cell_current_blue, R.drawable.cell_blue_sat, R.drawable.cell_blue_sun, R.drawable.cell_blue);
    }

    /**
     * Expected drawable for a day outside the selection, the same as on the plain month grid.
     */
    private static int plain(int day) {
        return byDay(day, R.drawable.cell_current_date, R.drawable.cell_st_date, R.drawable.cell_sun_date, R.drawable.cell_simple);
    }

    /**
     * Days of a shaded period. Today uses cell_sun_date_event, and an ordinary weekday uses
     * cell_sun_date.
     */
    private static int dark(int day) {
        return byDay(day, R.drawable.cell_sun_date_event, R.drawable.cell_sat_dark, R.drawable.cell_sun_dark, R.drawable.cell_sun_date);
    }

    /**
     * Days of the unshaded period: only Sunday differs from plain, using cell_sun_light.
     */
    private static int light(int day) {
        return byDay(day, R.drawable.cell_current_date, R.drawable.cell_st_date, R.drawable.cell_sun_light, R.drawable.cell_simple);
    }

    /**
     * The shift saved below: 8 h + 1.5 h under rule "$" at 15 gives 9:30 and 102.5, whichever
     * adapter draws the cell.
     */
    private static void assertShift(MainActivity activity, int day) {
        assertEquals("9:30", text(cell(activity, day), R.id.events_id));
        assertEquals("102.5", text(cell(activity, day), R.id.earning));
    }

    private static void saveShift(int day) {
        CalendarScreen.saveShift(day, "event", "8", "price", "10", "eventOvertime", "1.5", "priceOvertime", "15", "rateCalc", "$");
    }

    @Test
    public void weekColumnSelectsTheTappedWeek() {
        // Row 2 holds grid cells 14 to 20, all in the shown month; the 15th is always among them.
        saveShift(15);
        CalendarScreen.saveShift(16, CalendarScreen.FULL_SHIFT);
        MainActivity activity = start("period", "week");
        GridView weeks = activity.findViewById(R.id.period_grid);
        GridView grid = calendarGrid(activity);
        assertEquals(View.VISIBLE, weeks.getVisibility());
        // One period row for each of the grid's six week rows.
        assertEquals(6, weeks.getAdapter().getCount());
        assertTrue(grid.getAdapter() instanceof MyGridAdapter);
        int dark = activity.getResources().getColor(R.color.bgColorDark);
        // Before any tap no row is selected, so row 2 has the dark background.
        assertEquals(dark, ((ColorDrawable) weeks.getAdapter().getView(2, null, weeks).getBackground()).getColor());
        Calendar firstOfRow = Calendar.getInstance();
        firstOfRow.setTime((Date) grid.getAdapter().getItem(14));
        int firstDay = firstOfRow.get(Calendar.DAY_OF_MONTH);

        // Tapping row 2 marks it and gives the grid a MyGridAdapterWeek bounded by cells 14 and
        // 20.
        weeks.performItemClick(null, 2, 2);
        assertTrue(grid.getAdapter() instanceof MyGridAdapterWeek);
        assertEquals(activity.getResources().getColor(R.color.color_blue), ((ColorDrawable) weeks.getAdapter().getView(2, null, weeks).getBackground()).getColor());
        assertEquals(dark, ((ColorDrawable) weeks.getAdapter().getView(3, null, weeks).getBackground()).getColor());
        // Also checks the day before and the day after the row, which must stay plain; row 2
        // starts between the 9th and 15th, so both days are in the month.
        for (int day = firstDay - 1; day <= firstDay + 7; day++) {
            boolean selected = day >= firstDay && day <= firstDay + 6;
            assertEquals("day " + day, selected ? blue(day) : plain(day), background(cell(activity, day)));
        }
        assertShift(activity, 15);
        CalendarScreen.assertRecycledCellIsCleared(activity, 16, 17);
    }

    @Test
    public void halfColumnSelectsTheTappedHalf() {
        saveShift(20);
        CalendarScreen.saveShift(21, CalendarScreen.FULL_SHIFT);
        MainActivity activity = start("period", "half");
        GridView halves = activity.findViewById(R.id.period_grid);
        assertEquals(View.VISIBLE, halves.getVisibility());
        assertEquals(2, halves.getAdapter().getCount());
        // Before a tap both halves use cell_st_date, since the adapter was built with -1, no
        // selection.
        assertEquals(R.drawable.cell_st_date, background(halves.getAdapter().getView(0, null, halves)));
        assertEquals(R.drawable.cell_st_date, background(halves.getAdapter().getView(1, null, halves)));

        // Half 1 runs from the 16th to the last day, so every day from the 16th turns blue.
        halves.performItemClick(null, 1, 1);
        assertTrue(calendarGrid(activity).getAdapter() instanceof MyGridAdapterPeriodHalf);
        assertEquals(R.drawable.cell_st_date, background(halves.getAdapter().getView(0, null, halves)));
        assertEquals(R.drawable.cell_current_blue, background(halves.getAdapter().getView(1, null, halves)));
        for (int day = 1; day <= lastDayOfMonth(); day++) {
            assertEquals("day " + day, day >= 16 ? blue(day) : plain(day), background(cell(activity, day)));
        }
        assertShift(activity, 20);
        CalendarScreen.assertRecycledCellIsCleared(activity, 21, 22);

        // Switching to half 0 replaces the adapter, so the 16th onward must go back to plain.
        halves.performItemClick(null, 0, 0);
        for (int day = 1; day <= lastDayOfMonth(); day++) {
            assertEquals("day " + day, day <= 15 ? blue(day) : plain(day), background(cell(activity, day)));
        }
        GridView grid = calendarGrid(activity);
        // Cells of the next month stay inactive whichever half is chosen.
        assertEquals(R.drawable.cell_inactive, background(grid.getAdapter().getView(41, null, grid)));
    }

    @Test
    public void rotationShadesAlternateBlocksFromTheStartDate() {
        saveShift(5);
        CalendarScreen.saveShift(6, CalendarScreen.FULL_SHIFT);
        // Three-day blocks from the 1st alternate between dark and light: days 1–3 dark, 4–6
        // light, 7–9 dark, hence (day - 1) / 3 % 2.
        MainActivity activity = start("period", "days", "dateFirstSelect", format("yyyy-MM-dd", day(1)), "periodWork", 3);
        assertTrue(calendarGrid(activity).getAdapter() instanceof MyGridAdapterPeriod);
        for (int day = 1; day <= lastDayOfMonth(); day++) {
            assertEquals("day " + day, (day - 1) / 3 % 2 == 0 ? dark(day) : light(day), background(cell(activity, day)));
        }
        assertShift(activity, 5);
        CalendarScreen.assertRecycledCellIsCleared(activity, 6, 7);
        // Days before the start date belong to no period.
        GridView grid = calendarGrid(activity);
        Calendar before = Calendar.getInstance();
        before.setTime((Date) grid.getAdapter().getItem(0));
        // When the grid starts on the 1st, there is no earlier day to check.
        if (before.get(Calendar.DAY_OF_MONTH) != 1) {
            int dayOfWeek = before.get(Calendar.DAY_OF_WEEK);
            // Cell 0 is the week's first day: a Sunday there gets cell_sun_light, and any other
            // weekday gets cell_simple.
            assertEquals(dayOfWeek == Calendar.SUNDAY ? R.drawable.cell_sun_light : R.drawable.cell_simple, background(grid.getAdapter().getView(0, null, grid)));
        }
    }

    @Test
    public void monthFromDateShadesThePeriodFromItsDay() {
        saveShift(12);
        CalendarScreen.saveShift(13, CalendarScreen.FULL_SHIFT);
        // Periods start on day 10, so days 10 onward are dark and days 1 to 9 are light.
        MainActivity activity = start("period", "monthFrom", "dateFirstSelect", format("yyyy-MM-dd", day(10)));
        assertTrue(calendarGrid(activity).getAdapter() instanceof MyGridAdapterPeriodMonth);
        for (int day = 1; day <= lastDayOfMonth(); day++) {
            assertEquals("day " + day, day >= 10 ? dark(day) : light(day), background(cell(activity, day)));
        }
        assertShift(activity, 12);
        CalendarScreen.assertRecycledCellIsCleared(activity, 13, 14);
    }

    @Test
    public void monthFromTheFirstEndsOnTheLastDayOfTheMonth() {
        // March 2021, in a grid from Sunday, February 28, with periods from March 1.
        Calendar shown = Calendar.getInstance();
        shown.set(2021, Calendar.MARCH, 15);
        Calendar day = (Calendar) shown.clone();
        // Day 0 of March rolls back to February 28, the grid's first cell, so cell 1 is March 1
        // and cell 31 is March 31.
        day.set(Calendar.DAY_OF_MONTH, 0);
        List<Date> dates = new ArrayList<>();
        while (dates.size() < 42) {
            dates.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The period day is 1, starting from dates.get(1), March 1. The event list is empty, so
        // only the backgrounds are tested.
        MyGridAdapterPeriodMonth adapter = new MyGridAdapterPeriodMonth(RuntimeEnvironment.getApplication(), dates, shown, new ArrayList<>(), 1, dates.get(1), null, null, false, "", false);
        // Wednesday, March 31, is dark, the period's last day; Thursday, April 1, is light.
        assertEquals(R.drawable.cell_sun_date, background(adapter.getView(31, null, null)));
        assertEquals(R.drawable.cell_simple, background(adapter.getView(32, null, null)));
    }

    @Test
    public void periodsWithoutTheirSettingsShowThePlainMonth() {
        String start = format("yyyy-MM-dd", day(1));
        // Without periodWork the stored value reads as 0, which is below 1, so neither the period
        // column nor a shading adapter appears.
        assertEquals(View.GONE, start("period", "days", "dateFirstSelect", start).findViewById(R.id.period_grid).getVisibility());
        // An explicit periodWork of 0 is refused the same way.
        assertEquals(MyGridAdapter.class, calendarGrid(start("period", "days", "dateFirstSelect", start, "periodWork", 0)).getAdapter().getClass());
        // Without dateFirstSelect, parsing "" fails and the date stays null.
        assertEquals(MyGridAdapter.class, calendarGrid(start("period", "days", "periodWork", 3)).getAdapter().getClass());
        assertEquals(MyGridAdapter.class, calendarGrid(start("period", "monthFrom")).getAdapter().getClass());
        // An unparsable date falls back to the plain month, just like a missing one.
        assertEquals(MyGridAdapter.class, calendarGrid(start("period", "monthFrom", "dateFirstSelect", "soon")).getAdapter().getClass());
    }
}
