/*
 * Renders each cell of a calendar grid for a chosen pay period, one cell per date in the supplied
 * list. getView inflates or reuses a cell and sizes it for two specific screen shapes, using the
 * static screen metrics kept in MainActivity. It then picks a background from today, the weekend
 * days, alternating shaded blocks of periodWork days and the inclusive first–last range. Finally
 * it scans the event list for the first event on that date and fills in a comment dot, marker
 * letters, total hours as H:MM and the day's earnings, with an optional tax deduction. The private
 * helpers convert decimal-hour strings, whose fraction counts hundredths of an hour, into hour and
 * minute parts and back again.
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
 * Supplies cells to a grid view from its own date list rather than from ArrayAdapter's internal
 * list; getCount, getItem and getPosition are overridden to read that list.
 */
public class MyGridAdapterPeriod extends ArrayAdapter {
    /**
     * Cell dates in grid order, so position N in the grid shows dates.get(N); getCount returns its
     * size.
     */
    private final List<Date> dates;
    /**
     * Any date in the month being displayed; only its month and year are read, and cells from
     * other months get a grey day number.
     */
    private final Calendar currentDate;
    private final LayoutInflater inflater;
    /**
     * Events searched linearly for every cell; each is matched to a cell by its yyyy-MM-dd date
     * string.
     */
    private final List<Events> events;
    /**
     * Inclusive start of the highlighted range, compared by whole day; when either bound is null,
     * no range highlight is drawn.
     */
    private final Date first;
    private final Date last;

    /**
     * Length in days of each shaded or unshaded block, counted from dateFirstSelect.
     */
    private final int periodWork;
    /**
     * Tax percentage as text; it is applied only when isCheck_tax is set and the text is non-empty
     * and parses to a non-zero value.
     */
    private String taxValue;
    private boolean isCheck_tax;
    /**
     * When set, gratuity is added to the taxed amount; otherwise gratuity is paid out untaxed.
     */
    private boolean isCheck_tax_bonus;
    /**
     * Anchor of the first shaded block; blocks then alternate shaded, unshaded, and so on every
     * periodWork days.
     */
    private final Date dateFirstSelect;

