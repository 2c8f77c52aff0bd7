/*
 * Robolectric tests that save shifts, start MainActivity with chosen settings and read back the
 * calendar cells it draws. They cover hours and earnings under each overtime rule, marker letters
 * and the comment dot, the tax switch, and the backgrounds for today, weekends, event colours and
 * days outside the month. One test builds each of the five grid adapters directly to check that a
 * null overtime count is treated as none. Expected values are worked out from the saved hours and
 * prices, so a change to a pay rule means changing these numbers.
 */
package com.dev.workshiftcalendar;

import static com.dev.workshiftcalendar.CalendarScreen.background;
import static com.dev.workshiftcalendar.CalendarScreen.byDay;
import static com.dev.workshiftcalendar.CalendarScreen.cell;
import static com.dev.workshiftcalendar.CalendarScreen.saveShift;
import static com.dev.workshiftcalendar.CalendarScreen.start;
import static com.dev.workshiftcalendar.CalendarScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheMonthWithItsShifts() {
        // 8 h plus 1.5 h of overtime shows as 9:30, and rule "$" pays 8 × 10 + 1.5 × 15 = 102.5.
        saveShift(2, "event", "8", "price", "10", "eventOvertime", "1.5", "priceOvertime", "15", "rateCalc", "$");
        MainActivity activity = start();

        GridView grid = CalendarScreen.calendarGrid(activity);
        assertTrue(grid.getAdapter() instanceof MyGridAdapter);
        // With no period setting the month period applies: only the calendar grid shows, and there
        // is no period column.
        assertEquals(View.GONE, activity.findViewById(R.id.period_grid).getVisibility());
        assertEquals(42, grid.getAdapter().getCount());
        // The first row starts on the first day of the week, on or before the 1st.
        Calendar first = Calendar.getInstance();
        first.setTime((Date) grid.getAdapter().getItem(0));
        assertEquals(first.getFirstDayOfWeek(), first.get(Calendar.DAY_OF_WEEK));
        // The first cell is either the 1st itself or a day of the previous month.
        assertTrue(first.get(Calendar.DAY_OF_MONTH) == 1 || first.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH));

        View shift = cell(activity, 2);
        assertEquals("2", text(shift, R.id.calendar_day));
        assertEquals("9:30", text(shift, R.id.events_id));
        assertEquals("102.5", text(shift, R.id.earning));
        assertEquals("", text(cell(activity, 3), R.id.events_id));
        // The density of Robolectric's default screen, which onCreate copies into the static
        // field.
        assertEquals(160, MainActivity.dpi);
    }

    @Test
    public void paysEachOvertimeRule() {
        // Rule "K" multiplies the base price: 8 × 10 + 2 × 1.5 × 10 = 110.
        saveShift(3, "event", "8", "price", "10", "eventOvertime", "2", "priceOvertime", "1.5", "rateCalc", "K");
        // Rule "%" takes a percentage of the base price: 80 + 2 × 200 % × 10 = 120.
        saveShift(4, "event", "8", "price", "10", "eventOvertime", "2", "priceOvertime", "200", "rateCalc", "%");
        // Second and third slots only: 80 + 1 × 20 + 0.25 × 100 % × 10 = 102.5, and 8 + 1 + 0.25
        // hours shows as 9:15.
        saveShift(5, "event", "8", "price", "10", "eventOvertimeTwo", "1", "priceOvertimeTwo", "20", "rateCalcTwo", "$",
                "eventOvertimeThree", "0.25", "priceOvertimeThree", "100", "rateCalcThree", "%");
        saveShift(6, "event", "7.5", "price", "10");
        MainActivity activity = start();

        assertEquals("10", text(cell(activity, 3), R.id.events_id));
        assertEquals("110", text(cell(activity, 3), R.id.earning));
        assertEquals("120", text(cell(activity, 4), R.id.earning));
        assertEquals("9:15", text(cell(activity, 5), R.id.events_id));
        assertEquals("102.5", text(cell(activity, 5), R.id.earning));
        // Overtime turns the hours blue; a plain shift keeps the layout's colour.
        int blue = activity.getResources().getColor(R.color.color_blue);
        assertEquals(blue, ((TextView) cell(activity, 5).findViewById(R.id.events_id)).getCurrentTextColor());
        assertEquals("7:30", text(cell(activity, 6), R.id.events_id));
        assertTrue(blue != ((TextView) cell(activity, 6).findViewById(R.id.events_id)).getCurrentTextColor());
    }

    @Test
    public void everyGridCountsANullOvertimeAsNone() {
        // Each adapter's blue check lets an overtime count be null; the totals must too.
        Calendar shown = Calendar.getInstance();
        shown.set(2021, Calendar.MARCH, 10);
        Date day = shown.getTime();
        List<Date> dates = Collections.singletonList(day);
        // The overtime hour fields are null, the prices are empty and the colour is 5. Each
        // adapter gets a one-day list, and must still show 8 hours and 80.
        List<Events> events = Collections.singletonList(new Events("2021-03-10", "8", "10", null, "", "", null, "", "", null, "", "", "", 5, "", "", "", "", "", ""));
        Context context = RuntimeEnvironment.getApplication();
        for (Adapter adapter : new Adapter[]{new MyGridAdapter(context, dates, shown, events, false, "", false),
                new MyGridAdapterWeek(context, dates, shown, events, day, day, false, "", false),
                new MyGridAdapterPeriodHalf(context, dates, shown, events, day, day, false, "", false),
                new MyGridAdapterPeriod(context, dates, shown, events, day, 1, null, null, false, "", false),
                new MyGridAdapterPeriodMonth(context, dates, shown, events, 10, day, null, null, false, "", false)}) {
            View cell = adapter.getView(0, null, null);
            assertEquals(adapter.getClass().getSimpleName(), "8", text(cell, R.id.events_id));
            assertEquals(adapter.getClass().getSimpleName(), "80", text(cell, R.id.earning));
        }
    }

    @Test
    public void showsMarkerLettersAndTheCommentDot() {
        // No hours, every amount filled and a comment, so all six letters and the dot appear.
        saveShift(7, "avanse", "100", "kommandir", "10", "premia", "5", "shtraf", "3", "sickleave", "7", "gratuity", "2", "comment", "late bus");
        // Amounts without a comment: the letters B and G appear, but no dot.
        saveShift(8, "event", "8", "price", "10", "premia", "5", "gratuity", "1");
        saveShift(10, CalendarScreen.FULL_SHIFT);
        MainActivity activity = start();

        View markers = cell(activity, 7);
        assertEquals("ATBFSG", text(markers, R.id.char_label));
        // No hours: the amounts alone give 10 + 5 - 3 + 7 + 2; the advance is not added.
        assertEquals("", text(markers, R.id.events_id));
        assertEquals("21", text(markers, R.id.earning));
        assertEquals(View.VISIBLE, markers.findViewById(R.id.dot).getVisibility());
        assertEquals("BG", text(cell(activity, 8), R.id.char_label));
        assertEquals(View.GONE, cell(activity, 8).findViewById(R.id.dot).getVisibility());
        CalendarScreen.assertRecycledCellIsCleared(activity, 10, 11);
    }

    @Test
    public void takesTaxOnlyWhenSwitchedOn() {
        // Pay of 10 × 10 = 100, plus gratuity 20 and kommandir 10, minus shtraf 5, gives 125
        // before tax.
        saveShift(9, "event", "10", "price", "10", "gratuity", "20", "kommandir", "10", "shtraf", "5");

        assertEquals("125", text(cell(start("isCheck_tax", false, "taxValue", "13"), 9), R.id.earning));
        assertEquals("125", text(cell(start("isCheck_tax", true, "taxValue", ""), 9), R.id.earning));
        assertEquals("125", text(cell(start("isCheck_tax", true, "taxValue", "0"), 9), R.id.earning));
        // 13 % of the pay alone; kommandir and shtraf are never taxed.
        assertEquals("112", text(cell(start("isCheck_tax", true, "taxValue", "13"), 9), R.id.earning));
        // With the bonus flag the gratuity is taxed too: 125 - 13 % of 120.
        assertEquals("109.4", text(cell(start("isCheck_tax", true, "taxValue", "13", "isCheck_tax_bonus", true), 9), R.id.earning));
    }

    @Test
    public void coloursTodayWeekendsEventsAndOtherMonths() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The second event needs a day other than today; day 2 is used when today is the 1st.
        int other = today == 1 ? 2 : 1;
        saveShift(today, "event", "8", "color", "1");
        saveShift(other, "event", "8", "color", "3");
        MainActivity activity = start();

        // An event day takes the drawable of its colour index instead of a weekday drawable:
        // colour 1 on today gives color2_select, and colour 3 on another day gives color4.
        assertEquals(R.drawable.color2_select, background(cell(activity, today)));
        assertEquals(R.drawable.color4, background(cell(activity, other)));
        for (int day = 1; day <= CalendarScreen.lastDayOfMonth(); day++) {
            if (day != today && day != other) {
                // Days without an event take the plain drawable for their weekday. The 0 for today
                // is never used, because today holds an event and is skipped.
                assertEquals("day " + day, byDay(day, 0, R.drawable.cell_st_date, R.drawable.cell_sun_date, R.drawable.cell_simple), background(cell(activity, day)));
            }
        }
        GridView grid = CalendarScreen.calendarGrid(activity);
        // Cell 41, the last of the 42, always falls in the next month: the offset is at most 6 and
        // a month has at most 31 days, so the month ends by cell 36.
        View nextMonth = grid.getAdapter().getView(41, null, grid);
        assertEquals(R.drawable.cell_inactive, background(nextMonth));
    }
}
