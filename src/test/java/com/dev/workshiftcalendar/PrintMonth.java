package com.dev.workshiftcalendar;

import static com.dev.workshiftcalendar.CalendarScreen.text;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * Starts the app in Robolectric and prints its month grid row by row, each cell as day, hours,
 * earnings and marker letters. Run it with mvn test -Dtest=PrintMonth; surefire skips it otherwise.
 * It first saves one example shift for today: 8 h at 10, 1.5 h overtime at 15 an hour, bonus 5.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintMonth {
    @Test
    public void print() {
        CalendarScreen.saveShift(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), "event", "8", "price", "10",
                "eventOvertime", "1.5", "priceOvertime", "15", "rateCalc", "$", "premia", "5");
        MainActivity activity = CalendarScreen.start();
        GridView grid = CalendarScreen.calendarGrid(activity);
        for (int row = 0; row < 6; row++) {
            StringBuilder line = new StringBuilder();
            for (int column = 0; column < 7; column++) {
                View cell = grid.getAdapter().getView(7 * row + column, null, grid);
                line.append(String.format("%3s %5s %6s %-2s|", text(cell, R.id.calendar_day), text(cell, R.id.events_id),
                        text(cell, R.id.earning), text(cell, R.id.char_label)));
            }
            System.out.println(line);
        }
    }
}
