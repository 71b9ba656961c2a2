/*
 * Exercises the reminder DAO against a Robolectric-run SQLite database, working on the
 * dateReminder table directly through two helpers. The insert helper writes one row, and readAll
 * reads every row back into beans in id order. One test checks stored values, deletion, id growth
 * and a second DAO instance seeing the same rows. The other checks that an upgrade empties the
 * table but leaves it writable, even when the table is already gone.
 */
package ixsafen.com.savethedate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ixsafen.com.savethedate.bean.DateReminderBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateReminderDaoTest {

    /**
     * insertOrThrow throws on failure instead of returning -1, so the returned value is always a
     * real row id.
     */
    private static long insert(SQLiteDatabase db, String date, String reason) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("reason", reason);
        return db.insertOrThrow("dateReminder", null, values);
    }

    private static List<DateReminderBean> readAll(SQLiteDatabase db) {
        List<DateReminderBean> beans = new ArrayList<>();
        // Ordering by id keeps list positions in insertion order, which the tests' index-based
        // assertions rely on.
        try (Cursor cursor = db.query("dateReminder", null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                DateReminderBean bean = new DateReminderBean();
                bean.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                bean.date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                bean.reason = cursor.getString(cursor.getColumnIndexOrThrow("reason"));
                beans.add(bean);
            }
        }
        return beans;
    }

    @Test
    public void keepsRemindersWithoutReusingIds() {
        SQLiteDatabase db = new DateReminderDao(RuntimeEnvironment.getApplication())
                .getWritableDatabase();
        long first = insert(db, "2027-01-01", "New year");
        long second = insert(db, "2027-02-14", "Dinner");

        List<DateReminderBean> beans = readAll(db);
        assertEquals(2, beans.size());
        assertEquals(first, beans.get(0).id);
        assertEquals("2027-01-01", beans.get(0).date);
        assertEquals("New year", beans.get(0).reason);
        assertEquals("Dinner", beans.get(1).reason);

        assertEquals(1, db.delete("dateReminder", "id = ?", new String[] {String.valueOf(second)}));
        long third = insert(db, "2027-03-01", "Spring");
        // The deleted id must not be handed out again, so the next row's id has to be larger than
        // it.
        assertTrue(third > second);

        // A new DAO on the same application context opens the same stored data, so it should hold
        // only New year and Spring after the delete and insert.
        SQLiteDatabase reopened = new DateReminderDao(RuntimeEnvironment.getApplication())
                .getReadableDatabase();
        List<DateReminderBean> kept = readAll(reopened);
        assertEquals(2, kept.size());
        assertEquals("New year", kept.get(0).reason);
        assertEquals("Spring", kept.get(1).reason);
    }

    @Test
    public void upgradeDropsRowsAndLeavesTableUsable() {
        DateReminderDao dao = new DateReminderDao(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = dao.getWritableDatabase();
        insert(db, "2027-01-01", "New year");

        // The upgrade from 1 to 2 must discard existing rows yet leave a table the next insert can
        // write to.
        dao.onUpgrade(db, 1, 2);
        assertEquals(0, readAll(db).size());
        insert(db, "2027-02-14", "Dinner");
        assertEquals(1, readAll(db).size());

        // With the table already dropped, onUpgrade must still recreate it, or readAll would fail
        // on the missing table.
        db.execSQL("DROP TABLE dateReminder");
        dao.onUpgrade(db, 1, 2);
        assertEquals(0, readAll(db).size());
    }
}
