/*
 * Supplies the day cells for a calendar grid over a list of dates. Each cell is painted from the
 * displayed month, today's date, an inclusive highlighted range from first to last, and the first
 * work-shift record whose date matches. getView reads a date by position, picks a background,
 * finds the record, turns its hour strings into decimal hours through the string helpers at the
 * bottom, and shows total hours and earnings, optionally net of a tax percentage. Those helpers
 * turn decimals into "H:MM" text, which getDoubleFromNumberHours reads back as hours plus minutes
 * over sixty. Screen metrics come from static fields on MainActivity, and an exception while
 * binding is logged and the cell is returned as far as it got.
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
 * The ArrayAdapter is used raw and its own item list is never filled, so count, item and position
 * are all answered from dates instead.
 */
public class MyGridAdapterPeriodHalf extends ArrayAdapter {
    /**
     * Searched linearly for every cell; each record's getDate must be a yyyy-MM-dd string for the
     * match to work.
     */
    private final List<Events> events;
    /**
     * Inclusive bounds of the blue highlight, compared as full Date values including time of day.
     */
    private final Date first, last;
    private final List<Date> dates;
    /**
     * Only its month and year are read; days outside them are drawn as inactive cells.
     */
    private final Calendar currentDate;

    private final LayoutInflater inflater;
    /**
     * taxValue is a percentage string, parsed only when this flag is set; an empty or zero value
     * leaves earnings untaxed.
     */
    private boolean isCheck_tax;
    private String taxValue;
    /**
     * When true, gratuity is added to the taxed base as well.
     */
    private boolean isCheck_tax_bonus;




    public MyGridAdapterPeriodHalf(Context context, List<Date> dates, Calendar currentDate, List<Events> events,
                             Date first, Date last, boolean isCheck_tax, String taxValue, boolean isCheck_tax_bonus){
            // Only the layout id goes to the superclass, with no list, which is why getCount,
            // getItem and getPosition are overridden to use dates.
            super(context, R.layout.single_cell_layout);
        this.dates = dates;
        this.currentDate = currentDate;
        inflater = LayoutInflater.from(context);
        this.events= events;
        this.first = first;
        this.last = last;
        this.isCheck_tax = isCheck_tax;
        this.taxValue = taxValue;
        this.isCheck_tax_bonus = isCheck_tax_bonus;


    }

    @Override
    public int getCount(){
        return dates.size();
    }

    @Override
    public Date getItem(int position){

        return dates.get(position);
    }

    /**
     * Reads index 6 * position - 2: position 1 gives index 4, position 2 gives index 10. Position
     * must be at least 1, since 0 gives index -2 and the list throws IndexOutOfBoundsException.
     */
    public Date getItemLast(int position){

        return dates.get(6 * position - 2);
    }

    @Override
    public int getPosition(Object item){

        // indexOf compares with Date.equals, so only an exact millisecond match is found;
        // otherwise the result is -1.
        return dates.indexOf(item);
    }





    //view holder pattern
    private class ViewHolder{
        final TextView Day_Number;
        final TextView eventNumber;
        final TextView earning;
        final LinearLayout cell_top;
        final ImageView dot;
        final TextView char_label;

        /**
         * Child views are looked up once per inflated cell; the holder is then kept as the view's
         * tag so recycled cells skip findViewById.
         */
        ViewHolder(View view){
            Day_Number = view.findViewById(R.id.calendar_day);
            eventNumber = view.findViewById(R.id.events_id);
            earning = view.findViewById(R.id.earning);
            cell_top = view.findViewById(R.id.cell_top);
            dot = view.findViewById(R.id.dot);
            char_label = view.findViewById(R.id.char_label);


        }


    }


    /**
     * Locale.ENGLISH keeps the numeric pattern independent of the device locale. A string that
     * fails to parse prints a stack trace and yields null.
     */
    private Date convertStringToDate(String eventDate){
       SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
       Date date = null;
       try{
           date = format.parse(eventDate);
       }catch (ParseException e){
           e.printStackTrace();
       }
        return date;
    }




