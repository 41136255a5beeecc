/*
 * Adds a timed event with one reminder to the device calendar through the CalendarContract
 * provider, then reports the new event to a callback. The first calendar the provider returns is
 * used. If there is none, a local calendar named after the app's package is inserted as a sync
 * adapter and used instead. The event row is inserted first because its id links the reminder row.
 * The callback fires only when the event and reminder inserts both succeed; every other failure
 * returns without it.
 */
package com.vivo.space.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * add calendar utility class
 */
public final class CalendarReminderUtils {
    /**
     * @param title           event title
     * @param description     event description, may be empty
     * @param eventTime       event start time
     * @param endTime         event end time, 0 for one hour after the start
     * @param reminderTime    reminder advance time in minutes, -1 for the default of 5
     * @param method          reminder method, -1 for the alert method
     * @param eventAddedCallback listener
     */
    public static void addCalendarEvent(BaseApplication application, String title, String description, long eventTime, long endTime, int reminderTime, int method, EventAddedCallback eventAddedCallback) {
        // A null application ends the call before any provider access and without the callback.
        if (application == null) {
            return;
        }

        long calId;

        long eventStartTime;
        long eventEndTime;

        ContentResolver contentResolver = application.getContentResolver();

        CalendarAccount account = null;
        // Only the first row of the unfiltered query is read, whatever account it belongs to. The
        // cursor is closed in finally even if reading a column throws.
        Cursor userCursor = application.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
        try {
            if (userCursor != null && userCursor.getCount() > 0) {
                userCursor.moveToFirst();
                account = new CalendarAccount();
                int idCol = userCursor.getColumnIndex(CalendarContract.Calendars._ID);
                int accountNameCol = userCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME);
                int accountTypeCol = userCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_TYPE);
                account.setId(userCursor.getLong(idCol));
                account.setAccountName(userCursor.getString(accountNameCol));
                account.setAccountType(userCursor.getString(accountTypeCol));
            }
        } finally {
            if (userCursor != null) {
                userCursor.close();
            }
        }

        // With no existing calendar, a new one is created. Its name, account name, account type
        // and owner are all the package name, which matches the defaults of the
        // CalendarAccount(long) constructor.
        if (account == null) {
            TimeZone timeZone = TimeZone.getDefault();
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, "com.vivo.space");
            value.put(CalendarContract.Calendars.ACCOUNT_NAME, "com.vivo.space");
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.vivo.space");
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "com.vivo.space");
            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "com.vivo.space");
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

            // Calendars may only be inserted by a sync adapter, so the URI marks the caller as one
            // and names the account that owns the row.
            Uri calendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "com.vivo.space")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "com.vivo.space")
                    .build();

            Uri calDiffTypeUri = application.getContentResolver().insert(calendarUri, value);
            // A null insert result maps to -1, so account stays null and the call ends at the next
            // check.
            calId = calDiffTypeUri == null ? -1 : ContentUris.parseId(calDiffTypeUri);
            if (calId >= 0) {
                account = new CalendarAccount(calId);
            }
        }

        if (account == null) {
            return;
        }
        // For a calendar read from the provider these values come from its row; for one created
        // here they are the fixed package name.
        calId = account.getId();
        String accountAccountName = account.getAccountName();
        String accountAccountType = account.getAccountType();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(eventTime);

        eventStartTime = cal.getTime().getTime();
        // An endTime of 0 means one hour after the start. 1000 * 60 * 60 = 3600000 ms, so a start
        // of 1000000 gives an end of 4600000. The Calendar round trip leaves both values
        // unchanged.
        if (endTime == 0) {
            cal.setTimeInMillis(eventTime + 1000 * 60 * 60);
            eventEndTime = cal.getTime().getTime();
        } else {
            cal.setTimeInMillis(endTime);
            eventEndTime = cal.getTime().getTime();
        }

        ContentValues eventValues = new ContentValues();
        eventValues.put(CalendarContract.Events.TITLE, title);
        // A null or empty description leaves the column unset instead of storing an empty string.
        if (!TextUtils.isEmpty(description)) {
            eventValues.put(CalendarContract.Events.DESCRIPTION, description);
        }
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calId);
        eventValues.put(CalendarContract.Events.DTSTART, eventStartTime);
        eventValues.put(CalendarContract.Events.DTEND, eventEndTime);
        eventValues.put(CalendarContract.Events.HAS_ALARM, 1);
        // The event time zone is fixed and does not follow the device default used when a calendar
        // is created above.
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
        // Exceptions from the calendar query and from this insert are not caught here and reach
        // the caller; only the reminder insert below is guarded.
        Uri eventsUri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, eventValues);
        if (eventsUri == null) {
            return;
        }
        long eventId = ContentUris.parseId(eventsUri);

        ContentValues reminderValues = new ContentValues();
        reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // Only -1 selects the defaults of 5 minutes and METHOD_ALERT. Any other value, including
        // 0, is stored as given.
        if (reminderTime == -1) {
            reminderValues.put(CalendarContract.Reminders.MINUTES, 5);
        } else {
            reminderValues.put(CalendarContract.Reminders.MINUTES, reminderTime);
        }

        if (method == -1) {
            reminderValues.put(CalendarContract.Reminders.METHOD,
                    CalendarContract.Reminders.METHOD_ALERT);
        } else {
            reminderValues.put(CalendarContract.Reminders.METHOD, method);
        }

        Uri uri = null;
        try {
            uri = contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("CalendarReminderUtils", "addCalendarEvent ex: ", e);
        }

        // A failed reminder insert leaves the event row in place but skips the callback.
        if (uri == null) {
            return;
        }

        eventAddedCallback.onEventAdded(eventId, accountAccountName, accountAccountType);
    }

    /**
     * Holds the id, account name and account type of the calendar that receives the event.
     */
    private static final class CalendarAccount {
        private long id;
        private String accountName;
        private String accountType;

        /**
         * Used for a calendar this class has just created, whose account fields are the fixed
         * package name.
         */
        public CalendarAccount(long id) {
            this.id = id;
            this.accountName = "com.vivo.space";
            this.accountType = "com.vivo.space";
        }

        public CalendarAccount() {
        }

        public final String getAccountName() {
            return accountName;
        }

        public final String getAccountType() {
            return accountType;
        }

        public final long getId() {
            return id;
        }

        public final void setAccountName(String name) {
            accountName = name;
        }

        public final void setAccountType(String type) {
            accountType = type;
        }

        public final void setId(long id) {
            this.id = id;
        }
    }


    /**
     * 监听器
     */
    public interface EventAddedCallback {
        /**
         * Receives the new event's id and the name and type of the calendar account it was added
         * to.
         */
        void onEventAdded(long eventId, String accountName, String accountType);
    }
}
