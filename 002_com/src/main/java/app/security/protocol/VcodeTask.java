/*
 * Runnable that EventReporter.reportEvent posts to its worker thread; it derives an event code
 * from the id, adds a fresh UUID and the app identity strings to the params map, and calls the
 * reflected singleEvent method.
 */
package app.security.protocol;

import java.util.HashMap;
import java.util.UUID;

import app.crypto2.Logger2;

final class VcodeTask implements Runnable {
    final String actionId;
    final long timestamp;
    final HashMap params;
    final EventReporter reporter;

    VcodeTask(EventReporter eventReporter, String actionId, HashMap params, long timestamp) {
        this.reporter = eventReporter;
        this.actionId = actionId;
        this.params = params;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        EventReporter eventReporter = this.reporter;
        HashMap params = this.params;
        try {
            // The id must be a decimal integer: "21310" becomes "10001" and the event id
            // "F428|10001". A non-numeric id throws here, and the event is only logged, not sent.
            String empCode = Integer.toString(Integer.parseInt(this.actionId) - 11309);
            String eventid = "F428|" + empCode;
            params.put("uuid", UUID.randomUUID().toString());
            params.put("app_package_name", EventReporter.appPackageName);
            params.put("app_version_code", EventReporter.appVersionCode);
            params.put("app_version_name", EventReporter.appVersionName);
            // The same params map is also passed to writeData by reportEvent, so the keys added
            // above appear in that map as well.
            eventReporter.singleEventMethod.invoke(eventReporter.eventTransfer, "F428", eventid, this.timestamp, 0, params);
        } catch (Throwable ex) {
            Logger2.e(SecurityUtils2.TAG, "wD Exception:" + ex.getMessage());
        }
    }
}
