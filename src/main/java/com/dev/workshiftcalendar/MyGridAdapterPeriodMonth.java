/*
 * Fills each cell of a month grid for a shift calendar split into pay periods. getView picks the
 * cell's background from where its date falls relative to the period that starts on
 * first_number_day of the shown month, overlays a blue highlight for the firstf..last range, then
 * finds the event recorded for that date and shows its marker letters, total hours and earnings.
 * Hour values are decimal strings that the hoursAndMinutes helpers turn into "H:MM" text and back,
 * rounding to whole minutes. Earnings combine the day rate, up to three overtime slots with their
 * own rate modes, extra amounts and an optional percentage tax.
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

public class MyGridAdapterPeriodMonth extends ArrayAdapter {

    /**
     * Cells of the grid in display order; getView treats dates.get(0) and the last entry as the
     * visible bounds of the grid.
     */
    private final List<Date> dates;
    /**
     * Month being shown: its month and year decide which day numbers are greyed, and its time
     * seeds the period start and end dates.
     */
    private final Calendar currentDate;
    private final LayoutInflater inflater;
    /**
     * Events are matched to cells by their "yyyy-MM-dd" date string; their hour and price fields
     * are decimal strings, with empty meaning not set.
     */
    private final List<Events> events;
    /**
     * Day of the shown month on which the period starts.
     */
    private final int first_number_day ;
    /**
     * Only its day of month and its month are read: the period ends the day before that day in the
     * next month, and its month parity is compared with the shown month's when the grid does not
     * hold the whole period.
     */
    private final Date first;
    /**
     * firstf and last bound the blue range, both ends included and compared by day; a null end
     * leaves weekday and weekend cells without the blue overlay.
     */
    private final Date firstf;
    private final Date last;
    /**
     * With isCheck_tax set and taxValue a non-zero number, taxValue percent is deducted from each
     * cell's earnings; isCheck_tax_bonus decides whether the gratuity is part of the taxed base.
     */
    private boolean isCheck_tax;
    private String taxValue;

    private boolean isCheck_tax_bonus;


    /**
     * Stores references to the caller's lists and calendar as given; getView reads them for every
     * cell, so later changes to them appear on the next redraw.
     */
    public MyGridAdapterPeriodMonth(Context context, List<Date> dates, Calendar currentDate, List<Events> events, int first_number_day, Date first, Date firstf, Date last, boolean isCheck_tax,String taxValue,boolean isCheck_tax_bonus) {
        super(context, R.layout.single_cell_layout);
        this.dates = dates;
        this.currentDate = currentDate;
        inflater = LayoutInflater.from(context);
        this.events = events;
        this.first_number_day = first_number_day;
        this.first = first;
        this.firstf = firstf;
        this.last = last;
        this.isCheck_tax = isCheck_tax;
        this.taxValue = taxValue;
        this.isCheck_tax_bonus = isCheck_tax_bonus;

    }

    //parses a "yyyy-MM-dd" string into a date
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
     * Strips the time of day by printing the date as day.month.year and parsing it back, which
     * yields midnight of that day in the default time zone; getView compares these results so that
     * only calendar days count.
     */
    private Date dateRemoveTime(Date date) throws ParseException {

        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
        String dateString = formatter.format(date);
        return formatter.parse(dateString);

    }


    /**
     * Turns a decimal hour string into hours rounded to the whole minute: it goes through
     * hoursAndMinutesFromNumberToCalendar1, whose output always holds a colon, and adds minutes/60
     * to the hours. For "1.01", 0.01 h is 0.6 min, rounded to 1, giving "1:01" and 1 + 1/60 ≈
     * 1.0167.
     */
    private double getDoubleFromNumberHours(String number)
    {
        number = hoursAndMinutesFromNumberToCalendar1(number);
        return Double.parseDouble(number.substring(0,number.lastIndexOf(":")))+Double.parseDouble(number.substring(number.lastIndexOf(":")+1))/60;
    }



    /**
     * Splits a decimal hour string into hours and two-digit minutes: the value is fixed to two
     * decimals, the integer part is the hours and the hundredths times 0.6, rounded, are the
     * minutes. "7.5" becomes "7.50", then 50 × 0.6 = 30, giving {"7", "30"}; "1.05" gives {"1",
     * "03"}. A zero fraction leaves minutes empty, and a null or empty input gives {"0", "00"}.
     */
    private String[] hoursAndMinutesFromNumber(String number)
    {

        String[] number_string = new String[2];

        if(number!=null && !number.equals(""))
        {
            double number_double = Double.parseDouble(number);
            DecimalFormat df = new DecimalFormat("0.00");
            number = df.format(number_double);

            // DecimalFormat follows the default locale, so the decimal mark may be a comma; the
            // split uses whichever mark the formatted text holds.
            String separator = ".";
            if (!number.contains(".")){separator = ",";}

            if (number.contains(separator)) {
                number_string[0] = number.substring(0, number.indexOf(separator));
                String number_last = number.substring(number.indexOf(separator)+1, number.length());
                double number_minutes = Double.parseDouble(number_last);

                if(number_minutes == 0) number_string[1] = "";
                else {
                    number_minutes = number_minutes*0.6;
                    DecimalFormat df1 = new DecimalFormat("0");
                    if(df1.format(number_minutes).length() == 1){
                        number_string[1] = "0"+df1.format(number_minutes);
                    }
                    else {
                        number_string[1] = df1.format(number_minutes);}
                }

            }else
            {
                number_string[0] = number.substring(0,number.indexOf(separator));
                number_string[1] = "";
            }
        }

        else {
            number_string[0] = "0";
            number_string[1] = "00";
        }
        return number_string;

    }

    /**
     * Same split as hoursAndMinutesFromNumber, except that a zero hour part becomes an empty
     * string and an empty input gives two empty strings, so hoursAndMinutesFromNumberToCalendar1
     * can tell which part to pad; "0.5" gives {"", "30"}.
     */
    private String[] hoursAndMinutesFromNumber1(String number)
    {

        String[] number_string = new String[2];

        if(!number.equals("") && number!=null)
        {
            double number_double = Double.parseDouble(number);
            DecimalFormat df = new DecimalFormat("0.00");
            number = df.format(number_double);

            String separator = ".";
            if (!number.contains(".")){separator = ",";}

            if (number.contains(separator)) {
                if(number.substring(0,number.indexOf(separator)).equals("0")){number_string[0] = "";}
                else number_string[0] = number.substring(0, number.indexOf(separator));

                String number_last = number.substring(number.indexOf(separator)+1, number.length());
                double number_minutes = Double.parseDouble(number_last);

                if(number_minutes == 0) number_string[1] = "";
                else {
                    number_minutes = number_minutes*0.6;
                    DecimalFormat df1 = new DecimalFormat("0");
                    if(df1.format(number_minutes).length() == 1){
                        number_string[1] = "0"+df1.format(number_minutes);
                    }
                    else {
                        number_string[1] = df1.format(number_minutes);}
                }

            }else
            {
                number_string[0] = number.substring(0,number.indexOf(separator));
                number_string[1] = "";
            }
        }

        else {
            number_string[0] = "";
            number_string[1] = "";
        }
        return number_string;

    }


    //number format to hour format
    private String hoursAndMinutesFromNumberToCalendar(String number)
    {
        if(number!=null && !number.equals(""))
        {
            if(hoursAndMinutesFromNumber(number)[1].equals(""))
                number = hoursAndMinutesFromNumber(number)[0];
            else number = hoursAndMinutesFromNumber(number)[0]+":" +hoursAndMinutesFromNumber(number)[1];
        }
        else number ="";
        return number;

    }

    //number format to hour format
    private String hoursAndMinutesFromNumberToCalendar1(String number)
    {
        if(number!=null && !number.equals(""))
        {
            if(hoursAndMinutesFromNumber1(number)[0].equals("") && hoursAndMinutesFromNumber1(number)[1].equals(""))
                number = "0:00";
            else if (hoursAndMinutesFromNumber1(number)[0].equals("")) number = "0"+":" +hoursAndMinutesFromNumber1(number)[1];
            else if(hoursAndMinutesFromNumber1(number)[1].equals(""))
                number = hoursAndMinutesFromNumber1(number)[0]+":00";
            else number = hoursAndMinutesFromNumber1(number)[0]+":" +hoursAndMinutesFromNumber1(number)[1];
        }
        else number ="0:00";
        return number;

    }

    /**
     * The superclass is created without items, so count, position and item lookups all go to the
     * dates list.
     */
    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public int getPosition(Object item) {
        return dates.indexOf(item);
    }

    @Override
    public Date getItem(int position) {
        return dates.get(position);

    }

    /**
     * Returns the date at index position × 6 − 2; position 1 reads index 4 and position 2 reads
     * index 10.
     */
    public Date getItemLast(int position) {
        return dates.get(position*6-2);

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // dateCal is the cell's date, dateCal_today stays at the current moment and only marks
        // today's cell, and currentDate is the month being shown.
        Date monthDate = dates.get(position);
        Calendar dateCal = Calendar.getInstance();
        Calendar dateCal_today = Calendar.getInstance();
        dateCal.setTime(monthDate);
        int dayValue = dateCal.get(Calendar.DAY_OF_MONTH);
        int monthValue = dateCal.get(Calendar.MONTH) + 1;
        int yearValue = dateCal.get(Calendar.YEAR);
        int dayOfWeek = dateCal.get(Calendar.DAY_OF_WEEK);
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        int currentYear = currentDate.get(Calendar.YEAR);
        int currentDay = dateCal_today.get(Calendar.DAY_OF_MONTH);
        int currentMonth_today = dateCal_today.get(Calendar.MONTH) + 1;
        int currentYear_today = dateCal_today.get(Calendar.YEAR);
        // Top-strip backgrounds indexed by an event's color value; index 5 is the plain cell
        // drawable.
        int color[] = new int[]{R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4, R.drawable.color5,R.drawable.cell_simple};

        try {
            // A new cell is inflated and its ViewHolder stored as the tag; a recycled cell reuses
            // that holder and is handed to MyGridAdapter.clearCell before being filled again,
            // since the code below sets several things only conditionally, such as the grey day
            // color and every event field.
            if (view == null) {
                view = inflater.inflate(R.layout.single_cell_layout, parent, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
                MyGridAdapter.clearCell(view);
            }
            // Screen metrics come from static fields of MainActivity; the two checks below resize
            // text and cell height only for the exact pixel widths 1080 and 480, and never at 160
            // dpi.
            double height = MainActivity.height;
            double width = MainActivity.width;
            double dpi = MainActivity.dpi;

            // Matches 1080-pixel-wide screens with width/height between 0.605 and 0.62, such as
            // 1080 × 1760 (≈0.614); the cell height dpi/160 × 55 is 55 dp in pixels, 144 px at 420
            // dpi.
            if(width == 1080 && width/height<=0.62 && width/height>=0.605 && dpi!=160){
                viewHolder.eventNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP , 18);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(dpi/160*55)));


            }

            // Screens at most 900 px tall get pixel sizes scaled by dpi/160, a −7 px top margin on
            // the hours text and a 45 dp cell, 67 px at 240 dpi.
            if(width == 480 &&  height<=900 && dpi!=160) {
                LinearLayout.LayoutParams params_refresh = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params_refresh.setMargins(0, -7, 0, 0);
                viewHolder.Day_Number.setTextSize(TypedValue.COMPLEX_UNIT_PX , (float)(dpi/160*6));
                viewHolder.eventNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX , (float)(dpi/160*10));
                viewHolder.earning.setTextSize(TypedValue.COMPLEX_UNIT_PX , (float)(dpi/160*6));
                viewHolder.eventNumber.setLayoutParams(params_refresh);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(45*(dpi/160))));

            }

            //Set cell background by period and highlight the selected range
            try
            {
                // Month parity (month number mod 2) of first and of the shown month chooses
                // between the dark and light drawable sets when the grid cannot hold the whole
                // period. Any exception in this block is printed and the cell keeps the last
                // background set.
                Calendar first_date = Calendar.getInstance();
                first_date.setTime(first);
                int first_monthValue = first_date.get(Calendar.MONTH) + 1;
                Calendar current_date = Calendar.getInstance();
                current_date.setTime(currentDate.getTime());
                int current_monthValue = current_date.get(Calendar.MONTH) + 1;
                int first_month_parity = first_monthValue % 2;
                int current_month_parity = current_monthValue % 2;
                Calendar start_date = Calendar.getInstance();
                start_date.setTime(currentDate.getTime());
                // The period in the shown month runs from day first_number_day up to the day
                // before first's day of month in the following month. With first on the 6th and
                // March shown, it ends on April 5; with first on the 1st, on day 0 of April,
                // which is March 31.
                start_date.set(Calendar.DAY_OF_MONTH, first_number_day);
                Calendar last_date = Calendar.getInstance();
                last_date.setTime(currentDate.getTime());
                int lastDay = first_date.get(Calendar.DAY_OF_MONTH) - 1;
                last_date.add(Calendar.MONTH, 1);
                last_date.set(Calendar.DAY_OF_MONTH, lastDay);
                // First case, the grid shows the whole period from start_date through last_date:
                // cells inside it get the dark set (cell_sun_date family) and all others the light
                // set (cell_simple family).
                if(dateRemoveTime(dates.get(0)).compareTo(dateRemoveTime(start_date.getTime())) <= 0
                        && (dateRemoveTime(last_date.getTime()).compareTo(dateRemoveTime(dates.get(dates.size() - 1))) <= 0))
                {
                    if((dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(start_date.getTime())) >= 0)
                            && (dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(last_date.getTime())) <= 0))
                    {
                        // Today's cell always gets its own drawable ahead of the weekend ones.
                        if(monthValue==currentMonth_today && yearValue==currentYear_today && dayValue==currentDay)
                        {view.setBackgroundResource(R.drawable.cell_sun_date_event);}

                        else if (dayOfWeek == Calendar.SATURDAY){view.setBackgroundResource(R.drawable.cell_sat_dark);}
                        else if (dayOfWeek == Calendar.SUNDAY){view.setBackgroundResource(R.drawable.cell_sun_dark);}
                        else view.setBackgroundResource(R.drawable.cell_sun_date);
                    }
                    else
                    {
                        if(monthValue==currentMonth_today && yearValue==currentYear_today && dayValue==currentDay)
                        {view.setBackgroundResource(R.drawable.cell_current_date);}

                        else if (dayOfWeek == Calendar.SATURDAY){view.setBackgroundResource(R.drawable.cell_st_date);}
                        else if (dayOfWeek == Calendar.SUNDAY){view.setBackgroundResource(R.drawable.cell_sun_light);}
                        else view.setBackgroundResource(R.drawable.cell_simple);
                    }
                }
                else
                {
                    // Second case, the grid cuts the period off: cells on or after start_date take
                    // the dark set when the parities match and the light set otherwise, while
                    // earlier cells take the opposite. With first in January and March shown, both
                    // odd, March days from start_date are dark and earlier days light.
                    if(dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(start_date.getTime())) >= 0)
                    {
                        if(first_month_parity == current_month_parity)
                        {
                            if(monthValue==currentMonth_today && yearValue==currentYear_today && dayValue==currentDay)
                            {view.setBackgroundResource(R.drawable.cell_sun_date_event);}

                            else if (dayOfWeek == Calendar.SATURDAY){view.setBackgroundResource(R.drawable.cell_sat_dark);}
                            else if (dayOfWeek == Calendar.SUNDAY){view.setBackgroundResource(R.drawable.cell_sun_dark);}
                            else view.setBackgroundResource(R.drawable.cell_sun_date);
                        }
                        else
                        {
                            if(monthValue==currentMonth_today && yearValue==currentYear_today && dayValue==currentDay)
                            {view.setBackgroundResource(R.drawable.cell_current_date);}

                            else if (dayOfWeek == Calendar.SATURDAY){view.setBackgroundResource(R.drawable.cell_st_date);}
                            else if (dayOfWeek == Calendar.SUNDAY){view.setBackgroundResource(R.drawable.cell_sun_light);}
                            else view.setBackgroundResource(R.drawable.cell_simple);
                        }
                    }
                    else
                    {
                        if(first_month_parity == current_month_parity)
                        {
                            if(monthValue==currentMonth_today && yearValue==currentYear_today && dayValue==currentDay)
                            {view.setBackgroundResource(R.drawable.cell_current_date);}

                            else if (dayOfWeek == Calendar.SATURDAY){view.setBackgroundResource(R.drawable.cell_st_date);}
                            else if (dayOfWeek == Calendar.SUNDAY){view.setBackgroundResource(R.drawable.cell_sun_light);}
                            else view.setBackgroundResource(R.drawable.cell_simple);
                        }
                        else
                        {
                            if(monthValue==currentMonth_today && yearValue==currentYear_today && dayValue==currentDay)
                            {view.setBackgroundResource(R.drawable.cell_sun_date_event);}

                            else if (dayOfWeek == Calendar.SATURDAY){view.setBackgroundResource(R.drawable.cell_sat_dark);}
                            else if (dayOfWeek == Calendar.SUNDAY){view.setBackgroundResource(R.drawable.cell_sun_dark);}
                            else view.setBackgroundResource(R.drawable.cell_sun_date);
                        }
                    }

                }

                // Cells whose day lies within firstf..last replace their background with the blue
                // drawable for today, Saturday, Sunday or other days, in that priority.
                if(monthValue==currentMonth_today && yearValue==currentYear_today && dayValue==currentDay)
                {
                    if((dateRemoveTime(firstf).compareTo(dateRemoveTime(dateCal.getTime())) <= 0)
                            && (dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(last)) <= 0))
                    {view.setBackgroundResource(R.drawable.cell_current_blue);}
                }

                else if(dayOfWeek == Calendar.SATURDAY)
                {

                    if((firstf!=null)&&(last != null)
                            && (dateRemoveTime(firstf).compareTo(dateRemoveTime(dateCal.getTime())) <= 0)
                            && (dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(last)) <= 0))
                    {view.setBackgroundResource(R.drawable.cell_blue_sat);}

                }

                else if(dayOfWeek == Calendar.SUNDAY){if((firstf!=null)&&(last != null)
                        && (dateRemoveTime(firstf).compareTo(dateRemoveTime(dateCal.getTime())) <= 0)
                        && (dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(last)) <= 0))
                {view.setBackgroundResource(R.drawable.cell_blue_sun);}

                }

                else if((firstf!=null)&&(last != null)
                        && (dateRemoveTime(firstf).compareTo(dateRemoveTime(dateCal.getTime())) <= 0)
                        && (dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(last)) <= 0))
                {view.setBackgroundResource(R.drawable.cell_blue);}

            }catch(Exception e){e.printStackTrace();}

            // The marker-letter color is set on every fill; the letters themselves are set below
            // only when the matched event has extras.
            viewHolder.char_label.setTextColor(getContext().getResources().getColor(R.color.color_char));
            viewHolder.Day_Number.setText(String.valueOf(dayValue));
            // Days outside the shown month, such as the leading days of the previous month, are
            // greyed.
            if (monthValue != currentMonth || yearValue != currentYear) {
                viewHolder.Day_Number.setTextColor(getContext().getResources().getColor(R.color.colorLightGrey));
            }

            int uiMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;


            Calendar eventCalendar = Calendar.getInstance();
            // Linear scan over all events for each cell, comparing day, month and year of the
            // event's parsed date with the cell's.
            for(int i = 0; i < events.size(); i++) {

                String eventDate_position_i = events.get(i).getDate();
                String dayNumber_position_i = events.get(i).getEvent();
                String dayNumberPrice_position_i = events.get(i).getPrice();
                String overtimeNumber_position_i = events.get(i).getOvertimeHour();
                String overtimePrice_position_i = events.get(i).getOvertimePrice();
                String overtimeKoof_position_i = events.get(i).getRateCalc();
                String overtimeNumber2_position_i = events.get(i).getOvertimeHour2();
                String overtimePrice2_position_i = events.get(i).getOvertimePrice2();
                String overtimeKoof2_position_i = events.get(i).getRateCalc2();
                String overtimeNumber3_position_i = events.get(i).getOvertimeHour3();
                String overtimePrice3_position_i = events.get(i).getOvertimePrice3();
                String overtimeKoof3_position_i = events.get(i).getRateCalc3();
                String cmt_position_i = events.get(i).getComment();
                String kommandir_position_i = events.get(i).getKommandir();
                String premia_position_i = events.get(i).getPremia();
                String shtraf_position_i = events.get(i).getShtraf();
                String sickLeave_position_i = events.get(i).getSICKLEAVE();
                String avanse_position_i = events.get(i).getAVANSE();
                String gra_position_i = events.get(i).getGratuity();
                int color_position_i = events.get(i).getColor();
                eventCalendar.setTime(convertStringToDate(eventDate_position_i));

                if (dayValue ==eventCalendar.get(Calendar.DAY_OF_MONTH) && monthValue == (eventCalendar.get(Calendar.MONTH) + 1) && yearValue == eventCalendar.get(Calendar.YEAR)) {

                    // The dot shows only when the event has a comment.
                    if(cmt_position_i.equals("")){viewHolder.dot.setVisibility(View.GONE);}
                    else {viewHolder.dot.setVisibility(View.VISIBLE);}
                    String label = "";

                    // Marker letters are appended in a fixed order (avanse_char, kommandir_char,
                    // premia_char, shtraf_char, sickLeave_char, gra_char), one for each field that
                    // is not empty, and char_label is updated after each.
                    if(!avanse_position_i.equals(""))
                    {
                        label = "";
                        label = label + getContext().getResources().getString(R.string.avanse_char);
                        viewHolder.char_label.setText(label);
                    }

                    if(!kommandir_position_i.equals(""))
                    {
                        label = label + getContext().getResources().getString(R.string.kommandir_char);
                        viewHolder.char_label.setText(label);
                    }

                    if(!premia_position_i.equals(""))
                    {
                        label = label + getContext().getResources().getString(R.string.premia_char);
                        viewHolder.char_label.setText(label);
                    }

                    if(!shtraf_position_i.equals(""))
                    {
                        label = label + getContext().getResources().getString(R.string.shtraf_char);
                        viewHolder.char_label.setText(label);
                    }

                    if(!sickLeave_position_i.equals(""))
                    {
                        label = label + getContext().getResources().getString(R.string.sickLeave_char);
                        viewHolder.char_label.setText(label);
                    }

                    if(!gra_position_i.equals(""))
                    {
                        label =  label + getContext().getResources().getString(R.string.gra_char);
                        viewHolder.char_label.setText(label);
                    }

                    // The hours text turns blue when any of the three overtime slots holds a
                    // non-zero number; empty, null or zero slots do not count, and the chain stops
                    // at the first slot found.
                    if((overtimeNumber_position_i!=null)&&!(overtimeNumber_position_i.equals("")||(Double.parseDouble(overtimeNumber_position_i)==0)))
                    {
                        viewHolder.eventNumber.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                    }
                    else if((overtimeNumber2_position_i!=null)&&!(overtimeNumber2_position_i.equals("")||(Double.parseDouble(overtimeNumber2_position_i)==0)))
                    {
                        viewHolder.eventNumber.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                    }

                    else if((overtimeNumber3_position_i!=null)&&!(overtimeNumber3_position_i.equals("")||(Double.parseDouble(overtimeNumber3_position_i)==0)))
                    {
                        viewHolder.eventNumber.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                    }



                    // Color values 5 and −1 leave cell_top as it is; any other value indexes
                    // color, so 0 to 4 pick color1 to color5. Both night-mode branches apply the
                    // same rule.
                    if(uiMode == Configuration.UI_MODE_NIGHT_NO)
                    {
                        if((color_position_i!=5)&&(color_position_i!=-1)) viewHolder.cell_top.setBackgroundResource(color[color_position_i]);
                    }
                    else if((color_position_i!=5)&&(color_position_i!=-1)) viewHolder.cell_top.setBackgroundResource(color[color_position_i]);



                    // Total hours are regular plus up to three overtime slots, each rounded to the
                    // whole minute first; with "8" and an overtime of "1.5" the total 9.5 shows as
                    // "9:30", and a total of 0 leaves the text empty.
                    Double count_hours = 0.0;

                    if(!dayNumber_position_i.equals(""))
                    {
                        count_hours = count_hours+getDoubleFromNumberHours(dayNumber_position_i);
                    }

                    if(overtimeNumber_position_i!=null && !overtimeNumber_position_i.equals(""))
                    {
                        count_hours = count_hours+getDoubleFromNumberHours(overtimeNumber_position_i);
                    }

                    if(overtimeNumber2_position_i!=null && !overtimeNumber2_position_i.equals(""))
                    {
                        count_hours = count_hours+getDoubleFromNumberHours(overtimeNumber2_position_i);
                    }

                    if(overtimeNumber3_position_i!=null && !overtimeNumber3_position_i.equals(""))
                    {
                        count_hours = count_hours+getDoubleFromNumberHours(overtimeNumber3_position_i);
                    }

                    if(count_hours == 0.0){ viewHolder.eventNumber.setText("");}
                    else { viewHolder.eventNumber.setText(hoursAndMinutesFromNumberToCalendar(String.valueOf(count_hours)));}



                    // Pay from hours: regular hours × regular price, plus each overtime slot by
                    // its rate mode: "$" is hours × the slot's own price, "K" is hours × regular
                    // price × the slot's value as a factor, anything else is hours × regular price
                    // × the slot's value as a percent. With a regular price of 10 and 2 overtime
                    // hours, "K" with 1.5 and a percent of 150 both add 30.
                    Double calculate = 0.0;
                    if(!dayNumber_position_i.equals("") && !dayNumberPrice_position_i.equals(""))
                    {
                        calculate = calculate+getDoubleFromNumberHours(dayNumber_position_i)*Double.parseDouble(dayNumberPrice_position_i);
                    }

                    if(overtimeNumber_position_i!=null && !overtimeNumber_position_i.equals("") && !overtimePrice_position_i.equals(""))
                    {
                        if(overtimeKoof_position_i.equals("$"))
                            calculate = calculate+getDoubleFromNumberHours(overtimeNumber_position_i)*Double.parseDouble(overtimePrice_position_i);
                        else if(overtimeKoof_position_i.equals("K"))
                            calculate = calculate+getDoubleFromNumberHours(overtimeNumber_position_i)*Double.parseDouble(dayNumberPrice_position_i)*Double.parseDouble(overtimePrice_position_i);
                        else calculate = calculate+getDoubleFromNumberHours(overtimeNumber_position_i)*Double.parseDouble(dayNumberPrice_position_i)*Double.parseDouble(overtimePrice_position_i)/100;

                    }

                    if(overtimeNumber2_position_i!=null && !overtimeNumber2_position_i.equals("") && !overtimePrice2_position_i.equals(""))
                    {
                        if(overtimeKoof2_position_i.equals("$"))
                            calculate = calculate+getDoubleFromNumberHours(overtimeNumber2_position_i)*Double.parseDouble(overtimePrice2_position_i);
                        else if(overtimeKoof2_position_i.equals("K"))
                            calculate = calculate+getDoubleFromNumberHours(overtimeNumber2_position_i)*Double.parseDouble(dayNumberPrice_position_i)*Double.parseDouble(overtimePrice2_position_i);
                        else calculate = calculate+getDoubleFromNumberHours(overtimeNumber2_position_i)*Double.parseDouble(dayNumberPrice_position_i)*Double.parseDouble(overtimePrice2_position_i)/100;

                    }

                    if(overtimeNumber3_position_i!=null && !overtimeNumber3_position_i.equals("") && !overtimePrice3_position_i.equals(""))
                    {
                        if(overtimeKoof3_position_i.equals("$"))
                            calculate = calculate+getDoubleFromNumberHours(overtimeNumber3_position_i)*Double.parseDouble(overtimePrice3_position_i);
                        else if(overtimeKoof3_position_i.equals("K"))
                            calculate = calculate+getDoubleFromNumberHours(overtimeNumber3_position_i)*Double.parseDouble(dayNumberPrice_position_i)*Double.parseDouble(overtimePrice3_position_i);
                        else calculate = calculate+getDoubleFromNumberHours(overtimeNumber3_position_i)*Double.parseDouble(dayNumberPrice_position_i)*Double.parseDouble(overtimePrice3_position_i)/100;

                    }


                    // Extra amounts, with empty fields counting as zero; shtraf is subtracted and
                    // the rest are added.
                    double kommandir = 0.0;
                    double premia = 0.0;
                    double shtraf = 0.0;
                    double sickLeave = 0.0;
                    double gra = 0.0;

                    if(!kommandir_position_i.equals("")){ kommandir = Double.parseDouble(kommandir_position_i);}
                    if(!premia_position_i.equals("")){ premia = Double.parseDouble(premia_position_i);}
                    if(!shtraf_position_i.equals("")){ shtraf = Double.parseDouble(shtraf_position_i);}
                    if(!sickLeave_position_i.equals("")){ sickLeave = Double.parseDouble(sickLeave_position_i);}
                    if(!gra_position_i.equals("")){ gra = Double.parseDouble(gra_position_i);}

                    // When pay and every extra are zero the earning text stays empty.
                    if(calculate == 0.0 && kommandir ==0.0 && premia==0.0 && shtraf==0.0 && sickLeave==0.0 && gra==0.0){ viewHolder.earning.setText("");}
                    else
                    {
                        DecimalFormat df = new DecimalFormat("#.##");
                        // The taxed base is pay + premia + sick leave, plus gratuity when
                        // isCheck_tax_bonus is set; kommandir and shtraf are never taxed. With pay
                        // 100, gratuity 20 and 13 percent, the cell shows 104.4 with the bonus
                        // option and 107 without; "#.##" keeps at most two decimals and drops
                        // trailing zeros.
                        if(isCheck_tax && !taxValue.equals("") && Double.parseDouble(taxValue)!= 0.0)
                        {
                            if(isCheck_tax_bonus) viewHolder.earning.setText(df.format(calculate+kommandir+premia+sickLeave+gra-shtraf-(calculate+premia+sickLeave+gra)*Double.parseDouble(taxValue)/100));
                            else viewHolder.earning.setText(df.format(calculate+kommandir+premia+sickLeave+gra-shtraf-(calculate+premia+sickLeave)*Double.parseDouble(taxValue)/100));
                        }
                        else viewHolder.earning.setText(df.format(calculate+kommandir+premia-shtraf+sickLeave+gra));
                    }



                    // Only the first event dated on this day fills the cell; later events for the
                    // same day are not shown.
                    break;
                }
            }

            return view;

        }catch(Exception e){
            // Any exception while filling the cell, such as a number that does not parse, is
            // logged and the partly filled view is returned.
            Log.e("log","error in mygrid  period month = "+e.getMessage());
        }

        return view;
    }

    /**
     * Holds the cell's child views, looked up once at inflation and kept as the view's tag so
     * recycled cells skip findViewById.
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
