/*
 * Renders one day cell per date in a calendar grid, marking today, weekends and an inclusive
 * highlighted range, and summarising that day's shift record. getView reads the cell's date and
 * styles its background. It then scans the events list for the first record on the same day and
 * fills the comment dot, the marker letters, the total hours and the day's earnings from it.
 * Stored hour values are decimal strings. The private helpers turn them into hours-and-minutes
 * text and back into minute-rounded fractional hours, which feed both the hours label and the pay
 * arithmetic. Screen metrics come from static fields on MainActivity, and the tax settings are
 * fixed when the adapter is built.
 */
package com.dev.workshiftcalendar;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The base ArrayAdapter is given no item list; getCount, getItem and getPosition are overridden to
 * read the dates list instead, so that list alone decides how many cells exist.
 */
public class MyGridAdapterWeek extends ArrayAdapter {


    private final List<Date> dates;
    /**
     * Inclusive bounds of the highlighted range; getView compares full Date values, so time of day
     * counts, and a cell date one millisecond after last gets the non-blue drawable.
     */
    private final Date first, last;
    /**
     * Only its month and year are read; cells from any other month or year get a grey day number.
     */
    private final Calendar currentDate;
    private final LayoutInflater inflater;
    /**
     * Shift records scanned in list order for each cell; the first one whose date falls on the
     * cell's day is the only one shown.
     */
    private final List<Events> events;
    /**
     * Decide whether the earnings text is shown net of tax, and whether gratuity is part of the
     * taxed amount.
     */
    private boolean isCheck_tax, isCheck_tax_bonus;
    /**
     * Tax percentage as text; an empty or zero value turns the deduction off even when isCheck_tax
     * is set.
     */
    private String taxValue;

    public MyGridAdapterWeek(Context context, List<Date> dates, Calendar currentDate, List<Events> events,
                             Date first, Date last, boolean isCheck_tax, String taxValue, boolean isCheck_tax_bonus) {

        // Only the layout id reaches the superclass; the lists are held by reference, so later
        // changes to them are seen by the next getView call.
        super(context, R.layout.single_cell_layout);
        this.dates = dates;
        this.currentDate = currentDate;
        inflater = LayoutInflater.from(context);
        this.events = events;
        this.first = first;
        this.last = last;
        this.isCheck_tax = isCheck_tax;
        this.taxValue = taxValue;
        this.isCheck_tax_bonus = isCheck_tax_bonus;

    }

