/*
 * Defines the SQLite schema for stored reminders: SQLiteOpenHelper calls onCreate when the
 * database is first opened and onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
package ixsafen.com.savethedate.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DateReminderDao extends SQLiteOpenHelper {

    protected static final String DATABASE_NAME = "DateReminder";
    private static final int DATABASE_VERSION = 1;

    public DateReminderDao(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE dateReminder ( " +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "date TEXT, " +
                "reason TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading loses every saved reminder, because the table is dropped and then recreated
        // empty.
        db.execSQL("DROP TABLE IF EXISTS dateReminder");

        onCreate(db);
    }
}
