/*
 * Stores shift-calendar entries as rows of one SQLite table, eventstable, in the database
 * EVENTS_DB at schema version 22, and reads them back as Cursors. Every method takes the
 * SQLiteDatabase from the caller, so the caller chooses a readable or writable handle and closes
 * both the database and any returned Cursor. New installs get the full table from onCreate; older
 * installs reach the same columns through the ordered ALTER steps in onUpgrade. Day, month and
 * year are stored as TEXT and matched by exact string equality, so the caller must pass them in
 * the same format they were saved with.
 */
package com.dev.workshiftcalendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
    /**
     * Each ALTER constant adds one column, and its number is the schema version whose upgrade step
     * runs it. Taking the CREATE statement's columns and removing every column added here leaves
     * ID, event, date, month, year and price, which is the table these steps start from.
     */
    private static final String DATABASE_ALTER_UPGRADE_10 = "ALTER TABLE eventstable ADD COLUMN rateCalcTwo TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_11 = "ALTER TABLE eventstable ADD COLUMN eventOvertimeThree TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_12 = "ALTER TABLE eventstable ADD COLUMN priceOvertimeThree TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_13 = "ALTER TABLE eventstable ADD COLUMN rateCalcThree TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_14 = "ALTER TABLE eventstable ADD COLUMN avanse TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_15 = "ALTER TABLE eventstable ADD COLUMN kommandir TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_16 = "ALTER TABLE eventstable ADD COLUMN premia TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_17 = "ALTER TABLE eventstable ADD COLUMN shtraf TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_18 = "ALTER TABLE eventstable ADD COLUMN sickleave TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_19 = "ALTER TABLE eventstable ADD COLUMN begintime TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_2 = "ALTER TABLE eventstable ADD COLUMN eventOvertime TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_20 = "ALTER TABLE eventstable ADD COLUMN endtime TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_21 = "ALTER TABLE eventstable ADD COLUMN breaktime TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_22 = "ALTER TABLE eventstable ADD COLUMN gratuity TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_3 = "ALTER TABLE eventstable ADD COLUMN priceOvertime TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_4 = "ALTER TABLE eventstable ADD COLUMN comment TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_5 = "ALTER TABLE eventstable ADD COLUMN color INTEGER;";
    private static final String DATABASE_ALTER_UPGRADE_6 = "ALTER TABLE eventstable ADD COLUMN colorName TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_7 = "ALTER TABLE eventstable ADD COLUMN rateCalc TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_8 = "ALTER TABLE eventstable ADD COLUMN eventOvertimeTwo TEXT;";
    private static final String DATABASE_ALTER_UPGRADE_9 = "ALTER TABLE eventstable ADD COLUMN priceOvertimeTwo TEXT;";
    /**
     * This must equal the starting six columns plus every ALTER column, in ALTER order. Then a
     * fresh table and an upgraded table have the same column order, and SELECT * or index-based
     * reads behave alike on both.
     */
    private static final String CREATE_EVENTS_TABLE = "create table eventstable(ID INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, date TEXT, month TEXT, year TEXT, price TEXT, eventOvertime TEXT, priceOvertime TEXT, comment TEXT, color INTEGER, colorName TEXT, rateCalc TEXT, eventOvertimeTwo TEXT, priceOvertimeTwo TEXT, rateCalcTwo TEXT, eventOvertimeThree TEXT, priceOvertimeThree TEXT, rateCalcThree TEXT, avanse TEXT, kommandir TEXT, premia TEXT, shtraf TEXT, sickleave TEXT, begintime TEXT, endtime TEXT, breaktime TEXT, gratuity TEXT)";

    public DBOpenHelper(Context context) {
        // The version passed here must equal the highest upgrade step. When the stored version is
        // lower, SQLiteOpenHelper calls onUpgrade with that old version. Adding a column therefore
        // needs four edits: a new ALTER constant, a column in CREATE_EVENTS_TABLE, a new step in
        // onUpgrade, and a higher number here.
        super(context, "EVENTS_DB", null, 22);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // This runs only when the database file does not exist yet. It builds the latest table
        // shape directly, so onUpgrade never runs for that install.
        database.execSQL(CREATE_EVENTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The steps are separate ifs, not else-ifs, so they run in sequence from the stored
        // version upward. For example, with oldVersion 18, steps 19, 20, 21 and 22 run and add
        // begintime, endtime, breaktime and gratuity. No step may run twice, because SQLite
        // rejects ADD COLUMN for a column that already exists.
        if (oldVersion < 2) {
            database.execSQL(DATABASE_ALTER_UPGRADE_2);
        }
        if (oldVersion < 3) {
            database.execSQL(DATABASE_ALTER_UPGRADE_3);
        }
        if (oldVersion < 4) {
            database.execSQL(DATABASE_ALTER_UPGRADE_4);
        }
        if (oldVersion < 5) {
            database.execSQL(DATABASE_ALTER_UPGRADE_5);
        }
        if (oldVersion < 6) {
            database.execSQL(DATABASE_ALTER_UPGRADE_6);
        }
        if (oldVersion < 7) {
            database.execSQL(DATABASE_ALTER_UPGRADE_7);
        }
        if (oldVersion < 8) {
            database.execSQL(DATABASE_ALTER_UPGRADE_8);
        }
        if (oldVersion < 9) {
            database.execSQL(DATABASE_ALTER_UPGRADE_9);
        }
        if (oldVersion < 10) {
            database.execSQL(DATABASE_ALTER_UPGRADE_10);
        }
        if (oldVersion < 11) {
            database.execSQL(DATABASE_ALTER_UPGRADE_11);
        }
        if (oldVersion < 12) {
            database.execSQL(DATABASE_ALTER_UPGRADE_12);
        }
        if (oldVersion < 13) {
            database.execSQL(DATABASE_ALTER_UPGRADE_13);
        }
        if (oldVersion < 14) {
            database.execSQL(DATABASE_ALTER_UPGRADE_14);
        }
        if (oldVersion < 15) {
            database.execSQL(DATABASE_ALTER_UPGRADE_15);
        }
        if (oldVersion < 16) {
            database.execSQL(DATABASE_ALTER_UPGRADE_16);
        }
        if (oldVersion < 17) {
            database.execSQL(DATABASE_ALTER_UPGRADE_17);
        }
        if (oldVersion < 18) {
            database.execSQL(DATABASE_ALTER_UPGRADE_18);
        }
        if (oldVersion < 19) {
            database.execSQL(DATABASE_ALTER_UPGRADE_19);
        }
        if (oldVersion < 20) {
            database.execSQL(DATABASE_ALTER_UPGRADE_20);
        }
        if (oldVersion < 21) {
            database.execSQL(DATABASE_ALTER_UPGRADE_21);
        }
        // This is the last step, so it must match the version number passed to the constructor.
        if (oldVersion < 22) {
            database.execSQL(DATABASE_ALTER_UPGRADE_22);
        }
    }

    /**
     * Inserts one new row and returns its row ID, or -1 if SQLiteDatabase.insert fails. Nothing
     * checks for an existing row with the same date, month and year, so calling this again for the
     * same day adds a second row. A null argument is stored as SQL NULL.
     */
    public long SaveEvent(String event, String date, String month, String year, String price, String eventOvertime, String priceOvertime, String comment, Integer color, String colorName, String rateCalc, String eventOvertimeTwo, String priceOvertimeTwo, String rateCalcTwo, String eventOvertimeThree, String priceOvertimeThree, String rateCalcThree, String avanse, String kommandir, String premia, String shtraf, String sickleave, String begintime, String endtime, String breaktime, String gratuity, SQLiteDatabase database) {
        ContentValues newEventValues = new ContentValues();
        newEventValues.put("event", event);
        newEventValues.put("date", date);
        newEventValues.put("month", month);
        newEventValues.put("year", year);
        newEventValues.put("price", price);
        newEventValues.put("eventOvertime", eventOvertime);
        newEventValues.put("priceOvertime", priceOvertime);
        newEventValues.put("comment", comment);
        newEventValues.put("color", color);
        newEventValues.put("colorName", colorName);
        newEventValues.put("rateCalc", rateCalc);
        newEventValues.put("eventOvertimeTwo", eventOvertimeTwo);
        newEventValues.put("priceOvertimeTwo", priceOvertimeTwo);
        newEventValues.put("rateCalcTwo", rateCalcTwo);
        newEventValues.put("eventOvertimeThree", eventOvertimeThree);
        newEventValues.put("priceOvertimeThree", priceOvertimeThree);
        newEventValues.put("rateCalcThree", rateCalcThree);
        newEventValues.put("avanse", avanse);
        newEventValues.put("kommandir", kommandir);
        newEventValues.put("premia", premia);
        newEventValues.put("shtraf", shtraf);
        newEventValues.put("sickleave", sickleave);
        newEventValues.put("begintime", begintime);
        newEventValues.put("endtime", endtime);
        newEventValues.put("breaktime", breaktime);
        newEventValues.put("gratuity", gratuity);
        return database.insert("eventstable", null, newEventValues);
    }

    /**
     * Matches on the date column alone, so equal date text from any month or year is returned. The
     * projection lists all columns in table order, so ID is at index 0, event at 1 and gratuity at
     * 26.
     */
    public Cursor ReadEventForDate(String date, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"ID", "event", "date", "month", "year", "price", "eventOvertime", "priceOvertime", "comment", "color", "colorName", "rateCalc", "eventOvertimeTwo", "priceOvertimeTwo", "rateCalcTwo", "eventOvertimeThree", "priceOvertimeThree", "rateCalcThree", "avanse", "kommandir", "premia", "shtraf", "sickleave", "begintime", "endtime", "breaktime", "gratuity"}, "date=?", new String[]{date}, null, null, null);
    }

    /**
     * Returns every column for all rows of one month and year, in whatever order SQLite yields
     * them, since no ordering is given.
     */
    public Cursor ReadEventsperMonth(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable",new String[]{"ID", "event", "date", "month", "year", "price", "eventOvertime", "priceOvertime", "comment", "color", "colorName", "rateCalc", "eventOvertimeTwo", "priceOvertimeTwo", "rateCalcTwo", "eventOvertimeThree", "priceOvertimeThree", "rateCalcThree", "avanse", "kommandir", "premia", "shtraf", "sickleave", "begintime", "endtime", "breaktime", "gratuity"}, "month=? and year=?", new String[]{month, year}, null, null, null);
    }

    /**
     * Can return more than one ID, because SaveEvent allows several rows with the same date, month
     * and year. The result is empty when no entry exists for that day.
     */
    public Cursor ReadId(String date, String month, String year, SQLiteDatabase database) {
        return database.query("eventstable",
                new String[]{"ID"},
                "date=? and " +"month=? and " + "year=?",  new String[]{date, month, year},
                null, null, null);
    }

    /**
     * Returns only the display fields of a day's entries: event, first overtime, comment and both
     * color columns.
     */
    public Cursor ReadAnyEvents(String date, String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"event", "eventOvertime", "comment", "color", "colorName"}, "date=? and month=? and year=?", new String[]{date, month, year}, null, null, null);
    }

    /**
     * This overload of the date-only lookup also filters by month and year, and returns only the
     * event column.
     */
    public Cursor ReadEventForDate(String date, String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"event"}, "date=? and month=? and year=?", new String[]{date, month, year}, null, null, null);
    }

    /**
     * Returns one colorName row per entry in the month, duplicates included, so a caller counting
     * colors sees each saved row.
     */
    public Cursor ReadColorNameMonth(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"colorName"}, "month=? and year=?", new String[]{month, year}, null, null, null);
    }

    public Cursor ReadColorAll(String date, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"color", "colorName"}, "date=?", new String[]{date}, null, null, null);
    }

    /**
     * This query and the two below differ only in which overtime column they return: first, second
     * or third.
     */
    public Cursor ReadOverTimeMonth(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"eventOvertime"}, "month=? and year=?", new String[]{month, year}, null, null, null);
    }

    public Cursor ReadOverTimeMonth2(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"eventOvertimeTwo"}, "month=? and year=?", new String[]{month, year}, null, null, null);
    }

    public Cursor ReadOverTimeMonth3(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"eventOvertimeThree"}, "month=? and year=?", new String[]{month, year}, null, null, null);
    }


    /**
     * Returns the comment column for each entry in the month; rows saved without a comment give
     * NULL here.
     */
    public Cursor ReadCommentMonth(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"comment"}, "month=? and year=?", new String[]{month, year}, null, null, null);
    }

    /**
     * This query and the two below return begintime, endtime and breaktime for the month. Rows
     * created before these columns existed give NULL.
     */
    public Cursor ReadBeginMonth(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"begintime"}, "month=? and year=?", new String[]{month, year}, null, null, null);
    }

    public Cursor ReadEndMonth(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"endtime"}, "month=? and year=?", new String[]{month, year}, null, null, null);
    }

    public Cursor ReadBreakMonth(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"breaktime"}, "month=? and year=?", new String[]{month, year}, null, null, null);
    }

    /**
     * Same as ReadEventsperMonth but ordered by the date column. The column is TEXT, so SQLite
     * compares the values as strings: "10" sorts before "2" unless values are stored zero-padded.
     */
    public Cursor ReadEventsperMonthForHalf(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"ID", "event", "date", "month", "year", "price", "eventOvertime", "priceOvertime", "comment", "color", "colorName", "rateCalc", "eventOvertimeTwo", "priceOvertimeTwo", "rateCalcTwo", "eventOvertimeThree", "priceOvertimeThree", "rateCalcThree", "avanse", "kommandir", "premia", "shtraf", "sickleave", "begintime", "endtime", "breaktime", "gratuity"}, "month=? and year=?", new String[]{month, year}, null, null, "date");
    }

    /**
     * Returns only the second overtime value for one exact day.
     */
    public Cursor ReadEventOvertimeForDate2(String date, String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"eventOvertimeTwo"}, "date=? and month=? and year=?", new String[]{date, month, year}, null, null, null);
    }

    /**
     * Returns only the price column for one exact day.
     */
    public Cursor ReadPriceForDate(String date, String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"price"}, "date=? and month=? and year=?", new String[]{date, month, year}, null, null, null);
    }

    public Cursor ReadPriceOvertimeForDate2(String date, String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"priceOvertimeTwo"}, "date=? and month=? and year=?", new String[]{date, month, year}, null, null, null);
    }

    /**
     * Returns only the date column for the month's rows, one row per saved entry.
     */
    public Cursor ReadAllData(String month, String year, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"date"}, "month=? and year=?", new String[]{month, year}, null, null, null);
    }

    /**
     * Has no WHERE clause, so it returns the date of every row in the table, across all months and
     * years.
     */
    public Cursor ReadAllDataForAllYears(SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"date"}, null, null, null, null, null);
    }

    /**
     * Matches on date alone, like the date-only ReadEventForDate. It also returns month and year
     * so the caller can tell matches from different months apart.
     */
    public Cursor ReadRateCalcAll(String date, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"rateCalc", "date", "month", "year"}, "date=?", new String[]{date}, null, null, null);
    }

    /**
     * Returns the color and date of every row, unfiltered.
     */
    public Cursor ReadColorAllAll(SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"color", "date"}, null, null, null, null, null);
    }

    /**
     * A null projection selects all columns in table order. Because onCreate and onUpgrade produce
     * the same order, column indices are the same on new and upgraded databases.
     */
    public Cursor ReadAllEvents(SQLiteDatabase database) {
        return database.query("eventstable", null, null, null, null, null, null);
    }

    /**
     * Returns all rows and columns ordered by date, using the same text comparison as
     * ReadEventsperMonthForHalf.
     */
    public Cursor ReadAllDataWithSort(SQLiteDatabase database) {
        return database.query("eventstable", null, null, null, null, null, "date");
    }

    public Cursor ReadColorAndCommentForDatePeriod(String dateOccurance, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"colorName", "comment"}, "date=?", new String[]{dateOccurance}, null, null, null);
    }

    /**
     * Returns the pay and time columns for one date value, but not ID, date, month, year, comment
     * or color.
     */
    public Cursor ReadAllDataForDatePeriod(String dateOccurance, SQLiteDatabase database) {
        return database.query("eventstable", new String[]{"event", "price", "eventOvertime", "priceOvertime", "eventOvertimeTwo", "priceOvertimeTwo", "eventOvertimeThree", "priceOvertimeThree", "rateCalc", "rateCalcTwo", "rateCalcThree", "avanse", "kommandir", "premia", "shtraf", "sickleave", "begintime", "endtime", "breaktime", "gratuity"}, "date=?", new String[]{dateOccurance}, null, null, null);
    }



    public void deleteAllWithCommentId(String id, SQLiteDatabase database) {
        // a null id never matches a row
        if (id == null) {
            return;
        }
        // SQLite column names are case-insensitive, so "id" matches the ID primary key. At most
        // one row is removed, and a non-numeric id matches none.
        database.delete("eventstable", "id = ?", new String[]{id});
    }

    /**
     * Replaces only the comment of the row whose ID is given; a null comment clears it to NULL.
     * The count of updated rows from update is discarded, so an unknown id changes nothing and
     * gives no signal.
     */
    public void updateAllWithCommentId(String id, String comment, SQLiteDatabase database) {
        ContentValues newCommentValues = new ContentValues();
        newCommentValues.put("comment", comment);
        database.update("eventstable", newCommentValues, "id = ?", new String[]{id});
    }
}
