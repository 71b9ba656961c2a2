/*
 * Holds one reminder row, mirroring the dateReminder table's id, date and reason columns.
 */
package ixsafen.com.savethedate.bean;

public class DateReminderBean {

    public int id;
    public String date;
    public String reason;
}