    @Override
    public View getView(int position, View view, ViewGroup parent){
        ViewHolder holder;

        View item = view;

        Date monthDate = dates.get(position);
        Calendar dateCalendar = Calendar.getInstance();
        // The device's real current date, used only for the today marker, as distinct from
        // currentDate, which is the month being shown.
        Calendar currentDay = Calendar.getInstance();
        dateCalendar.setTime(monthDate);
        int day = dateCalendar.get(Calendar.DAY_OF_MONTH);
        int month = dateCalendar.get(Calendar.MONTH) + 1;
        int year = dateCalendar.get(Calendar.YEAR);
        int current_month = currentDate.get(Calendar.MONTH)+ 1;
        int current_year = currentDate.get(Calendar.YEAR);
        int real_month = currentDay.get(Calendar.MONTH) + 1;
        int real_day = currentDay.get(Calendar.DAY_OF_MONTH);
        int real_year = currentDay.get(Calendar.YEAR);
        // Day of week decides the Saturday and Sunday backgrounds below.
        int ithDay = dateCalendar.get(Calendar.DAY_OF_WEEK);

        // Indices 0 to 4 map a record's color code to a drawable. Index 5, cell_simple, is never
        // applied because code 5 is skipped further down.
        int cell[] = {
                R.drawable.color1,
                R.drawable.color2,
                R.drawable.color3,
                R.drawable.color4,
                R.drawable.color5,
                R.drawable.cell_simple
        };



        try {
            // A fresh cell is inflated and gets its holder; a recycled one reuses the holder
            // stored in its tag.
            if (view == null) {
                item = inflater.inflate(R.layout.single_cell_layout, parent, false);
            holder = new ViewHolder(item);
            item.setTag(holder);



        } else {
            holder = (ViewHolder) view.getTag();
            // Several properties below are set only in some branches (dot, label text, hours
            // color, top strip), so a reused view keeps any earlier value that this call leaves in
            // place.
            MyGridAdapter.clearCell(item);
        }

            // Pixel size and dpi come from static fields on MainActivity; d_dpi / 160 is pixels
            // per dp.
            double d_height = MainActivity.height;
            double d_width = MainActivity.width;
            double w_h_ratio = d_width / d_height;

            double d_dpi = MainActivity.dpi;

            // Example: a 1080 x 1776 screen has ratio 0.608, so at 420 dpi the cell becomes
            // (int)(55 * 2.625) = 144 px high with 18 dp hours text.
            if (d_width == 1080 && w_h_ratio <= 0.62 && w_h_ratio >= 0.605 && d_dpi != 160){
                holder.eventNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)((55) * (d_dpi / 160))));
            }