    /**
     * Parses a yyyy-MM-dd string in a fixed English locale; on a parse error it prints the stack
     * trace and returns null rather than throwing.
     */
    private Date convertStringToDate(String dateString) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return date;
    }


    // converts a stored hours value into fractional hours (e.g. 1:30 -> 1.5)
    private double getDoubleFromNumberHours(String shift_number) {
        // The value passes through the minute-rounding text form first, so it is rounded to two
        // decimals and then to whole minutes: "1.333" becomes "1.33", and 33 × 0.6 = 19.8 rounds
        // to 20, giving "1:20" and 1.333… hours.
        String shift = hoursAndMinutesFromNumberToCalendar1(shift_number);

        // Splitting at the last colon relies on the helper always returning H:MM, including "0:00"
        // for an empty value, so both parts parse as numbers.
        String hour = shift.substring(0, shift.lastIndexOf(":"));
        String minute = shift.substring(shift.lastIndexOf(":") + 1);
        Double hour_end = Double.parseDouble(hour);
        Double minute_end = Double.parseDouble(minute) / 60;

        return hour_end + minute_end;
    }

    /**
     * Splits a decimal hours string into [hours, minutes]: "9.5" gives ["9", "30"], a whole value
     * gives an empty minute part, and null or empty gives ["0", "00"].
     */
    private String[] hoursAndMinutesFromNumber(String number) {
        String[] result = new String[2];

        if (number != null && !number.equals("")) {
            // Formatting to exactly two decimals makes the fraction part a two-digit count of
            // hundredths, from 00 to 99.
            DecimalFormat df = new DecimalFormat("0.00");
            String numberFormatted = df.format(Double.parseDouble(number));

            // the decimal separator depends on the locale
            String separator = ".";
            if (!numberFormatted.contains(".")) {
                separator = ",";
            }

            if (numberFormatted.contains(separator)) {
                result[0] = numberFormatted.substring(0, numberFormatted.indexOf(separator));
                String minute = numberFormatted.substring(numberFormatted.indexOf(separator) + 1, numberFormatted.length());
                if (Double.parseDouble(minute) == 0.0) {
                    result[1] = "";
                } else {
                    // Hundredths become minutes by × 0.6; the largest fraction, 99, gives 59.4,
                    // which rounds to 59, so the minute part never reaches 60.
                    Double minuteValue = Double.parseDouble(minute) * 0.6;
                    DecimalFormat formatter = new DecimalFormat("0");
                    minute = formatter.format(minuteValue);
                    // Pads a single digit so that 0.1 hours gives "06", not "6".
                    if (minute.length() == 1) {
                        minute = "0" + minute;
                    }
                    result[1] = minute;
                }
            } else {
                result[0] = numberFormatted.substring(0, numberFormatted.indexOf(separator));
                result[1] = "";
            }


        } else {
            result[0] = "0";
            result[1] = "00";

        }
        return result;

    }

    /**
     * Same split as hoursAndMinutesFromNumber, except that a zero hour part and an empty input
     * both give empty strings: 0.25 gives ["", "15"] and "" gives ["", ""].
     * hoursAndMinutesFromNumberToCalendar1 checks for null before calling it.
     */
    private String[] hoursAndMinutesFromNumber1(String number) {
        String[] result = new String[2];

        if (!number.equals("") && number != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            String numberFormatted = df.format(Double.parseDouble(number));

            // the decimal separator depends on the locale
            String separator = ".";
            if (!numberFormatted.contains(".")) {
                separator = ",";
            }

            if (numberFormatted.contains(separator)) {
                if (numberFormatted.substring(0, numberFormatted.indexOf(separator)).equals("0")) {
                    result[0] = "";
                } else {
                    result[0] = numberFormatted.substring(0, numberFormatted.indexOf(separator));
                }
                String minute = numberFormatted.substring(numberFormatted.indexOf(separator) + 1, numberFormatted.length());
                if (Double.parseDouble(minute) == 0.0) {
                    result[1] = "";
                } else {
                    Double minuteValue = Double.parseDouble(minute) * 0.6;
                    DecimalFormat formatter = new DecimalFormat("0");
                    minute = formatter.format(minuteValue);
                    if (minute.length() == 1) {
                        minute = "0" + minute;
                    }
                    result[1] = minute;
                }
            } else {
                result[0] = numberFormatted.substring(0, numberFormatted.indexOf(separator));
                result[1] = "";
            }


        } else {
            result[0] = "";
            result[1] = "";

        }
        return result;

    }

    /**
     * Builds the label for the hours total: "9" when the minutes round to zero, "9:30" otherwise,
     * and an empty string for null or empty input. Each branch re-runs the split, which only
     * repeats work, since the result depends on number alone.
     */
    private String hoursAndMinutesFromNumberToCalendar(String number) {
        String result = "";
        if (number != null && !number.equals("")) {

            if (hoursAndMinutesFromNumber(number)[1].equals("")) { // if minute == 0
                result = hoursAndMinutesFromNumber(number)[0];
            } else { // if minute > 0

                result = hoursAndMinutesFromNumber(number)[0] + ":" +
                        hoursAndMinutesFromNumber(number)[1];
            }

        }
        return result;

    }

    /**
     * Always returns H:MM text for getDoubleFromNumberHours to split: "0:00" for null, empty or
     * zero, "0:15" for 0.25, "8:00" for 8 and "8:15" for 8.25.
     */
    private String hoursAndMinutesFromNumberToCalendar1(String number) {
        String result = "";
        if (number != null && !number.equals("")) {

            if (hoursAndMinutesFromNumber1(number)[0].equals("") && (hoursAndMinutesFromNumber1(number)[1]).equals("")) {

                result = "0:00";
            } else {
                if (hoursAndMinutesFromNumber1(number)[0].equals("")) {
                    result = "0:" + hoursAndMinutesFromNumber1(number)[1];
                } else if (hoursAndMinutesFromNumber1(number)[1].equals("")) { // if minute == 0
                    result = hoursAndMinutesFromNumber1(number)[0] + ":00";
                } else { // if minute > 0

                    result = hoursAndMinutesFromNumber1(number)[0] + ":" + hoursAndMinutesFromNumber1(number)[1];
                }
            }


        } else {
            result = "0:00"; // if number ==null
        }
        return result;

    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Date getItem(int position) {
        return dates.get(position);
    }

    /**
     * Returns the date at index pos × 6 − 2, so pos 1 gives index 4 and pos 2 gives index 10; pos
     * must be at least 1 and keep that index inside dates.
     */
    public Date getItemLast(int pos) {

        return dates.get(pos * 6 - 2);
    }

    @Override
    public int getPosition(Object item) {
        // Uses Date.equals, so only an exact millisecond match is found; anything else gives -1.
        return dates.indexOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        Date monthDate = dates.get(position);
        // today holds the current moment and is used to detect today's cell.
        Calendar calendarDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        calendarDate.setTime(monthDate);
        int date = calendarDate.get(Calendar.DAY_OF_MONTH);
        int month = calendarDate.get(Calendar.MONTH) + 1; //If you need month value 1 is necessary.
        int year = calendarDate.get(Calendar.YEAR);
        int dow = calendarDate.get(Calendar.DAY_OF_WEEK);
        // Month and year of the displayed period, compared below to grey out days that spill over
        // from other months.
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        int currentYear = currentDate.get(Calendar.YEAR);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        int todayMonth = today.get(Calendar.MONTH) + 1;
        int todayYear = today.get(Calendar.YEAR);

        // Drawable palette indexed by the event's colour number; index 5 is the plain cell
        // background.
        int[] color = {R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4, R.drawable.color5,
                R.drawable.cell_simple};

        try {
            // A recycled cell keeps its ViewHolder in its tag and goes through
            // MyGridAdapter.clearCell before being refilled; a new cell is inflated with
            // attachToRoot false and gets a fresh holder.
            if (view != null) {
                holder = (ViewHolder) view.getTag();
                MyGridAdapter.clearCell(view);
            } else {
                view = inflater.inflate(R.layout.single_cell_layout, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }

            // Two fixed screen profiles resize the cell. A 1080-wide screen with width/height
            // between 0.605 and 0.620, such as 1080 × 1776 (0.608), at any density but 160, gets
            // 18dp hours text and a 55dp cell converted to pixels: at dpi 480 that is 55 × 3 = 165
            // px.
            double height = MainActivity.height;
            double width = MainActivity.width;
            double dpi = MainActivity.dpi;
            if (width == 1080) {
                double w_h = width / height;
                if (w_h <= 0.620 && w_h >= 0.605 && dpi != 160) {

                    holder.eventNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (55 * (dpi / 160))));

                }
            }

            // A 480-wide screen no taller than 900 px and not at dpi 160 gets pixel text sizes
            // scaled by dpi/160, a -7 px top margin on the hours text and a 45dp cell; at dpi 240
            // the cell is (int) 67.5 = 67 px and the day number 9 px.
            if (width == 480 && height <= 900 && dpi != 160) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, -7, 0, 0);


                holder.Day_Number.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (6 * (dpi / 160)));
                holder.eventNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (10 * (dpi / 160)));
                holder.earning.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (6 * (dpi / 160)));

                holder.eventNumber.setLayoutParams(params);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * (dpi / 160))));

            }


            holder.char_label.setTextColor(getContext().getResources().getColor(R.color.color_char));


            if (month != currentMonth || year != currentYear) {
                holder.Day_Number.setTextColor(getContext().getResources().getColor(R.color.colorLightGrey));
            }


            // Background priority is today, then Saturday, then Sunday, then other days; each has
            // a blue variant used when the cell date lies in [first, last] inclusive.
            if (month == todayMonth && year == todayYear && date == todayDay) { // the cell is today's date
                if (!(first.compareTo(calendarDate.getTime()) <= 0 && (calendarDate.getTime()).compareTo(last) <= 0)) {
                    view.setBackgroundResource(R.drawable.cell_current_date);
                } else {
                    view.setBackgroundResource(R.drawable.cell_current_blue);
                }
            } else if (dow == Calendar.SATURDAY) {
                if (!(first.compareTo(calendarDate.getTime()) <= 0 && (calendarDate.getTime()).compareTo(last) <= 0)) {
                    view.setBackgroundResource(R.drawable.cell_st_date);
                } else {
                    view.setBackgroundResource(R.drawable.cell_blue_sat);
                }
            } else if (dow == Calendar.SUNDAY) {
                if (!(first.compareTo(calendarDate.getTime()) <= 0 && (calendarDate.getTime()).compareTo(last) <= 0)) {
                    view.setBackgroundResource(R.drawable.cell_sun_date);
                } else {
                    view.setBackgroundResource(R.drawable.cell_blue_sun);
                }
            } else {

                if ((first.compareTo(calendarDate.getTime()) <= 0 && (calendarDate.getTime()).compareTo(last) <= 0)) {
                    view.setBackgroundResource(R.drawable.cell_blue);
                } else {
                    view.setBackgroundResource(R.drawable.cell_simple);
                }
            }


            holder.Day_Number.setText(String.valueOf(date));

            // get night mode
            int nightModeFlags = getContext().getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK;


            // One Calendar is reused for every event; setTime replaces its value each pass, so
            // each comparison sees only the event being checked.
            Calendar calendar = Calendar.getInstance();


            // Events are matched by the day, month and year of their date string, ignoring time;
            // the break after filling the cell stops at the first match, so a second record for
            // the same day never shows.
            for (int i = 0; i < events.size(); i++) {

                String event_date = events.get(i).getDate();
                String event_count = events.get(i).getEvent();
                String event_price = events.get(i).getPrice();
                String event_ot_count = events.get(i).getOvertimeHour();
                String event_ot_price = events.get(i).getOvertimePrice();
                String event_ot_cond = events.get(i).getRateCalc();
                String event_ot_count2 = events.get(i).getOvertimeHour2();
                String event_ot_price2 = events.get(i).getOvertimePrice2();
                String event_ot_cond2 = events.get(i).getRateCalc2();
                String event_ot_count3 = events.get(i).getOvertimeHour3();
                String event_ot_price3 = events.get(i).getOvertimePrice3();
                String event_ot_cond3 = events.get(i).getRateCalc3();
                String event_comment = events.get(i).getComment();
                String event_kommandir = events.get(i).getKommandir();
                String event_premia = events.get(i).getPremia();
                String event_shtraf = events.get(i).getShtraf();
                String event_sickleave = events.get(i).getSICKLEAVE();
                String event_avans = events.get(i).getAVANSE();
                String event_gratuity = events.get(i).getGratuity();
                int event_color = events.get(i).getColor();

                calendar.setTime(convertStringToDate(event_date));


                if (date == calendar.get(Calendar.DAY_OF_MONTH)
                        && month == calendar.get(Calendar.MONTH) + 1
                        && year == calendar.get(Calendar.YEAR)) {

                    // The dot marks a day whose record has a non-empty comment.
                    if (event_comment.equals("")) {
                        holder.dot.setVisibility(View.GONE);
                    } else {
                        holder.dot.setVisibility(View.VISIBLE);
                    }

                    // Marker letters are appended in a fixed order: event_avans, event_kommandir,
                    // event_premia, event_shtraf, event_sickleave, event_gratuity; a record with
                    // only premia and gratuity set shows the premia letter followed by the
                    // gratuity letter.
                    String char_label = "";
                    if (!event_avans.equals("")) {
                        char_label += getContext().getResources().getString(R.string.avanse_char);
                        holder.char_label.setText(char_label);
                    }
                    if (!event_kommandir.equals("")) {
                        char_label += getContext().getResources().getString(R.string.kommandir_char);
                        holder.char_label.setText(char_label);

                    }
                    if (!event_premia.equals("")) {
                        char_label += getContext().getResources().getString(R.string.premia_char);
                        holder.char_label.setText(char_label);

                    }
                    if (!event_shtraf.equals("")) {
                        char_label += getContext().getResources().getString(R.string.shtraf_char);
                        holder.char_label.setText(char_label);

                    }
                    if (!event_sickleave.equals("")) {
                        char_label += getContext().getResources().getString(R.string.sickLeave_char);
                        holder.char_label.setText(char_label);

                    }
                    if (!event_gratuity.equals("")) {
                        char_label += getContext().getResources().getString(R.string.gra_char);
                        holder.char_label.setText(char_label);
                    }

                    // The hours text turns blue when any of the three overtime counts is a
                    // non-zero number; null, empty and "0" count as none, so with counts "0", ""
                    // and "1.5" only the third slot triggers it.
                    if ((event_ot_count == null || (event_ot_count.equals("") || Double.parseDouble(event_ot_count) == 0))
                            && (event_ot_count2 == null || (event_ot_count2.equals("") || Double.parseDouble(event_ot_count2) == 0))) {
                        // no overtime in the first two slots
                        if (event_ot_count3 != null && (!event_ot_count3.equals("") && Double.parseDouble(event_ot_count3) != 0)) {
                            holder.eventNumber.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                        }
                    } else {
                        holder.eventNumber.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                    }
                    if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO) {
                        // event_color indexes the palette: -1 and 5 leave cell_top untouched, and
                        // 0 to 4 pick a colour drawable, in either night mode.
                        if (event_color != 5 && event_color != -1) {
                            holder.cell_top.setBackgroundResource(color[event_color]);
                        }
                    } else {
                        if (event_color != 5 && event_color != -1) {
                            holder.cell_top.setBackgroundResource(color[event_color]);
                        }
                    }
                    // The base hours and all three overtime counts are added after each is rounded
                    // to minutes. For example, 8 + 1.5 shows "9:30", and 8 + 1 shows "9". A total
                    // of zero leaves the label empty. A null overtime count, which the check above
                    // allows, counts as none here and in the earnings.
                    Double all_hours = 0.0;
                    if (!event_count.equals("")) {
                        all_hours += getDoubleFromNumberHours(event_count);
                    }
                    if (event_ot_count != null && !event_ot_count.equals("")) {
                        all_hours += getDoubleFromNumberHours(event_ot_count);
                    }
                    if (event_ot_count2 != null && !event_ot_count2.equals("")) {
                        all_hours += getDoubleFromNumberHours(event_ot_count2);
                    }
                    if (event_ot_count3 != null && !event_ot_count3.equals("")) {
                        all_hours += getDoubleFromNumberHours(event_ot_count3);
                    }

                    if (all_hours == 0.0) {
                        holder.eventNumber.setText("");
                    } else {
                        holder.eventNumber.setText(hoursAndMinutesFromNumberToCalendar(String.valueOf(all_hours)));
                    }


                    // Each overtime slot is priced by its rate flag: "$" means ot_price per hour,
                    // "K" a multiplier on event_price, and any other flag a percentage of
                    // event_price. With price 10 and 2 overtime hours, "$" at 15, "K" at 1.5 and a
                    // percentage of 150 each add 30.
                    Double all_earnings = 0.0;

                    // Base pay uses the minute-rounded hours, so 8.25 hours at a price of 10 gives
                    // 82.5.
                    if ((!event_count.equals("")) && !event_price.equals("")) {
                        all_earnings += getDoubleFromNumberHours(event_count) * Double.parseDouble(event_price);
                    }

                    // The K and percentage modes also parse event_price, so they need it to hold a
                    // number.
                    if (event_ot_count != null && (!event_ot_count.equals("")) && !event_ot_price.equals("")) {
                        if (event_ot_cond.equals("$")) {
                            all_earnings += getDoubleFromNumberHours(event_ot_count) * Double.parseDouble(event_ot_price);
                        } else if (event_ot_cond.equals("K")) {
                            all_earnings += getDoubleFromNumberHours(event_ot_count) * Double.parseDouble(event_price) * Double.parseDouble(event_ot_price);
                        } else {
                            all_earnings += getDoubleFromNumberHours(event_ot_count) * Double.parseDouble(event_price) * Double.parseDouble(event_ot_price) / 100;
                        }
                    }

                    if (event_ot_count2 != null && (!event_ot_count2.equals("")) && !event_ot_price2.equals("")) {
                        if (event_ot_cond2.equals("$")) {
                            all_earnings += getDoubleFromNumberHours(event_ot_count2) * Double.parseDouble(event_ot_price2);
                        } else if (event_ot_cond2.equals("K")) {
                            all_earnings += getDoubleFromNumberHours(event_ot_count2) * Double.parseDouble(event_price) * Double.parseDouble(event_ot_price2);
                        } else {
                            all_earnings += getDoubleFromNumberHours(event_ot_count2) * Double.parseDouble(event_price) * Double.parseDouble(event_ot_price2) / 100;
                        }
                    }

                    if (event_ot_count3 != null && (!event_ot_count3.equals("")) && !event_ot_price3.equals("")) {
                        if (event_ot_cond3.equals("$")) {
                            all_earnings += getDoubleFromNumberHours(event_ot_count3) * Double.parseDouble(event_ot_price3);
                        } else if (event_ot_cond3.equals("K")) {
                            all_earnings += getDoubleFromNumberHours(event_ot_count3) * Double.parseDouble(event_price) * Double.parseDouble(event_ot_price3);
                        } else {
                            all_earnings += getDoubleFromNumberHours(event_ot_count3) * Double.parseDouble(event_price) * Double.parseDouble(event_ot_price3) / 100;
                        }
                    }


                    // Each extra amount counts as 0 when empty; a non-numeric value throws and
                    // ends this cell's filling at the catch below.
                    double kommandir;
                    if (!event_kommandir.equals("")) {
                        kommandir = Double.parseDouble(event_kommandir);
                    } else {
                        kommandir = 0;
                    }

                    double premia;
                    if (!event_premia.equals("")) {
                        premia = Double.parseDouble(event_premia);
                    } else {
                        premia = 0;
                    }

                    double shtraf;
                    if (!event_shtraf.equals("")) {
                        shtraf = Double.parseDouble(event_shtraf);
                    } else {
                        shtraf = 0;
                    }

                    double sickleave;
                    if (!event_sickleave.equals("")) {
                        sickleave = Double.parseDouble(event_sickleave);
                    } else {
                        sickleave = 0;
                    }

                    double gratuity;
                    if (!event_gratuity.equals("")) {
                        gratuity = Double.parseDouble(event_gratuity);
                    } else {
                        gratuity = 0;
                    }
                    // day_salary+kommandir+bonus-shtraf
                    if (all_earnings == 0.0 && kommandir == 0 && premia == 0 && shtraf == 0 && sickleave == 0 && gratuity == 0) {
                        // The text is blank only when pay and every extra are zero; a day with
                        // only a shtraf of 5 still shows "-5".
                        holder.earning.setText("");
                    } else {
                        // "#.##" prints at most two decimals and drops trailing zeros, so 125.0
                        // shows as "125" and 108.10 as "108.1".
                        DecimalFormat df = new DecimalFormat("#.##");
                        // With tax on, the gross total is reduced by taxValue percent of the
                        // taxable part. kommandir and shtraf are never taxed, and gratuity is
                        // taxed only when isCheck_tax_bonus is set. Example: base 100, premia 20,
                        // gratuity 10, shtraf 5 and tax 13 give a gross of 125. Less 13% of 130
                        // that is 108.1 with the flag; less 13% of 120 it is 109.4 without.
                        if (isCheck_tax && !taxValue.equals("") && (Double.parseDouble(taxValue)) != 0) {

                            if (isCheck_tax_bonus) {
                                holder.earning.setText(df.format((all_earnings + kommandir + premia + sickleave + gratuity - shtraf) - ((all_earnings + premia + sickleave + gratuity) * Double.parseDouble(taxValue) / 100)));

                            } else {
                                holder.earning.setText(df.format((all_earnings + kommandir + premia + sickleave + gratuity - shtraf) - ((all_earnings + premia + sickleave) * Double.parseDouble(taxValue) / 100)));

                            }
                        } else {
                            // Without tax, or with an empty or zero taxValue, the plain gross sum
                            // is shown.
                            holder.earning.setText(df.format(all_earnings + kommandir + premia - shtraf + sickleave + gratuity));
                        }
                    }
                    break;
                }

            }

        } catch (Exception e) {
            // Any exception, such as a number string that does not parse, is logged, and the view
            // is still returned as far as it was filled, so one bad record leaves part of the cell
            // unset instead of ending the grid.
            Log.e("log", "error in mygrid week = " + e.getMessage());
        }


        return view;
    }

    /**
     * Holds the views looked up once per inflated cell, so recycled cells skip findViewById.
     */
    private class ViewHolder {

        final TextView Day_Number, eventNumber, earning, char_label;
        final LinearLayout cell_top;
        final ImageView dot;

        ViewHolder(View view) {

            Day_Number = view.findViewById(R.id.calendar_day);
            eventNumber = view.findViewById(R.id.events_id);
            earning = view.findViewById(R.id.earning);
            cell_top = view.findViewById(R.id.cell_top);
            dot = view.findViewById(R.id.dot);
            char_label = view.findViewById(R.id.char_label);


        }
    }
}