    public MyGridAdapterPeriod(Context context, List<Date> dates, Calendar currentDate, List<Events> events, Date dateFirstSelect, int periodWork, Date first, Date last, boolean isCheck_tax, String taxValue, boolean isCheck_tax_bonus) {
        // Only the layout is passed to the superclass, so ArrayAdapter's own item list stays empty
        // and every count and item lookup must go through the dates field.
        super(context, R.layout.single_cell_layout);
        this.dates = dates;
        this.currentDate = currentDate;
        this.inflater = LayoutInflater.from(context);
        this.events = events;
        this.dateFirstSelect = dateFirstSelect;
        this.periodWork = periodWork;
        this.first = first;
        this.last = last;
        this.isCheck_tax = isCheck_tax;
        this.taxValue = taxValue;
        this.isCheck_tax_bonus = isCheck_tax_bonus;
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
     * Reads index position * 6 - 2, so position 1 gives index 4 and position 2 gives index 10;
     * position must be at least 1 for the index to be non-negative.
     */
    public Date getItemLast(int position) {
        return dates.get(position * 6 - 2);
    }

    @Override
    public int getPosition(Object item) {
        // Uses Date.equals, so only a date with the same millisecond value matches; returns -1
        // when none does.
        return dates.indexOf(item);
    }

    /**
     * Parses the event date format yyyy-MM-dd with a fixed English locale; on a ParseException it
     * prints the trace and returns null.
     */
    private Date convertStringToDate(String dateString) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = null;
        try {
            date = df.parse(dateString);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Formatting to dd.MM.yyyy and parsing back drops the time of day, giving midnight of the same
     * day in the default time zone, so compareTo on the results compares whole days only.
     */
    private Date dateRemoveTime(Date date) throws ParseException {
        SimpleDateFormat dateFormatOnlyDate = new SimpleDateFormat("dd.MM.yyyy");
        return dateFormatOnlyDate.parse(dateFormatOnlyDate.format(date));
    }

    /**
     * Caches the six cell views, looked up once per inflated cell and stored as the cell's tag so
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

    /**
     * Converts decimal hours to a number rounded to whole minutes: "7.5" becomes "7:30" through
     * hoursAndMinutesFromNumberToCalendar1, then 7 + 30/60 = 7.5. The split at the last colon
     * relies on that helper always returning an H:MM form.
     */
    private double getDoubleFromNumberHours(String num) {
        String num_new = hoursAndMinutesFromNumberToCalendar1(num);

        return Double.parseDouble(num_new.substring(0, num_new.lastIndexOf(":"))) + Double.parseDouble(num_new.substring(num_new.lastIndexOf(":") + 1)) / 60;
    }

    /**
     * Splits decimal hours into hour text and two-digit minute text. The value is first formatted
     * to two decimals, and the two digits after the separator are hundredths of an hour times 0.6.
     * For example, "8.25" gives 25 * 0.6 = 15, so {"8", "15"}, and "8.05" gives 3, padded to {"8",
     * "03"}. A zero fraction gives an empty minute part, and null or empty input gives {"0",
     * "00"}.
     */
    private String[] hoursAndMinutesFromNumber(String num) {
        if (num != null && !num.equals("")) {
            DecimalFormat df = new DecimalFormat("0.00");
            String formate = df.format(Double.parseDouble(num));
            // DecimalFormat follows the default locale, so the decimal separator may be a comma;
            // the code tries "." first and falls back to ",".
            String delimeter = ".";

            if (!formate.contains(delimeter)) {
                delimeter = ",";
            }

            if (formate.contains(delimeter)) {
                String hours = formate.substring(0, formate.indexOf(delimeter));
                String minut_d = formate.substring(formate.indexOf(delimeter) + 1, formate.length());
                if (Double.parseDouble(minut_d) == 0) {
                    return new String[]{hours, ""};
                }

                // The fraction is at most 99, so the minutes stay in the range 0 to 59, with 59.4
                // formatted as "59".
                Double minutes_d = Double.parseDouble(minut_d) * 0.6;
                DecimalFormat df2 = new DecimalFormat("0");
                if (df2.format(minutes_d).length() == 1) {
                    return new String[]{hours, "0" + df2.format(minutes_d)};
                }
                return new String[]{hours, df2.format(minutes_d)};

            } else {
                String hours = formate.substring(0, formate.indexOf(delimeter));
                return new String[]{hours, ""};
            }
        } else {
            return new String[]{"0", "00"};
        }
    }

    /**
     * Same split as hoursAndMinutesFromNumber, except that a whole part of "0" becomes an empty
     * hour, so "0.25" gives {"", "15"}, and empty input gives {"", ""}.
     */
    private String[] hoursAndMinutesFromNumber1(String num) {
        if (!num.equals("") && num != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            String formate = df.format(Double.parseDouble(num));
            String delimeter = ".";

            if (!formate.contains(delimeter)) {
                delimeter = ",";
            }

            if (formate.contains(delimeter)) {
                String hours;

                if (formate.substring(0, formate.indexOf(delimeter)).equals("0")) {
                    hours = "";
                } else {
                    hours = formate.substring(0, formate.indexOf(delimeter));
                }
                String minut_d = formate.substring(formate.indexOf(delimeter) + 1, formate.length());
                if (Double.parseDouble(minut_d) == 0) {
                    return new String[]{hours, ""};
                }

                Double minutes_d = Double.parseDouble(minut_d) * 0.6;
                DecimalFormat df2 = new DecimalFormat("0");
                if (df2.format(minutes_d).length() == 1) {
                    return new String[]{hours, "0" + df2.format(minutes_d)};
                }
                return new String[]{hours, df2.format(minutes_d)};

            } else {
                String hours = formate.substring(0, formate.indexOf(delimeter));
                return new String[]{hours, ""};
            }
        } else {
            return new String[]{"", ""};
        }
    }

    /**
     * Joins the parts for display as "H" when there are no minutes, for example 8.0 giving "8", or
     * "H:MM" otherwise, for example 9.5 giving "9:30"; null or empty input gives an empty string.
     */
    private String hoursAndMinutesFromNumberToCalendar(String num) {
        if (num != null && !num.equals("")) {
            if (hoursAndMinutesFromNumber(num)[1].equals("")) {
                return hoursAndMinutesFromNumber(num)[0];
            } else {
                return hoursAndMinutesFromNumber(num)[0] + ":" + hoursAndMinutesFromNumber(num)[1];
            }
        } else {
            return "";
        }
    }

    /**
     * Always produces an H:MM string, filling empty parts with 0 and 00. For example, "0.5" gives
     * "0:30", "3" gives "3:00", and "0" or empty input gives "0:00".
     */
    private String hoursAndMinutesFromNumberToCalendar1(String num) {
        if (num != null && !num.equals("")) {
            if (hoursAndMinutesFromNumber1(num)[0].equals("") && hoursAndMinutesFromNumber1(num)[1].equals("")) {
                return "0:00";
            } else if (hoursAndMinutesFromNumber1(num)[0].equals("")) {
                return "0:" + hoursAndMinutesFromNumber1(num)[1];
            } else if (hoursAndMinutesFromNumber1(num)[1].equals("")) {
                return hoursAndMinutesFromNumber1(num)[0] + ":00";
            } else {
                return hoursAndMinutesFromNumber1(num)[0] + ":" + hoursAndMinutesFromNumber1(num)[1];
            }
        } else {
            return "0:00";
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // The day, month and year fields come from the cell's own date, while
        // dateCalForCheckCurrentDate holds the current moment and is used only to detect today's
        // cell; month values are shifted to 1–12.
        Date monthDate = dates.get(position);
        Calendar dateCal = Calendar.getInstance();
        Calendar dateCalForCheckCurrentDate = Calendar.getInstance();
        dateCal.setTime(monthDate);
        final int dayValue = dateCal.get(Calendar.DAY_OF_MONTH);
        final int monthValue = dateCal.get(Calendar.MONTH) + 1;
        final int yearValue = dateCal.get(Calendar.YEAR);
        final int dayOfWeek = dateCal.get(Calendar.DAY_OF_WEEK);
        final int currentMonthValue = currentDate.get(Calendar.MONTH) + 1;
        final int currentYearValue = currentDate.get(Calendar.YEAR);
        final int currentDayForCheck = dateCalForCheckCurrentDate.get(Calendar.DAY_OF_MONTH);
        final int currentMonthForCheck = dateCalForCheckCurrentDate.get(Calendar.MONTH) + 1;
        final int currentYearForCheck = dateCalForCheckCurrentDate.get(Calendar.YEAR);

        // Indexed by an event's color value, so valid colors run from 0 to 5; index 5 is the plain
        // cell drawable.
        final int[] cellColors = {R.drawable.color1, R.drawable.color2, R.drawable.color3, R.drawable.color4, R.drawable.color5, R.drawable.cell_simple};

        try {
            // Reuses the tagged ViewHolder when a cell is recycled and passes the cell to
            // MyGridAdapter.clearCell before refilling it. Further down, the dot, label, hour
            // colour and day colour are set only under conditions, so an event-free cell shows
            // whatever clearCell leaves.
            if (convertView == null) {
                view = inflater.inflate(R.layout.single_cell_layout, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                MyGridAdapter.clearCell(view);
            }

            // Screen metrics are read from static fields of MainActivity, so they must be set
            // before the grid is drawn.
            double height = MainActivity.height;
            double width = MainActivity.width;
            double dpi = MainActivity.dpi;


            // Targets 1080-wide screens with a width-to-height ratio between 0.605 and 0.62;
            // 1080x1776 gives about 0.608 and qualifies, while 1080x1920 gives 0.5625 and does
            // not. At dpi 480 the cell height becomes 55 * 3 = 165 px.
            if (width == 1080) {
                if (width / height <= 0.62 && width / height >= 0.605) {
                    if (dpi != 160) {
                        holder.eventNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (55 * (dpi / 160))));
                    }

                }

            }

            // Text sizes scale with dpi / 160. For example, dpi 240 gives 9 px for the day number
            // and 15 px for the hours.
            if (width == 480 && height <= 900) {
                if (dpi != 160) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The negative top margin of 7 px pulls the hours text up into the smaller
                    // cell; at dpi 240 the cell height is (int)(45 * 1.5) = 67 px.
                    params.setMargins(0, -7, 0, 0);
                    holder.Day_Number.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (dpi / 160 * 6));
                    holder.eventNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (dpi / 160 * 10));
                    holder.earning.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (dpi / 160 * 6));
                    holder.eventNumber.setLayoutParams(params);
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * (dpi / 160))));
                }

            }

            // Shade alternating periods of periodWork days, starting from dateFirstSelect
            try {
                // An exception anywhere in this shading block is caught here, so the cell keeps
                // whatever background was last set and drawing continues.
                Calendar startTime = Calendar.getInstance();
                startTime.setTime(dateFirstSelect);

                Calendar endTime = Calendar.getInstance();
                endTime.setTime(dateFirstSelect);
                endTime.add(Calendar.DAY_OF_MONTH, periodWork);

                // The base background is set first, so any cell outside every shaded block,
                // including dates before dateFirstSelect, keeps the today, Saturday, Sunday or
                // plain look.
                if (monthValue == currentMonthForCheck && yearValue == currentYearForCheck && dayValue == currentDayForCheck) {
                    view.setBackgroundResource(R.drawable.cell_current_date);
                } else {
                    if (dayOfWeek == Calendar.SATURDAY) {
                        view.setBackgroundResource(R.drawable.cell_st_date);
                    } else {
                        if (dayOfWeek == Calendar.SUNDAY) {
                            view.setBackgroundResource(R.drawable.cell_sun_light);
                        } else {
                            view.setBackgroundResource(R.drawable.cell_simple);
                        }
                    }
                }

                // Both bounds are strict and compare full timestamps. With periodWork 4 and an
                // anchor of Jan 1 at midnight, Jan 3 falls in the first, shaded block (Jan 1 to
                // Jan 5). Jan 5 itself matches no block and keeps its base background.
                if (startTime.getTime().compareTo(dateCal.getTime()) < 0 && dateCal.getTime().compareTo(endTime.getTime()) < 0) {
                    if (monthValue == currentMonthForCheck && yearValue == currentYearForCheck && dayValue == currentDayForCheck) {
                        view.setBackgroundResource(R.drawable.cell_sun_date_event);
                    } else {
                        if (dayOfWeek == Calendar.SATURDAY) {
                            view.setBackgroundResource(R.drawable.cell_sat_dark);
                        } else {
                            if (dayOfWeek == Calendar.SUNDAY) {
                                view.setBackgroundResource(R.drawable.cell_sun_dark);
                            } else {
                                view.setBackgroundResource(R.drawable.cell_sun_date);
                            }
                        }
                    }
                }

                // The second block, for example Jan 5 to Jan 9 in the same example, restores the
                // unshaded look, so Jan 7 appears plain.
                startTime.add(Calendar.DATE, periodWork);
                endTime.add(Calendar.DATE, periodWork);

                if (startTime.getTime().compareTo(dateCal.getTime()) < 0 && dateCal.getTime().compareTo(endTime.getTime()) < 0) {
                    if (monthValue == currentMonthForCheck && yearValue == currentYearForCheck && dayValue == currentDayForCheck) {
                        view.setBackgroundResource(R.drawable.cell_current_date);
                    } else {
                        if (dayOfWeek == Calendar.SATURDAY) {
                            view.setBackgroundResource(R.drawable.cell_st_date);
                        } else {
                            if (dayOfWeek == Calendar.SUNDAY) {
                                view.setBackgroundResource(R.drawable.cell_sun_light);
                            } else {
                                view.setBackgroundResource(R.drawable.cell_simple);
                            }
                        }
                    }
                }
                // Each pass advances two blocks, shaded then unshaded, keeping the alternation
                // going until the block start passes the cell date; for dates before
                // dateFirstSelect the loop does not run.
                while (startTime.getTime().compareTo(dateCal.getTime()) < 0) {
                    startTime.add(Calendar.DATE, periodWork);
                    endTime.add(Calendar.DATE, periodWork);
                    if (startTime.getTime().compareTo(dateCal.getTime()) < 0 && dateCal.getTime().compareTo(endTime.getTime()) < 0) {
                        if (monthValue == currentMonthForCheck && yearValue == currentYearForCheck && dayValue == currentDayForCheck) {
                            view.setBackgroundResource(R.drawable.cell_sun_date_event);
                        } else {
                            if (dayOfWeek == Calendar.SATURDAY) {
                                view.setBackgroundResource(R.drawable.cell_sat_dark);
                            } else {
                                if (dayOfWeek == Calendar.SUNDAY) {
                                    view.setBackgroundResource(R.drawable.cell_sun_dark);
                                } else {
                                    view.setBackgroundResource(R.drawable.cell_sun_date);
                                }
                            }
                        }
                    }
                    startTime.add(Calendar.DATE, periodWork);
                    endTime.add(Calendar.DATE, periodWork);
                    if (startTime.getTime().compareTo(dateCal.getTime()) < 0 && dateCal.getTime().compareTo(endTime.getTime()) < 0) {
                        if (monthValue == currentMonthForCheck && yearValue == currentYearForCheck && dayValue == currentDayForCheck) {
                            view.setBackgroundResource(R.drawable.cell_current_date);
                        } else {
                            if (dayOfWeek == Calendar.SATURDAY) {
                                view.setBackgroundResource(R.drawable.cell_st_date);
                            } else {
                                if (dayOfWeek == Calendar.SUNDAY) {
                                    view.setBackgroundResource(R.drawable.cell_sun_light);
                                } else {
                                    view.setBackgroundResource(R.drawable.cell_simple);
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.char_label.setTextColor(getContext().getResources().getColor(R.color.color_char));

            holder.Day_Number.setText(String.valueOf(dayValue));


            // Compares with the displayed month, not today's month, so leading and trailing days
            // from neighbouring months are greyed.
            if (monthValue != currentMonthValue || yearValue != currentYearValue) {
                holder.Day_Number.setTextColor(getContext().getResources().getColor(R.color.colorLightGrey));
            }

            // Highlight days inside the selected range [first, last]
            if (monthValue == currentMonthForCheck && yearValue == currentYearForCheck && dayValue == currentDayForCheck) {
                // Range highlighting runs after the block shading and replaces it for days inside
                // the range. Today's cell is checked first, so today keeps its earlier background
                // when it lies outside the range.
                if (first != null && last != null && dateRemoveTime(first).compareTo(dateRemoveTime(dateCal.getTime())) <= 0 && dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(last)) <= 0) {
                    view.setBackgroundResource(R.drawable.cell_current_blue);
                }
            } else {
                if (dayOfWeek == Calendar.SATURDAY) {
                    if (first != null && last != null && dateRemoveTime(first).compareTo(dateRemoveTime(dateCal.getTime())) <= 0 && dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(last)) <= 0) {
                        view.setBackgroundResource(R.drawable.cell_blue_sat);
                    }
                } else {
                    if (dayOfWeek == Calendar.SUNDAY) {
                        if (first != null && last != null && dateRemoveTime(first).compareTo(dateRemoveTime(dateCal.getTime())) <= 0 && dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(last)) <= 0) {
                            view.setBackgroundResource(R.drawable.cell_blue_sun);
                        }
                    } else {
                        if (first != null && last != null && dateRemoveTime(first).compareTo(dateRemoveTime(dateCal.getTime())) <= 0 && dateRemoveTime(dateCal.getTime()).compareTo(dateRemoveTime(last)) <= 0) {
                            view.setBackgroundResource(R.drawable.cell_blue);
                        }
                    }
                }
            }

            int mode = getContext().getResources().getConfiguration().uiMode;
            int themeMask = mode & Configuration.UI_MODE_NIGHT_MASK;


            Calendar eventCalendar = Calendar.getInstance();
            String dateEvent = "";


            // The loop returns at the first event matching this day, so only one event per date is
            // ever shown, and any later events with the same date are skipped.
            for (int i = 0; i < events.size(); i++) {
                dateEvent = events.get(i).getDate();
                String HoursDay = events.get(i).getEvent();
                String Pay_hour = events.get(i).getPrice();
                String Overtime_hour = events.get(i).getOvertimeHour();
                String Overtime_Pay_hour = events.get(i).getOvertimePrice();
                String Rate_Calc = events.get(i).getRateCalc();
                String Overtime_hour2 = events.get(i).getOvertimeHour2();
                String Overtime_Pay_hour2 = events.get(i).getOvertimePrice2();
                String Rate_Calc2 = events.get(i).getRateCalc2();
                String Overtime_hour3 = events.get(i).getOvertimeHour3();
                String Overtime_Pay_hour3 = events.get(i).getOvertimePrice3();
                String Rate_Calc3 = events.get(i).getRateCalc3();
                String comment = events.get(i).getComment();
                String kommandir = events.get(i).getKommandir();
                String premia = events.get(i).getPremia();
                String shtraf = events.get(i).getShtraf();
                String sickLeave = events.get(i).getSICKLEAVE();
                String avance = events.get(i).getAVANSE();
                String gratuity = events.get(i).getGratuity();
                int color = events.get(i).getColor();


                eventCalendar.setTime(convertStringToDate(dateEvent));

                // Matches on day, month and year only, so the time parts of the two dates do not
                // matter.
                if (dayValue == eventCalendar.get(Calendar.DAY_OF_MONTH) && monthValue == eventCalendar.get(Calendar.MONTH) + 1 && yearValue == eventCalendar.get(Calendar.YEAR)) {

                    // The dot shows only for events with a non-empty comment.
                    if (comment.equals(""))
                        holder.dot.setVisibility(View.GONE);
                    else
                        holder.dot.setVisibility(View.VISIBLE);

                    // Builds one marker character per non-empty field in a fixed order: advance,
                    // kommandir, premia, shtraf, sickLeave, gratuity. The label is written only
                    // when at least one field is present.
                    String char_el = "";

                    if (avance.equals(""))
                        char_el = "";
                    else {
                        char_el += getContext().getResources().getString(R.string.avanse_char);
                        holder.char_label.setText(char_el);
                    }
                    if (!kommandir.equals("")) {
                        char_el += getContext().getResources().getString(R.string.kommandir_char);
                        holder.char_label.setText(char_el);
                    }
                    if (!premia.equals("")) {
                        char_el += getContext().getResources().getString(R.string.premia_char);
                        holder.char_label.setText(char_el);
                    }
                    if (!shtraf.equals("")) {
                        char_el += getContext().getResources().getString(R.string.shtraf_char);
                        holder.char_label.setText(char_el);
                    }
                    if (!sickLeave.equals("")) {
                        char_el += getContext().getResources().getString(R.string.sickLeave_char);
                        holder.char_label.setText(char_el);
                    }
                    if (!gratuity.equals("")) {
                        char_el += getContext().getResources().getString(R.string.gra_char);
                        holder.char_label.setText(char_el);
                    }


                    Log.e("log", "11111");
                    // The hours text turns blue when any of the three overtime fields parses to a
                    // non-zero value; these fields must be numeric text, or parseDouble throws and
                    // the outer catch ends the fill.
                    if ((Overtime_hour != null && !Overtime_hour.equals("") && Double.parseDouble(Overtime_hour) != 0) || (Overtime_hour2 != null && !Overtime_hour2.equals("") && Double.parseDouble(Overtime_hour2) != 0)) {
                        holder.eventNumber.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                    } else if (Overtime_hour3 != null && !Overtime_hour3.equals("") && Double.parseDouble(Overtime_hour3) != 0) {
                        holder.eventNumber.setTextColor(getContext().getResources().getColor(R.color.color_blue));
                    }

                    if (themeMask == Configuration.UI_MODE_NIGHT_NO) {
                        if (color != 5 && color != -1) {
                            // color values 5 and -1 leave cell_top unchanged; any other value
                            // picks the matching drawable from cellColors.
                            holder.cell_top.setBackgroundResource(cellColors[ color]);
                        }
                    } else {
                        if (color != 5 && color != -1) {
                            holder.cell_top.setBackgroundResource(cellColors[ color]);
                        }
                    }


                    Log.e("log", "2");
                    // Each hour field is rounded to whole minutes before summing. For example, "8"
                    // plus overtime "1.5" gives 9.5, shown as "9:30"; a total of zero leaves the
                    // hours text blank.
                    Double result = 0.0;

                    if (!HoursDay.equals("")) {
                        result += getDoubleFromNumberHours(HoursDay);
                    }
                    Log.e("log", "3 OvertimeHour = " + Overtime_hour);
                    if (Overtime_hour != null && !Overtime_hour.equals("")) {
                        result += getDoubleFromNumberHours(Overtime_hour);
                    }
                    Log.e("log", "4");
                    if (Overtime_hour2 != null && !Overtime_hour2.equals("")) {
                        result += getDoubleFromNumberHours(Overtime_hour2);
                    }
                    if (Overtime_hour3 != null && !Overtime_hour3.equals("")) {
                        result += getDoubleFromNumberHours(Overtime_hour3);
                    }

                    if(result == 0.0)
                        holder.eventNumber.setText("");
                    else
                        holder.eventNumber.setText(hoursAndMinutesFromNumberToCalendar(String.valueOf(result)));

                    Double earningValue = 0.0;
                    // Base pay is hours times the hourly rate. Example overtime with a rate of 10
                    // and 2 overtime hours: "%" with 150 gives 2 * 10 * 150 / 100 = 30, "K" with
                    // 1.5 gives 30, and "$" with 15 also gives 30.
                    if (!HoursDay.equals("") && !Pay_hour.equals("")) {
                        earningValue += getDoubleFromNumberHours(HoursDay) * Double.parseDouble(Pay_hour);

                    }

                    // Rate_Calc: "$" fixed rate, "K" multiplier of base pay, otherwise percent of base pay
                    if (Overtime_hour != null && !Overtime_hour.equals("") && !Overtime_Pay_hour.equals("")) {
                        if (Rate_Calc.equals("$")) {
                            earningValue += getDoubleFromNumberHours(Overtime_hour)* Double.parseDouble(Overtime_Pay_hour);
                        } else if (Rate_Calc.equals("K")) {
                            earningValue += getDoubleFromNumberHours(Overtime_hour) * Double.parseDouble(Pay_hour) * Double.parseDouble(Overtime_Pay_hour);
                        } else {
                            earningValue += getDoubleFromNumberHours(Overtime_hour) * Double.parseDouble(Pay_hour) * Double.parseDouble(Overtime_Pay_hour) / 100;
                        }
                    }
                    if (Overtime_hour2 != null && !Overtime_hour2.equals("") && !Overtime_Pay_hour2.equals("")) {
                        if (Rate_Calc2.equals("$")) {
                            earningValue += getDoubleFromNumberHours(Overtime_hour2)*  Double.parseDouble(Overtime_Pay_hour2);
                        } else if (Rate_Calc2.equals("K")) {
                            earningValue += getDoubleFromNumberHours(Overtime_hour2)* Double.parseDouble(Pay_hour) * Double.parseDouble(Overtime_Pay_hour2);
                        } else {
                            earningValue += getDoubleFromNumberHours(Overtime_hour2) * Double.parseDouble(Pay_hour) * Double.parseDouble(Overtime_Pay_hour2) / 100;
                        }
                    }
                    if (Overtime_hour3 != null && !Overtime_hour3.equals("") && !Overtime_Pay_hour3.equals("")) {
                        if (Rate_Calc3.equals("$")) {
                            earningValue += getDoubleFromNumberHours(Overtime_hour3) * Double.parseDouble(Overtime_Pay_hour3);
                        } else if (Rate_Calc3.equals("K")) {
                            earningValue += getDoubleFromNumberHours(Overtime_hour3) * Double.parseDouble(Pay_hour) * Double.parseDouble(Overtime_Pay_hour3);
                        } else {
                            earningValue += getDoubleFromNumberHours(Overtime_hour3) * Double.parseDouble(Pay_hour) * Double.parseDouble(Overtime_Pay_hour3) / 100;
                        }
                    }


                    // Empty extra fields count as 0; non-empty ones must parse as numbers.
                    double kommandirSumm = 0, premiaSumm = 0, shtrafSumm = 0, sickLeaveSumm = 0, gratuitySumm = 0;
                    kommandirSumm = !kommandir.equals("") ? Double.parseDouble(kommandir) : 0;
                    premiaSumm = !premia.equals("") ? Double.parseDouble(premia) : 0;
                    shtrafSumm = !shtraf.equals("") ? Double.parseDouble(shtraf) : 0;
                    sickLeaveSumm = !sickLeave.equals("") ? Double.parseDouble(sickLeave) : 0;
                    gratuitySumm = !gratuity.equals("") ? Double.parseDouble(gratuity) : 0;


                    // The earnings text stays blank only when base pay and every extra amount are
                    // all zero.
                    if (earningValue == 0 && kommandirSumm == 0 && premiaSumm == 0 && shtrafSumm == 0 && sickLeaveSumm == 0 && gratuitySumm == 0) {
                        holder.earning.setText("");
                    } else {
                        // "#.##" shows at most two decimals and drops trailing zeros, so 12.50
                        // appears as "12.5" and 12.00 as "12".
                        DecimalFormat df = new DecimalFormat("#.##");

                        // Tax is taken from base pay plus premia and sick leave, and from gratuity
                        // too when isCheck_tax_bonus is set; kommandir and shtraf are never taxed.
                        // Example with base 100, kommandir 5, premia 20, gratuity 10, shtraf 3 and
                        // 13 percent tax: 132 - 130 * 0.13 = 115.1 with the bonus flag, and 132 -
                        // 120 * 0.13 = 116.4 without it.
                        if (isCheck_tax && (!taxValue.equals("") && Double.parseDouble(taxValue) != 0)) {
                            if (isCheck_tax_bonus) {

                                holder.earning.setText(df.format(earningValue + kommandirSumm + premiaSumm + sickLeaveSumm + gratuitySumm - shtrafSumm - (earningValue + premiaSumm + sickLeaveSumm + gratuitySumm) * Double.parseDouble(taxValue) / 100));
                            } else {

                                holder.earning.setText(df.format(earningValue + kommandirSumm + premiaSumm + sickLeaveSumm + gratuitySumm - shtrafSumm - (earningValue + premiaSumm + sickLeaveSumm) * Double.parseDouble(taxValue) / 100));
                            }
                        } else {
                            // Untaxed total is the plain sum with shtraf subtracted, giving 132 in
                            // the example above.
                            holder.earning.setText(df.format(earningValue + kommandirSumm + premiaSumm - shtrafSumm + sickLeaveSumm + gratuitySumm));
                        }
                    }
                    // Returning here ends the scan as soon as the first matching event has been
                    // drawn.
                    return view;
                }


            }
        } catch (Exception e) {
            // Any failure during the fill, such as a non-numeric field, is only logged, and the
            // cell is returned as far as it was filled.
            Log.e("log", "error in mygrid period = " + e.getMessage());
        }

        // Reached when no event matches this date, so the cell shows only its day number and
        // background.
        return view;
    }

}
