/*
 * Immutable holder for one stored shift. MainActivity.readEvents builds one per row of the shown
 * month, turning NULL text into "" and a NULL color into -1. The grid adapters read it back only
 * through the getters. Hours, prices and amounts stay decimal strings, so each reader parses them
 * itself.
 */
package com.dev.workshiftcalendar;

/**
 * One shift row of eventstable: hours and their prices as decimal strings, "" for an empty field.
 * color indexes the adapters' colour drawables; 5 and -1 mean no colour.
 */
public class Events {
    /**
     * Day of the shift as "yyyy-MM-dd", the form the tests save and the grid cells are matched
     * against.
     */
    private final String date;
    /**
     * Worked hours as a decimal string; the tests expect "7.5" to show in a cell as 7:30.
     */
    private final String event;
    private final String price;
    /**
     * First of three overtime slots, each an hour count, a price and a rateCalc rule. In the
     * tests, 8 h at 10 plus 1.5 h under rule "$" at 15 pays 80 + 22.5 = 102.5. Rule "K" scales the
     * base price (2 × 1.5 × 10 = 30), and "%" takes a percent of it (2 × 200 % of 10 = 40).
     */
    private final String overtimeHour;
    private final String overtimePrice;
    private final String rateCalc;
    private final String overtimeHour2;
    private final String overtimePrice2;
    private final String rateCalc2;
    private final String overtimeHour3;
    private final String overtimePrice3;
    private final String rateCalc3;
    private final String comment;
    /**
     * Amounts that also put marker letters on a cell (premia B, gratuity G in the tests). The
     * tests add kommandir, premia, sickLeave and gratuity to the earnings, subtract shtraf and
     * leave avanse out, so 10 + 5 - 3 + 7 + 2 gives 21.
     */
    private final String avanse;
    private final String kommandir;
    private final String premia;
    private final String shtraf;
    private final String sickLeave;
    private final String gratuity;
    private final int color;

    /**
     * The argument order is not the field order: the int color comes fourteenth, right after
     * comment and before avanse. The overtime hour arguments may be null, and the tests expect
     * every grid adapter to count that as no overtime.
     */
    public Events(String date, String event, String price, String overtimeHour, String overtimePrice, String rateCalc, String overtimeHour2, String overtimePrice2, String rateCalc2, String overtimeHour3, String overtimePrice3, String rateCalc3, String comment, int color, String avanse, String kommandir, String premia, String shtraf, String sickLeave, String gratuity) {
        this.date = date;
        this.event = event;
        this.price = price;
        this.overtimeHour = overtimeHour;
        this.overtimePrice = overtimePrice;
        this.rateCalc = rateCalc;
        this.overtimeHour2 = overtimeHour2;
        this.overtimePrice2 = overtimePrice2;
        this.rateCalc2 = rateCalc2;
        this.overtimeHour3 = overtimeHour3;
        this.overtimePrice3 = overtimePrice3;
        this.rateCalc3 = rateCalc3;
        this.comment = comment;
        this.color = color;
        this.avanse = avanse;
        this.kommandir = kommandir;
        this.premia = premia;
        this.shtraf = shtraf;
        this.sickLeave = sickLeave;
        this.gratuity = gratuity;
    }

    public String getDate() {
        return date;
    }

    public String getEvent() {
        return event;
    }

    public String getPrice() {
        return price;
    }

    public String getOvertimeHour() {
        return overtimeHour;
    }

    public String getOvertimePrice() {
        return overtimePrice;
    }

    public String getRateCalc() {
        return rateCalc;
    }

    public String getOvertimeHour2() {
        return overtimeHour2;
    }

    public String getOvertimePrice2() {
        return overtimePrice2;
    }

    public String getRateCalc2() {
        return rateCalc2;
    }

    public String getOvertimeHour3() {
        return overtimeHour3;
    }

    public String getOvertimePrice3() {
        return overtimePrice3;
    }

    public String getRateCalc3() {
        return rateCalc3;
    }

    public String getComment() {
        return comment;
    }

    public int getColor() {
        return color;
    }

    public String getAVANSE() {
        return avanse;
    }

    public String getKommandir() {
        return kommandir;
    }

    public String getPremia() {
        return premia;
    }

    public String getShtraf() {
        return shtraf;
    }

    public String getSICKLEAVE() {
        return sickLeave;
    }

    public String getGratuity() {
        return gratuity;
    }
}
