/*
 * Shows a two-cell selector labelled 1 and 2 and highlights the cell whose index equals pos.
 * setPosPrev changes pos and triggers a redraw, and getView re-evaluates the highlight on each
 * bind. The same two screen profiles as the weekly grid set the text size and cell height.
 */
package com.dev.workshiftcalendar;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

/**
 * The superclass gets no items; getCount, getItem and getPosition define the two cells directly.
 */
public class PeriodHalfAdapter extends ArrayAdapter {

    private final LayoutInflater inflater;
    private final List<Date> dates;
    /**
     * Zero-based index of the highlighted cell; a value other than 0 or 1 matches neither label,
     * so no cell is highlighted.
     */
    private int pos;

    public PeriodHalfAdapter(Context context, List<Date> dates, int pos) {

        super(context, R.layout.period_half_cell_layout);
        this.inflater = LayoutInflater.from(context);
        this.dates = dates;
        this.pos = pos;
    }

    @Override
    public int getCount() {
        return 2;
    }


    @Override
    public Object getItem(int position) {
        // Items are the Integer labels 1 and 2, one more than their position.
        return position + 1;
    }

    public int getPosPrev() {
        return pos;
    }

    public void setPosPrev(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }


    @Override
    public int getPosition(Object item) {
        // The cell whose getItem label is item, or -1.
        for (int position = 0; position < getCount(); position++) {
            // Integer.equals matches only an Integer, so getPosition(2) returns 1 while
            // getPosition("2") returns -1.
            if (getItem(position).equals(item)) {
                return position;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.period_half_cell_layout, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        double height = MainActivity.height;
        double width = MainActivity.width;
        double dpi = MainActivity.dpi;
        if (width == 1080) {
            double w_h = width / height;
            if (w_h <= 0.620 && w_h >= 0.605 && dpi != 160) {

                holder.week_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                // Heights of 165dp and 135dp are turned into pixels with dpi/160; at dpi 480 the
                // first is 495 px.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (165 * (dpi / 160))));

            }
        }

        if (width == 480 && height <= 900 && dpi != 160) {
            holder.week_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (10 * (dpi / 160)));
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (135 * (dpi / 160))));

        }
        holder.week_number.setText(String.valueOf(position + 1));
        // The label just set is compared with pos + 1 to choose the highlighted or plain
        // background.
        if (holder.week_number.getText().equals(String.valueOf(pos+1))) {
            holder.week_number.setBackgroundResource(R.drawable.cell_current_blue);
        } else {
            holder.week_number.setBackgroundResource(R.drawable.cell_st_date);

        }
        return view;
    }


    private class ViewHolder {

        final TextView week_number;

        ViewHolder(View view) {

            week_number = view.findViewById(R.id.period_half_number);


        }
    }
}
