/*
 * Draws one cell of a month calendar grid for each date in the supplied list, colouring it by
 * month, weekday, today and any matching work-shift event, and printing the shift's hours and
 * earnings. getView recycles cells through a ViewHolder kept as the view tag and wipes reused
 * cells with clearCell before drawing. For each cell it scans the events list for the first entry
 * with the same day, month and year. The hour-conversion helpers turn decimal hour strings into
 * "H:MM" text, and back into doubles rounded to whole minutes, for the totals. The tax flags and
 * tax percentage passed to the constructor decide how the earnings figure is reduced.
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
 * Backed by its own dates list rather than ArrayAdapter's internal list, which the two-argument
 * super constructor leaves empty, so getCount, getItem and getPosition are overridden to read from
 * dates.
 */
public class MyGridAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    private List<Date> dates;
    /**
     * Its month and year mark which dates belong to the displayed month; any other date is drawn
     * greyed.
     */
    private Calendar currentDate;
    private List<Events> events;
    /**
     * When true and taxValue is a non-zero number, the shown earnings have taxValue percent
     * deducted from part of the total.
     */
    private boolean isCheck_tax;
    /**
     * Tax rate as a percentage string, for example "13" deducts 13 percent; an empty string
     * disables the deduction.
     */
    private String taxValue;
    /**
     * Chooses whether gratuity is included in the amount the tax is taken from.
     */
    private boolean isCheck_tax_bonus;

    public MyGridAdapter(Context context, List<Date> dates, Calendar currentDate, List<Events> events, boolean isCheck_tax, String taxValue, boolean isCheck_tax_bonus) {
        super(context, R.layout.single_cell_layout);
        this.dates = dates;
        this.currentDate = currentDate;
        inflater = LayoutInflater.from(context);
        this.events = events;
        this.isCheck_tax = isCheck_tax;
        this.taxValue = taxValue;
        this.isCheck_tax_bonus = isCheck_tax_bonus;
    }

    /**
     * Parses a "yyyy-MM-dd" event date; on a parse failure it prints the stack trace and returns
     * null, which getView passes straight to Calendar.setTime inside its try block.
     */
    private Date convertStringToDate(String eventDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = null;
        try {
            date = format.parse(eventDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Turns a decimal hour string into a double rounded to whole minutes by going through the
     * "H:MM" form, for example "7.333" becomes "7:20" and then 7 + 20/60.
     */
    private double getDoubleFromNumberHours(String number) {
        String numColon = hoursAndMinutesFromNumberToCalendar1(number);
        // Splits at the last colon, so the text before it is hours and the two digits after it are
        // minutes divided by 60; the "H:MM" source always contains a colon.
        return Double.parseDouble(numColon.substring(0, numColon.lastIndexOf(":"))) + Double.parseDouble(numColon.substring(numColon.lastIndexOf(":") + 1)) / 60;
    }

    /**
     * Returns {hours, minutes} for display; minutes is "" when the value is a whole hour, and null
     * or empty input gives {"0", "00"}.
     */
    private String[] hoursAndMinutesFromNumber(String number) {
        String[] HoursAndMinutes;
        if ((number != null) && (!number.equals(""))) {
            DecimalFormat df = new DecimalFormat("0.00");
            // Rounding to two decimals uses the default locale, so the separator may come out as a
            // comma, which the next check handles.
            number = df.format(Double.parseDouble(number));
            String decSign = ".";

            if (!number.contains(decSign)) {
                decSign = ",";
            }
            if (number.contains(decSign)) {
                String hours = number.substring(0, number.indexOf(decSign));
                String minutes = number.substring(number.indexOf(decSign) + 1, number.length());
                if (Double.parseDouble(minutes) == 0) {
                    HoursAndMinutes = new String[]{hours, ""};
                } else {
                    // The two decimal digits are hundredths of an hour, and multiplying by 0.6
                    // turns them into minutes: "7.50" gives 50 * 0.6 = 30, so {"7", "30"}.
                    Double d1 = Double.parseDouble(minutes) * 0.6;
                    df = new DecimalFormat("0");
                    String dm = df.format(d1);
                    // Pads single-digit minutes so "8.10" gives 10 * 0.6 = 6, shown as "06".
                    if (dm.length() == 1) {
                        HoursAndMinutes = new String[]{hours, "0" + df.format(d1)};
                    } else {
                        HoursAndMinutes = new String[]{hours, df.format(d1)};
                    }
                }
            } else {
                HoursAndMinutes = new String[]{number.substring(0, number.indexOf(decSign)), ""};
            }
        } else {
            HoursAndMinutes = new String[]{"0", "00"};
        }

        return HoursAndMinutes;
    }

    /**
     * Same conversion as hoursAndMinutesFromNumber, but a zero hour part becomes "" and empty
     * input gives {"", ""}, so the caller can tell which parts are missing; "0.50" gives {"",
     * "30"}.
     */
    private String[] hoursAndMinutesFromNumber1(String number) {
        String[] HoursAndMinutes;
        if (!number.equals("") && number != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            number = df.format(Double.parseDouble(number));
            String decSign = ".";

            if (!number.contains(decSign)) {
                decSign = ",";
            }
            if (number.contains(decSign)) {
                String hours;
                // Compares the hour text before the separator with "0", which matches only values
                // below one hour after rounding.
                if (number.substring(0, number.indexOf(decSign)).equals("0")) {
                    hours = "";
                } else {
                    hours = number.substring(0, number.indexOf(decSign));
                }
                String minutes = number.substring(number.indexOf(decSign) + 1, number.length());
                if (Double.parseDouble(minutes) == 0) {
                    HoursAndMinutes = new String[]{hours, ""};
                } else {
                    Double d1 = Double.parseDouble(minutes) * 0.6;
                    df = new DecimalFormat("0");
                    String dm = df.format(d1);
                    if (dm.length() == 1) {
                        HoursAndMinutes = new String[]{hours, "0" + df.format(d1)};
                    } else {
                        HoursAndMinutes = new String[]{hours, df.format(d1)};
                    }
                }
            } else {
                HoursAndMinutes = new String[]{number.substring(0, number.indexOf(decSign)), ""};
            }
        } else {
            HoursAndMinutes = new String[]{"", ""};
        }

        return HoursAndMinutes;
    }

    /**
     * Builds the label shown in the cell: "8" for whole hours and "7:30" for 7.5, with no ":00"
     * suffix; null or empty input gives "".
     */
    private String hoursAndMinutesFromNumberToCalendar(String numberString) {
        String HoursAndMinutes;
        if ((numberString != null) && (!numberString.equals(""))) {
            if (hoursAndMinutesFromNumber(numberString)[1].equals("")) {
                HoursAndMinutes = hoursAndMinutesFromNumber(numberString)[0];
            } else {
                HoursAndMinutes = hoursAndMinutesFromNumber(numberString)[0] + ":" + hoursAndMinutesFromNumber(numberString)[1];
            }
        } else {
            HoursAndMinutes = "";
        }

        return HoursAndMinutes;
    }

    /**
     * Always yields a parseable "H:MM" string by filling blanks from hoursAndMinutesFromNumber1:
     * "0.5" gives "0:30", "8" gives "8:00", and empty input gives "0:00".
     */
    private String hoursAndMinutesFromNumberToCalendar1(String numberString) {
        String HoursAndMinutes;
        if ((numberString != null) && (!numberString.equals(""))) {

            if ((hoursAndMinutesFromNumber1(numberString)[0].equals("")) && (hoursAndMinutesFromNumber1(numberString)[1].equals(""))) {
                HoursAndMinutes = "0:00";
            } else if (hoursAndMinutesFromNumber1(numberString)[0].equals("")) {
                HoursAndMinutes = "0:" + hoursAndMinutesFromNumber1(numberString)[1];
            } else

                if (hoursAndMinutesFromNumber1(numberString)[1].equals("")) {
                    HoursAndMinutes = hoursAndMinutesFromNumber1(numberString)[0] + ":00";
                } else {
                    HoursAndMinutes = hoursAndMinutesFromNumber1(numberString)[0] + ":" + hoursAndMinutesFromNumber1(numberString)[1];
                }
        } else {
            HoursAndMinutes = "0:00";
        }
        return HoursAndMinutes;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public int getPosition(Object item) {
        return dates.indexOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a cell the grid recycles; it is reused when present so that only new
        // cells are inflated.
        View view = convertView;
        Date mDate = dates.get(position);
        // A fresh Calendar for today is taken on every call, so the highlighted day follows the
        // clock while the grid redraws.
        Calendar calendarDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        calendarDate.setTime(mDate);
        int dayValue = calendarDate.get(Calendar.DAY_OF_MONTH);
        int monthValue = calendarDate.get(Calendar.MONTH) + 1;
        int yearValue = calendarDate.get(Calendar.YEAR);
        int dayOfWeek = calendarDate.get(Calendar.DAY_OF_WEEK);
        int currentYear = currentDate.get(Calendar.YEAR);
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        int todayMonth = today.get(Calendar.MONTH) + 1;
        int todayYear = today.get(Calendar.YEAR);

        // Index matches an event's colour value 0 to 5; getView reads it only after excluding 5
        // and -1, so in practice only indexes 0 to 4 are used.
        int[] cellBackgroundArray = new int[]{R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4, R.drawable.color5, R.drawable.cell_simple};

        try {
            ViewHolder holder;

            // A new cell stores its ViewHolder as the tag so later reuse skips the findViewById
            // lookups.
            if (convertView == null) {
                view = inflater.inflate(R.layout.single_cell_layout, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
                // A reused cell still shows the previous date's hours, earnings, letters, dot and
                // colours, and the code below sets them only when an event needs them, so it must
                // be wiped first.
                clearCell(view);
            }
            //SETS UI EVENT_NUMBER AND DAY OF THE WEEK NUMBER IN THE CELLS AND CHANGES IT BACKGROUND IF ITS ACTUAL DAY

            float height = MainActivity.height;
            // Screen size and density are read from static fields of MainActivity, so those must
            // be set before the grid first draws.
            float width = MainActivity.width;
            double ratio = (double) width / height;
            double dpi = MainActivity.dpi;

            // For 1080-pixel-wide screens with a width to height ratio between 0.605 and 0.62, for
            // example 1080 x 1776 gives about 0.608, the hours text is pulled up 7 pixels and the
            // cell is fixed at 55dp, converted to pixels as 55 * dpi / 160.
            if ((width == 1080) && (ratio <= 0.62) && (ratio >= 0.605) && (dpi != 160)) {
                LinearLayout.LayoutParams le_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                le_params.setMargins(0, -7, 0, 0);
                holder.eventNumber.setLayoutParams(le_params);

                ViewGroup.LayoutParams le_params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (55 * (dpi / 160)));
                view.setLayoutParams(le_params1);
            }

            // For 480-pixel-wide screens up to 900 pixels high, text sizes and the 45dp cell
            // height are scaled the same way; at dpi 240 the height is 45 * 1.5 = 67 pixels after
            // truncation.
            if ((width == 480) && (height <= 900) && (dpi != 160)) {

                LinearLayout.LayoutParams le_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                le_params.setMargins(0, -7, 0, 0);
                holder.Day_Number.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (6 * (dpi / 160)));
                holder.eventNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (10 * (dpi / 160)));
                holder.earning.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (6 * (dpi / 160)));
                holder.eventNumber.setLayoutParams(le_params);

                ViewGroup.LayoutParams le_params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * (dpi / 160)));
                view.setLayoutParams(le_params1);
            }
            holder.char_label.setTextColor(getContext().getResources().getColor(R.color.color_char));

            // Days of the displayed month are coloured by priority: today first, then Saturday,
            // then Sunday, then a plain cell. Days that spill in from the next or previous month
            // are greyed.
            if ((monthValue == currentMonth) && (yearValue == currentYear)) {
                // The today check compares day, month and year separately because the grid's Date
                // values carry no guaranteed time of day.
                if ((monthValue == todayMonth) && (yearValue == todayYear) && (dayValue == todayDay)) {
                    view.setBackgroundResource(R.drawable.cell_current_date);
                } else if (dayOfWeek == Calendar.SATURDAY) {
                    view.setBackgroundResource(R.drawable.cell_st_date);
                } else if (dayOfWeek == Calendar.SUNDAY) {
                    view.setBackgroundResource(R.drawable.cell_sun_date);
                } else {
                    view.setBackgroundResource(R.drawable.cell_simple);
                }
            }
            else {
                // Out-of-month days get the inactive background and grey day number, but their
                // events are still looked up and drawn below.
                view.setBackgroundResource(R.drawable.cell_inactive);
                holder.Day_Number.setTextColor(getContext().getResources().getColor(R.color.colorGrey));
            }

            holder.Day_Number.setText(String.valueOf(dayValue));
            // Only the night-mode bits of uiMode are kept, so the comparison below separates day
            // mode from every other value.
            int uiMode = (getContext().getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK);

            //GET EVENT FROM EVENTS BASE, FILLS IT WITH APPROPRIATE COLORS AND DATES
            Calendar date_Event = Calendar.getInstance();

            // A linear scan of all events for every cell; only the first event whose date matches
            // is drawn, because of the break at the end of the match.
            for (int i = 0; i < events.size(); i++) {
                String date = events.get(i).getDate();
                String event = events.get(i).getEvent();

                String price = events.get(i).getPrice();
                String overtimeHour = events.get(i).getOvertimeHour();
                String overtimePrice = events.get(i).getOvertimePrice();
                String rateCalc = events.get(i).getRateCalc();

                String overtimeHour2 = events.get(i).getOvertimeHour2();
                String overtimePrice2 = events.get(i).getOvertimePrice2();
                String rateCalc2 = events.get(i).getRateCalc2();

                String overtimeHour3 = events.get(i).getOvertimeHour3();
                String overtimePrice3 = events.get(i).getOvertimePrice3();
                String rateCalc3 = events.get(i).getRateCalc3();

                String comment = events.get(i).getComment();
                String kommandir = events.get(i).getKommandir();
                String premia = events.get(i).getPremia();
                String shtraf = events.get(i).getShtraf();
                String sickLeave = events.get(i).getSICKLEAVE();
                String avanse = events.get(i).getAVANSE();
                String gratuity = events.get(i).getGratuity();

                int color = events.get(i).getColor();

                // The event date string is parsed again for every cell, and the parsed day, month
                // and year are compared with the cell's own.
                date_Event.setTime(convertStringToDate(date));

                if ((dayValue == date_Event.get(Calendar.DAY_OF_MONTH)) && ((monthValue == date_Event.get(Calendar.MONTH) + 1) && (yearValue == date_Event.get(Calendar.YEAR)))) {
                    // The dot marks an event with a non-empty comment.
                    if (comment.equals("")) {
                        holder.dot.setVisibility(View.GONE);
                    } else {
                        holder.dot.setVisibility(View.VISIBLE);
                    }

                    // Letters are appended in a fixed order of advance, kommandir, premia, shtraf,
                    // sick leave and gratuity, and each setText rewrites the label, so the final
                    // text holds one letter for every non-empty field.
                    String char_label = "";

                    if (!avanse.equals("")) {
                        char_label = char_label + getContext().getResources().getString(R.string.avanse_char);
                        holder.char_label.setText(char_label);
                    }
                    if (!kommandir.equals("")) {
                        char_label = char_label + getContext().getResources().getString(R.string.kommandir_char);
                        holder.char_label.setText(char_label);
                    }
                    if (!premia.equals("")) {
                        char_label = char_label + getContext().getResources().getString(R.string.premia_char);
                        holder.char_label.setText(char_label);
                    }

                    if (!shtraf.equals("")) {
                        char_label = char_label + getContext().getResources().getString(R.string.shtraf_char);
                        holder.char_label.setText(char_label);
                    }

                    if (!sickLeave.equals("")) {
                        char_label = char_label + getContext().getResources().getString(R.string.sickLeave_char);
                        holder.char_label.setText(char_label);
                    }

                    if (!gratuity.equals("")) {
                        char_label = char_label + getContext().getResources().getString(R.string.gra_char);
                        holder.char_label.setText(char_label);
                    }

                    //SET BLUE FONT COLOR IF CURRENT EVENT HAS OVERTIME HOURS
                    if (((overtimeHour != null) && ((!overtimeHour.equals("")) && (Double.parseDouble(overtimeHour) != 0)))
                            || ((overtimeHour2 != null) && ((!overtimeHour2.equals("")) && (Double.parseDouble(overtimeHour2) != 0)))
                            || ((overtimeHour3 != null) && ((!overtimeHour3.equals("")) && (Double.parseDouble(overtimeHour3) != 0)))) {
                        holder.eventNumber.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                    }

                    // In day mode the event colour fills the whole cell and the top strip is
                    // cleared; in every other mode only the top strip takes the colour, so the
                    // weekday or today background stays visible.
                    if (uiMode == Configuration.UI_MODE_NIGHT_NO) {

                        // A colour of 5 (the plain cell) or -1 leaves the weekday or today
                        // background set earlier.
                        if ((color != 5) && (color != -1)) {

                            view.setBackgroundResource(cellBackgroundArray[color]);
                            holder.cell_top.setBackgroundResource(0);
                        }


                        // Today's cell keeps a highlighted variant of the event colour, using the
                        // same 0 to 4 order as cellBackgroundArray; any other colour value falls
                        // back to the plain today background.
                        if ((monthValue == todayMonth) && (yearValue == todayYear) && (dayValue == todayDay)) {
                            if (color == 0) {
                                view.setBackgroundResource(R.drawable.color1_select);
                            } else if (color == 1) {
                                view.setBackgroundResource(R.drawable.color2_select);
                            } else if (color == 2) {
                                view.setBackgroundResource(R.drawable.color3_select);
                            } else if (color == 3) {
                                view.setBackgroundResource(R.drawable.color4_select);
                            } else if (color == 4) {
                                view.setBackgroundResource(R.drawable.color5_select);
                            } else {
                                view.setBackgroundResource(R.drawable.cell_current_date);
                            }
                        }
                    } else {
                        if ((color != 5) && (color != -1)) {
                            holder.cell_top.setBackgroundResource(cellBackgroundArray[color]);
                        }
                    }

                    // Sums base and overtime hours after each is rounded to minutes; "8" plus
                    // overtime "1.5" gives 9.5, shown as "9:30".
                    Double workHours = 0.0;

                    if (!event.equals("")) {
                        workHours = workHours + getDoubleFromNumberHours(event);
                    }

                    if (overtimeHour != null && !overtimeHour.equals("")) {
                        workHours = workHours + getDoubleFromNumberHours(overtimeHour);

                    }

                    if (overtimeHour2 != null && !overtimeHour2.equals("")) {
                        workHours = workHours + getDoubleFromNumberHours(overtimeHour2);
                    }

                    if (overtimeHour3 != null && !overtimeHour3.equals("")) {
                        workHours = workHours + getDoubleFromNumberHours(overtimeHour3);
                    }

                    //SETS EVENT_NUMBER UNDER DAY OF THE WEEK NUMBER if it's not zero
                    if (workHours == 0) {
                        // A day whose hours add up to zero shows no hours text at all.
                        holder.eventNumber.setText("");
                    } else {
                        holder.eventNumber.setText(hoursAndMinutesFromNumberToCalendar(String.valueOf(workHours)));
                    }

                    // Base pay is hours times the hourly price, so 8 hours at price 10 earns 80.
                    Double earning = 0.0;

                    //EARNING STRING CALCULATION
                    //BASE HOURS
                    if (!event.equals("") && !price.equals("")) {
                        earning = earning + (getDoubleFromNumberHours(event) * Double.parseDouble(price));
                    }

                    // Each overtime block has its own rate mode: "$" multiplies hours by the
                    // overtime value as a fixed rate, "K" multiplies hours by price and the value
                    // as a factor, and anything else treats the value as a percentage of price.
                    // Two hours at price 10 earns 30 with "$" 15, "K" 1.5 or 150.
                    if (overtimeHour != null && !overtimeHour.equals("") && !overtimePrice.equals("")) {

                        if (rateCalc.equals("$")) {

                            earning = earning + (getDoubleFromNumberHours(overtimeHour) * Double.parseDouble(overtimePrice));

                        } else if (rateCalc.equals("K")) {
                            earning = earning + (getDoubleFromNumberHours(overtimeHour) * Double.parseDouble(price) * Double.parseDouble(overtimePrice));

                        } else {
                            earning = earning + (getDoubleFromNumberHours(overtimeHour) * Double.parseDouble(price) * Double.parseDouble(overtimePrice) / 100);

                        }

                    }

                    //SECOND OVERTIME
                    if (overtimeHour2 != null && !overtimeHour2.equals("") && !overtimePrice2.equals("")) {

                        if (rateCalc2.equals("$")) {

                            earning = earning + (getDoubleFromNumberHours(overtimeHour2) * Double.parseDouble(overtimePrice2));

                        } else if (rateCalc2.equals("K")) {
                            earning = earning + (getDoubleFromNumberHours(overtimeHour2) * Double.parseDouble(price) * Double.parseDouble(overtimePrice2));

                        } else {
                            earning = earning + (getDoubleFromNumberHours(overtimeHour2) * Double.parseDouble(price) * Double.parseDouble(overtimePrice2) / 100);
                        }
                    }

                    //THIRD OVERTIME
                    if (overtimeHour3 != null && !overtimeHour3.equals("") && !overtimePrice3.equals("")) {

                        if (rateCalc3.equals("$")) {

                            earning = earning + (getDoubleFromNumberHours(overtimeHour3) * Double.parseDouble(overtimePrice3));

                        } else if (rateCalc3.equals("K")) {
                            earning = earning + (getDoubleFromNumberHours(overtimeHour3) * Double.parseDouble(price) * Double.parseDouble(overtimePrice3));

                        } else {
                            earning = earning + (getDoubleFromNumberHours(overtimeHour3) * Double.parseDouble(price) * Double.parseDouble(overtimePrice3) / 100);
                        }
                    }


                    // Extra amounts default to zero when their field is empty; shtr is later
                    // subtracted and the others added.
                    double kom = 0.0;
                    double preob = 0.0;
                    double shtr = 0.0;
                    double sl = 0.0;
                    double gradSum = 0.0;

                    if (!kommandir.equals("")) {
                        kom = Double.parseDouble(kommandir);
                    }

                    if (!premia.equals("")) {
                        preob = Double.parseDouble(premia);
                    }

                    if (!shtraf.equals("")) {
                        shtr = Double.parseDouble(shtraf);
                    }

                    if (!sickLeave.equals("")) {
                        sl = Double.parseDouble(sickLeave);
                    }

                    if (!gratuity.equals("")) {
                        gradSum = Double.parseDouble(gratuity);
                    }
                    ///CALC EARNING +KOM +PREMIA+...
                    if ((earning != 0) || (!(kom == 0)) || (!(preob == 0)) || (!(shtr == 0)) || (!(sl == 0)) || (!(gradSum == 0))) {

                        // Shows at most two decimals with trailing zeros dropped, so 117.70 prints
                        // as "117.7".
                        DecimalFormat df = new DecimalFormat("#.##");
                        // Tax applies only when the flag is set and taxValue is a non-zero number;
                        // kom and shtr are never part of the taxed amount.
                        if ((isCheck_tax) && ((!taxValue.equals("") && (!(Double.parseDouble(taxValue) == 0))))) {

                            if (isCheck_tax_bonus) {
                                // Gratuity is taxed here. With earning 100, kom 20, premia 10,
                                // gratuity 5, shtraf 3 and tax 13: 132 - 115 * 0.13 = 117.05.
                                holder.earning.setText(df.format(earning + kom + preob + sl + gradSum - shtr - (earning + preob + sl + gradSum) * Double.parseDouble(taxValue) / 100));

                            } else {
                                // Gratuity is added untaxed here; the same numbers give 132 - 110
                                // * 0.13 = 117.7.
                                holder.earning.setText(df.format(earning + kom + preob + sl + gradSum - shtr - (earning + preob + sl) * Double.parseDouble(taxValue) / 100));
                            }
                        } else {
                            holder.earning.setText(df.format(earning + kom + preob - shtr + sl + gradSum));
                        }
                    } else {
                        // A day with no earnings and no extra amounts shows an empty earnings line
                        // rather than "0".
                        holder.earning.setText("");
                    }
                    // Stops at the first matching event, so a later event on the same date is
                    // never shown.
                    break;
                }
            }

        } catch (Exception e) {
            // Any failure, such as a non-numeric hour or price string or a null date, is only
            // logged; the cell keeps whatever was set before the failure and is still returned.
            Log.e("log", "error in mygrid adapter = " + e.getMessage());
        }
        // Returns the view even after an exception, so the grid always receives a cell for every
        // position.
        return view;
    }

    /**
     * Puts a recycled single_cell_layout cell back to the layout's empty state. The grid hands
     * back a cell that still shows the day it was last drawn for, and the adapters set its hours,
     * earnings, letters, dot, colour strip and text colours only for a day that needs them.
     */
    static void clearCell(View cell) {
        // Text colour is reset to colorText because out-of-month days and overtime days change it.
        int textColor = cell.getContext().getResources().getColor(R.color.colorText);
        ((TextView) cell.findViewById(R.id.calendar_day)).setTextColor(textColor);
        ((TextView) cell.findViewById(R.id.events_id)).setTextColor(textColor);
        ((TextView) cell.findViewById(R.id.events_id)).setText("");
        ((TextView) cell.findViewById(R.id.earning)).setText("");
        ((TextView) cell.findViewById(R.id.char_label)).setText("");
        cell.findViewById(R.id.dot).setVisibility(View.GONE);
        // A background resource of 0 removes the event colour strip.
        cell.findViewById(R.id.cell_top).setBackgroundResource(0);
    }

    /**
     * Holds the cell's sub-views found once at inflation, so each recycled cell avoids repeated
     * lookups; it is reached only through the view tag.
     */
    private class ViewHolder {

        final TextView Day_Number;
        final TextView eventNumber;
        final TextView earning;
        final LinearLayout cell_top;
        final ImageView dot;
        final TextView char_label;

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