//======width == 480 ================================================================================================================================================================
            if (d_width == 480 && d_height <= 900 && d_dpi != 160){
                // At 240 dpi the cell becomes 45 * 1.5 = 67 px high and the hours text 10 * 1.5 =
                // 15 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The negative top margin pulls the hours text 7 px up into the small cell.
                params.setMargins(0, -7,0,0);
                // Day number and earnings are scaled from 6 units, which is 9 px at 240 dpi.
                holder.Day_Number.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(6 * (d_dpi/160)));
                holder.eventNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(10 * (d_dpi / 160)));
                holder.earning.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(6 * (d_dpi / 160)));
                holder.eventNumber.setLayoutParams(params);
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)((45) * (d_dpi / 160))));
            }



            // Set on every bind, since the label color is not tied to any record.
            holder.char_label.setTextColor(getContext().getResources().getColor(R.color.color_char));

            if (month != current_month || year != current_year) {
                holder.Day_Number.setTextColor(getContext().getResources().getColor(R.color.colorLightGrey));
            }



            // Only days of the displayed month get a live background; all others take the else
            // branch.
            if (month == current_month && year == current_year){
                if (month == real_month && year == real_year && day == real_day){
                    // Both ends are inclusive: a date equal to first or to last gets the blue
                    // today variant.
                    if (first.compareTo(dateCalendar.getTime()) <= 0  && dateCalendar.getTime().compareTo(last) <= 0) {
                        item.setBackgroundResource(R.drawable.cell_current_blue);

                    } else {
                        item.setBackgroundResource(R.drawable.cell_current_date);

                    }
                } else {

                    // Each weekday kind has a blue variant for dates inside the first to last
                    // range and a plain one outside it.
                    if (ithDay == Calendar.SATURDAY){
                        if (first.compareTo(dateCalendar.getTime()) <= 0  && dateCalendar.getTime().compareTo(last) <= 0) {
                            item.setBackgroundResource(R.drawable.cell_blue_sat);

                        } else {
                            item.setBackgroundResource(R.drawable.cell_st_date);

                        }
                    } else if (ithDay == Calendar.SUNDAY) {
                        if (first.compareTo(dateCalendar.getTime()) <= 0  && dateCalendar.getTime().compareTo(last) <= 0) {
                            item.setBackgroundResource(R.drawable.cell_blue_sun);

                        } else {
                            item.setBackgroundResource(R.drawable.cell_sun_date);

                        }
                    } else {
                        if (first.compareTo(dateCalendar.getTime()) <= 0  && dateCalendar.getTime().compareTo(last) <= 0) {
                            item.setBackgroundResource(R.drawable.cell_blue);

                        } else {
                            item.setBackgroundResource(R.drawable.cell_simple);

                        }
                    }
                }

            } else {
                // Days from neighbouring months get the inactive background and grey day number.
                item.setBackgroundResource(R.drawable.cell_inactive);
                holder.Day_Number.setTextColor(getContext().getResources().getColor(R.color.colorGrey));
            }






            holder.Day_Number.setText(String.valueOf(day));

            // Masks the night-mode bits from uiMode so they can be compared with UI_MODE_NIGHT_NO.
            int currentNightMode = getContext().getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;

            //find out if elements available
            String event = "";
            String price = "";
            String overtimeHour = "";
            String overtimePrice = "";
            String rateCalc = "";
            String overtimeHour2 = "";
            String overtimePrice2 = "";
            String rateCalc2 = "";
            String overtimeHour3 = "";
            String overtimePrice3 = "";
            String rateCalc3 = "";
            String comment = "";
            String kommandir = "";
            String premia = "";
            String shtraf = "";
            String sickLeave = "";
            String avanse = "";
            String gratuity = "";
            int colorInt = 0;
            Calendar eventCalendar = Calendar.getInstance();

            // With no records the cell shows only its day number and background.
            if (events.size() != 0){
                int eventsDate = 0;
                // Stops at the first record for this day, so later duplicates for the same date
                // are ignored.
                for (int i = 0; i < events.size(); i++) {

                    eventCalendar.setTime(convertStringToDate(events.get(i).getDate()));
                    if (day == eventCalendar.get(Calendar.DAY_OF_MONTH)
                            && month == (eventCalendar.get(Calendar.MONTH) + 1)
                            && year == eventCalendar.get(Calendar.YEAR)) {

                        eventsDate = i;
                        break;
                    }
                }

                // Repeats the date test because eventsDate stays 0 when nothing matched;
                // eventCalendar then holds the last record's date, which failed, so this block
                // runs only on a real match.
                if (day == eventCalendar.get(Calendar.DAY_OF_MONTH)
                        && month == (eventCalendar.get(Calendar.MONTH) + 1)
                        && year == eventCalendar.get(Calendar.YEAR)) {
                    event = events.get(eventsDate).getEvent();
                    price = events.get(eventsDate).getPrice();
                    overtimeHour = events.get(eventsDate).getOvertimeHour();
                    overtimePrice = events.get(eventsDate).getOvertimePrice();
                    rateCalc = events.get(eventsDate).getRateCalc();
                    overtimeHour2 = events.get(eventsDate).getOvertimeHour2();
                    overtimePrice2 = events.get(eventsDate).getOvertimePrice2();
                    rateCalc2 = events.get(eventsDate).getRateCalc2();
                    overtimeHour3 = events.get(eventsDate).getOvertimeHour3();
                    overtimePrice3 = events.get(eventsDate).getOvertimePrice3();
                    rateCalc3 = events.get(eventsDate).getRateCalc3();
                    comment = events.get(eventsDate).getComment();
                    kommandir = events.get(eventsDate).getKommandir();
                    premia = events.get(eventsDate).getPremia();
                    shtraf = events.get(eventsDate).getShtraf();
                    sickLeave = events.get(eventsDate).getSICKLEAVE();
                    avanse = events.get(eventsDate).getAVANSE();
                    gratuity = events.get(eventsDate).getGratuity();
                    colorInt =  events.get(eventsDate).getColor();

                    // The dot marks a record that carries a non-empty comment.
                    if (comment.equals("")){
                        holder.dot.setVisibility(View.GONE);
                    } else {
                        holder.dot.setVisibility(View.VISIBLE);
                    }

                    // Marker characters are appended in a fixed order: advance, kommandir, premia,
                    // shtraf, sick leave, gratuity. The text is set after each append, so the
                    // final label holds all of them; with none present char_label is not touched.
                    String label = "";

                    if (!avanse.equals("")){
                        label = label + getContext().getResources().getString(R.string.avanse_char);
                        holder.char_label.setText(label);

                    }

                    if (!kommandir.equals("")){
                        label = label + getContext().getResources().getString(R.string.kommandir_char);
                        holder.char_label.setText(label);

                    }

                    if (!premia.equals("")){
                        label = label + getContext().getResources().getString(R.string.premia_char);
                        holder.char_label.setText(label);

                    }

                    if (!shtraf.equals("")){
                        label = label + getContext().getResources().getString(R.string.shtraf_char);
                        holder.char_label.setText(label);

                    }

                    if (!sickLeave.equals("")){
                        label = label + getContext().getResources().getString(R.string.sickLeave_char);
                        holder.char_label.setText(label);

                    }

                    if (!gratuity.equals("")){
                        label = label + getContext().getResources().getString(R.string.gra_char);
                        holder.char_label.setText(label);

                    }


                    // && binds tighter than ||, so each line is one null, empty and non-zero
                    // check. Any overtime slot with non-zero hours turns the hours text blue; a
                    // non-numeric value throws and ends the bind.
                    if (overtimeHour != null && !overtimeHour.equals("") && Double.parseDouble(overtimeHour) != 0 ||
                            overtimeHour2 != null && !overtimeHour2.equals("") && Double.parseDouble(overtimeHour2) != 0 ||
                            overtimeHour3 != null && !overtimeHour3.equals("") && Double.parseDouble(overtimeHour3) != 0){
                        holder.eventNumber.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                    }

                    // Both night-mode branches apply the same rule.
                    if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
                        // Codes -1 and 5 leave the top strip as it is. Codes 0 to 4 pick color1 to
                        // color5, and any other value throws, which the outer catch logs.
                        if (colorInt != 5 && colorInt != -1) {
                            holder.cell_top.setBackgroundResource(cell[colorInt]);
                        }
                    } else {
                        if (colorInt != 5 && colorInt != -1){
                            holder.cell_top.setBackgroundResource(cell[colorInt]);
                        }
                    }


                    Double summHours = 0.0;
                    if (!event.equals("")){

                        // Each field goes through getDoubleFromNumberHours, which rounds the
                        // fraction to a whole minute. For example, "8.333" becomes 8:20 and then
                        // 8.3333.
                        summHours = summHours + getDoubleFromNumberHours(event);
                    }
                    if (overtimeHour != null && !overtimeHour.equals("")){
                        summHours = summHours + getDoubleFromNumberHours(overtimeHour);
                    }
                    if (overtimeHour2 != null && !overtimeHour2.equals("")){
                        summHours = summHours + getDoubleFromNumberHours(overtimeHour2);
                    }
                    if (overtimeHour3 != null && !overtimeHour3.equals("")){
                        summHours = summHours + getDoubleFromNumberHours(overtimeHour3);
                    }


                    // Zero total hours shows no text rather than "0".
                    if (summHours == 0){
                        holder.eventNumber.setText("");
                    } else {
                        // The total is rendered as hours with optional minutes: 8.5 shows as
                        // "8:30", while 8.0 shows as "8".
                        holder.eventNumber.setText(hoursAndMinutesFromNumberToCalendar(String.valueOf(summHours)));

                    }


                    Double summ = 0.0;
                    if (event.equals("") == false && price.equals("") == false){
                            // Base pay is shift hours times the hourly price.
                            summ = summ + getDoubleFromNumberHours(event) * Double.parseDouble(price);
                    }

                    if (overtimeHour != null && overtimeHour.equals("") == false && overtimePrice.equals("") == false){
                        // rateCalc picks how overtimePrice applies. "$" is a fixed hourly rate,
                        // "K" a multiplier on price, and anything else a percentage of price.
                        // Example: 2 h at price 10 with overtimePrice 150 gives 300 for "$", 3000
                        // for "K" and 30 otherwise. The last two need price to be numeric, or
                        // parseDouble throws.
                        if (rateCalc.equals("$")){
                            summ = summ + getDoubleFromNumberHours(overtimeHour) * Double.parseDouble(overtimePrice);
                        } else if (rateCalc.equals("K")){
                            summ = summ + getDoubleFromNumberHours(overtimeHour) * Double.parseDouble(price) * Double.parseDouble(overtimePrice);
                        } else {
                            summ = summ + getDoubleFromNumberHours(overtimeHour)* Double.parseDouble(price) *
                                    Double.parseDouble(overtimePrice) / 100;
                        }
                    }

                    // Same three rate modes for the second overtime slot, with its own price and
                    // mode.
                    if (overtimeHour2 != null && overtimeHour2.equals("") == false && overtimePrice2.equals("") == false){
                        if (rateCalc2.equals("$")){
                            summ = summ + getDoubleFromNumberHours(overtimeHour2) * Double.parseDouble(overtimePrice2);
                        } else if (rateCalc2.equals("K")){
                            summ = summ + getDoubleFromNumberHours(overtimeHour2) * Double.parseDouble(price) * Double.parseDouble(overtimePrice2);
                        } else {
                            summ = summ +getDoubleFromNumberHours(overtimeHour2) * Double.parseDouble(price) *
                                    Double.parseDouble(overtimePrice2) / 100;
                        }
                    }

                    // Same three rate modes for the third overtime slot.
                    if (overtimeHour3 != null && overtimeHour3.equals("") == false && overtimePrice3.equals("") == false){
                        if (rateCalc3.equals("$")){
                            summ = summ + getDoubleFromNumberHours(overtimeHour3) * Double.parseDouble(overtimePrice3);
                        } else if (rateCalc3.equals("K")){
                            summ = summ + getDoubleFromNumberHours(overtimeHour3) * Double.parseDouble(price) * Double.parseDouble(overtimePrice3);
                        } else {
                            summ = summ + getDoubleFromNumberHours(overtimeHour3) * Double.parseDouble(price) *
                                    Double.parseDouble(overtimePrice3) / 100;
                        }
                    }

                    // Extras stay 0 when their string is empty; shtraf is later subtracted, the
                    // rest added.
                    double kdoubleKom = 0;
                    double pdoublePremia = 0;
                    double sdoubleShtraf = 0;
                    double sickDoubleLeave = 0;
                    double gdoubleGratuity = 0;


                    if (!kommandir.equals("")){
                        kdoubleKom = Double.parseDouble(kommandir);
                    }

                    if (!premia.equals("")){
                        pdoublePremia = Double.parseDouble(premia);
                    }

                    if (!shtraf.equals("")){
                        sdoubleShtraf = Double.parseDouble(shtraf);
                    }

                    if (!sickLeave.equals("")){
                        sickDoubleLeave = Double.parseDouble(sickLeave);
                    }
                    if (!gratuity.equals("")){
                        gdoubleGratuity = Double.parseDouble(gratuity);
                    }


                    // A day with no pay and no extras leaves the earnings line blank.
                    if (summ == 0 && kdoubleKom == 0 && pdoublePremia == 0
                            && sdoubleShtraf == 0 && sickDoubleLeave == 0 && gdoubleGratuity == 0){
                        holder.earning.setText("");
                    } else {

                        // Shows at most two decimals and drops trailing zeros, so 114.40 prints as
                        // "114.4".
                        DecimalFormat df = new DecimalFormat("#.##");

                        // Tax applies only when the flag is set and taxValue is present and
                        // non-zero; kommandir and shtraf are never part of the taxed base.
                        if (isCheck_tax == true && !taxValue.equals("")
                                && Double.parseDouble(taxValue) != 0){
                            if (isCheck_tax_bonus == true){
                                // Example: summ 100, premia 20, gratuity 10, tax 13. Gross is 130,
                                // the tax base is 130, so 130 - 16.9 = 113.1.
                                holder.earning.setText(df.format((summ + kdoubleKom + pdoublePremia
                                        + sickDoubleLeave + gdoubleGratuity - sdoubleShtraf) - ((summ + pdoublePremia
                                        + sickDoubleLeave + gdoubleGratuity) * Double.parseDouble(taxValue) / 100)));
                            } else {
                                // Same gross, but gratuity is left out of the base: with the
                                // numbers above, 130 - 120 * 13 / 100 = 114.4.
                                holder.earning.setText(df.format((summ + kdoubleKom + pdoublePremia
                                        + sickDoubleLeave + gdoubleGratuity - sdoubleShtraf) - ((summ + pdoublePremia
                                        + sickDoubleLeave) * Double.parseDouble(taxValue)  / 100)));
                            }
                        } else {
                            // Untaxed total of pay plus extras minus shtraf.
                            holder.earning.setText(df.format(summ + kdoubleKom + pdoublePremia
                                    - sdoubleShtraf + sickDoubleLeave + gdoubleGratuity));
                        }

                    }
                }
            }



}catch (Exception e) {Log.e("log", "error in mygrid = " + e.getMessage());}


        // After a caught exception the view is returned with whatever was bound before the
        // failure.
        return item;

    }

    /**
     * Converts a decimal-hours string via its "H:MM" form. Example: "8.5" becomes "8:30", so the
     * result is 8 + 30 / 60 = 8.5. "7.1" becomes "7:06" and returns 7.1.
     */
    private double getDoubleFromNumberHours(String s){

        String hours = hoursAndMinutesFromNumberToCalendar1(s);

        // The split is made at the last colon, and the text before it is the hour part.
        String minutes = hours.substring(hours.lastIndexOf(":") + 1);
        String hour = hours.substring(0, hours.lastIndexOf(":"));

        return Double.parseDouble(hour) + (Double.parseDouble(minutes) / 60);
    }

    /**
     * Splits decimal hours into an hour string and a two-digit minute string. A zero fraction
     * gives an empty minute part, and null or empty input gives "0" and "00".
     */
    private String[] hoursAndMinutesFromNumber(String s){

        String arrForHoursAndMinutes[] = new String[2];

        if (s != null && !s.equals("")){

            DecimalFormat d = new DecimalFormat("0.00");
            // DecimalFormat uses the default locale's symbols, so the separator can be a comma;
            // the check below picks whichever one appears.
            String number = d.format(Double.parseDouble(s));

            String delimetr = ".";

            if (number.contains(".") == false){
                delimetr = ",";
            } else {
                delimetr = ".";
            }

            if (number.contains(delimetr) == true){


                String numberStr = number.substring(0, number.indexOf(delimetr));
                String minuteStr = number.substring(number.indexOf(delimetr) + 1, number.length());

                if (Double.parseDouble(minuteStr) == 0){
                    arrForHoursAndMinutes[0] = numberStr;
                    arrForHoursAndMinutes[1] = "";
                } else {
                    // The two fraction digits are hundredths of an hour; times 0.6 gives minutes.
                    // For example, 75 gives 45, and 99 gives 59.4, which the "0" pattern rounds to
                    // "59".
                    Double minutesTime = Double.parseDouble(minuteStr) * 0.6;

                    DecimalFormat df = new DecimalFormat("0");
                    String minutesTimeStr = df.format(minutesTime);


                    // Single-digit minutes are zero-padded, so 10 hundredths become "06".
                    if (minutesTimeStr.length() == 1){
                        arrForHoursAndMinutes[0] = numberStr;
                        arrForHoursAndMinutes[1] = "0" + minutesTimeStr;
                    } else {
                        arrForHoursAndMinutes[0] = numberStr;
                        arrForHoursAndMinutes[1] = minutesTimeStr;
                    }
                }



            } else {
                arrForHoursAndMinutes[0] = number.substring(0, number.indexOf(delimetr));
                arrForHoursAndMinutes[1] = "";

            }
        }else {
            arrForHoursAndMinutes[0] = "0";
            arrForHoursAndMinutes[1] = "00";

        }

        return arrForHoursAndMinutes;
    }


    /**
     * Same split as hoursAndMinutesFromNumber, except that a zero hour part becomes "" and empty
     * input gives two empty parts. It is reached only from hoursAndMinutesFromNumberToCalendar1,
     * which already rejects null and empty.
     */
    private String[] hoursAndMinutesFromNumber1(String s){

        String arrForHoursAndMinutes[] = new String[2];

        if (s.equals("") == false && s != null){

            DecimalFormat d = new DecimalFormat("0.00");
            String number = d.format(Double.parseDouble(s));

            String delimetr = ".";

            if (number.contains(".") == false){
                delimetr = ",";
            } else {
                delimetr = ".";
            }

            if (number.contains(delimetr) == true){

                String numberStr = "";
                // Blanks a zero hour so the caller can tell minutes-only values apart; for
                // example, 0.25 gives "" and "15".
                if (number.substring(0, number.indexOf(delimetr)).equals("0")){
                    numberStr = "";
                } else {
                    numberStr = number.substring(0, number.indexOf(delimetr));
                }
                String minuteStr = number.substring(number.indexOf(delimetr) + 1, number.length());

                if (Double.parseDouble(minuteStr) == 0){
                    arrForHoursAndMinutes[0] = numberStr;
                    arrForHoursAndMinutes[1] = "";
                } else {
                    Double minutesTime = Double.parseDouble(minuteStr) * 0.6;

                    DecimalFormat df = new DecimalFormat("0");
                    String minutesTimeStr = df.format(minutesTime);

                    if (minutesTimeStr.length() == 1){
                        arrForHoursAndMinutes[0] = numberStr;
                        arrForHoursAndMinutes[1] = "0" + minutesTimeStr;
                    } else {
                        arrForHoursAndMinutes[0] = numberStr;
                        arrForHoursAndMinutes[1] = minutesTimeStr;
                    }

                }
            } else {
                arrForHoursAndMinutes[0] = number.substring(0, number.indexOf(delimetr));
                arrForHoursAndMinutes[1] = "";
            }
        }else {
            arrForHoursAndMinutes[0] = "";
            arrForHoursAndMinutes[1] = "";
        }

        return arrForHoursAndMinutes;
    }


    /**
     * Display form for totals: "H" when there are no minutes, "H:MM" otherwise, and "" for null or
     * empty input. Each branch recomputes the split.
     */
    private String hoursAndMinutesFromNumberToCalendar(String s){
        String hoursAndMinutes = "";

        if (s != null && !s.equals("")) {

            if (hoursAndMinutesFromNumber(s)[1].equals("")) {
                hoursAndMinutes = hoursAndMinutesFromNumber(s)[0];
            } else {
                hoursAndMinutes = hoursAndMinutesFromNumber(s)[0] + ":" + hoursAndMinutesFromNumber(s)[1];
            }
        }
        return hoursAndMinutes;
    }


    /**
     * Always yields an "H:MM" string for parsing, filling a missing side with "0" or "00".
     * Examples: 0.25 becomes "0:15", 8 becomes "8:00", and empty input becomes "0:00".
     */
    private String hoursAndMinutesFromNumberToCalendar1(String s){
        String hoursAndMinutes = "";

        if (s != null && !s.equals("")) {
            if (hoursAndMinutesFromNumber1(s)[0].equals("") && hoursAndMinutesFromNumber1(s)[1].equals("")) {
                hoursAndMinutes = "0:00";
            } else if (hoursAndMinutesFromNumber1(s)[0].equals("")) {
                hoursAndMinutes = "0:" + hoursAndMinutesFromNumber1(s)[1];
            } else if (hoursAndMinutesFromNumber1(s)[1].equals("")) {
                hoursAndMinutes = hoursAndMinutesFromNumber1(s)[0] + ":00";
            } else {
                hoursAndMinutes = hoursAndMinutesFromNumber1(s)[0] + ":" + hoursAndMinutesFromNumber1(s)[1];
            }
        }else {
            hoursAndMinutes = "0:00";
        }

        return hoursAndMinutes;
    }



} //The end of class
