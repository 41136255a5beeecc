/*
 * Writes one extended property, reminder_alert_type, for an existing calendar event: value 1 when
 * hasAlarm is set, 0 otherwise. The constructor takes its values in the order name, type, flag,
 * id, and run does the work on whatever thread executes it. The first block builds the URI and
 * clears the old row, and the second inserts the new one. A failure in either block jumps past
 * both to one shared error log.
 */
package app.calendar;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import payment.bean.ExceptionLogger;

final class CalendarReminderTask implements Runnable {
         final long eventId;
         final String accountName;
         final String accountType;
         final boolean hasAlarm;

         CalendarReminderTask(String accountName, String accountType, boolean hasAlarm, long eventId) {
            this.eventId = eventId;
            this.accountName = accountName;
            this.accountType = accountType;
            this.hasAlarm = hasAlarm;
         }

         @Override
         public final void run() {
            long eventId = this.eventId;
            boolean hasAlarm = this.hasAlarm;
            String accountName = this.accountName;
            String accountType = this.accountType;
            // Without the application instance, the task ends silently.
            Context context = BaseApplication.getInstance();
            if (context != null) {
               Exception error;
               failed: {
                  ContentValues values;
                  Uri uri;
                  ContentResolver resolver;
                  try {
                     values = new ContentValues();
                     // The account name, the account type and the sync adapter flag go on the URI
                     // itself, because the calendar provider lets only sync adapters write
                     // extended properties.
                     uri = CalendarContract.ExtendedProperties.CONTENT_URI.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").appendQueryParameter("account_name", accountName).appendQueryParameter("account_type", accountType).build();
                     resolver = context.getContentResolver();
                     // eventId is a long, so this text holds only digits; the property name is
                     // bound through the ? argument.
                     String where = "event_id=" + eventId + " AND name=?";
                     // Deletes only the alert type extended property of the event, so
                     // that the event holds a single reminder_alert_type row. Without it, each
                     // call would add another row.
                     resolver.delete(uri, where, new String[]{"reminder_alert_type"});
                     values.put("name", "reminder_alert_type");
                  } catch (Exception ex) {
                     error = ex;
                     // Skips the insert and goes straight to the shared log below.
                     break failed;
                  }

                  try {
                     int value;
                     if (hasAlarm) {
                        value = 1;
                        values.put("value", value);
                     } else {
                        value = 0;
                        values.put("value", value);
                     }

                     values.put("event_id", eventId);
                     Uri reminderUri = context.getContentResolver().insert(uri, values);
                     // A null URI means the provider stored nothing; it is logged at debug level
                     // only and no error is reported.
                     if (reminderUri == null) {
                        LogUtils.debug("CalendarReminderUtils", "reminderUri is null");
                        return;
                     }

                     String message = "reminderUri = " + reminderUri.toString();
                     LogUtils.debug("CalendarReminderUtils", message);
                     return;
                  } catch (Exception e) {
                     error = e;
                  }
               }

               LogUtils.errorWithThrowable("CalendarReminderUtils", "ex", error);
               ExceptionLogger.log(error, new StringBuilder("e = "), "CalendarReminderUtils");
            }

         }
      }
