/*
 * Lets web pages add a calendar event or set an event reminder once calendar read and write
 * permissions are held. Each entry point checks its JSON string. If a permission is missing, it
 * stores the string under request code 7 (event) or 8 (reminder) and starts a request through a
 * PermissionManager. The system result must then go to onRequestPermissionsResult and to the
 * matching handle method, which removes the stored string and calls the entry point again. With
 * permissions held, the JSON is parsed and the work is handed to an executor.
 */
package app.calendar;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.json.JsonParserUtil2;
import app.threading.AppThreadPool;
import app.web.jsbridge.JsHandlerRegistry;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.web.WebActivity;
import com.vivo.space.web.widget.HtmlWebView;

import java.util.ArrayList;

import org.json.JSONObject;

import permission3.PermissionManager;

/**
 * 日历JS桥接
 */
public final class CalendarJsBridge {

    /**
     * Static, so stored strings outlive one activity. It keeps one string per request code, so a
     * second call while permission is still missing replaces the first. Entries leave only through
     * the handle methods or clearPending.
     */
    private static ArrayMap<Integer, String> pendingRequests;
    private static String[] calendarPermissions;
    /**
     * Replaced on each requestPermissions call, so results go to the manager from the latest
     * request; it is null before the first one.
     */
    private PermissionManager permissionHelper;

    /**
     * Returns true when any permission is not granted, after asking the manager to request the
     * whole array, so the caller stops and waits for the result. When all are granted, it passes
     * them to showSettingDialog and returns false, which lets the caller continue at once.
     */
    private boolean requestPermissions(FragmentActivity activity, String[] permissions, int requestCode) {
        PermissionManager permissionManager = new PermissionManager(activity);
        this.permissionHelper = permissionManager;
        ArrayList<String> grantedList = new ArrayList<>();
        boolean needRequest = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest = true;
            } else {
                grantedList.add(permission);
            }
        }
        if (!needRequest) {
            permissionManager.showSettingDialog(grantedList, requestCode);
        } else {
            permissionManager.requestPermissions(requestCode, permissions);
        }
        return needRequest;
    }

    /**
     * Keeps the input order and returns an empty array, not null, when nothing is denied, so
     * callers can test the length directly.
     */
    private static String[] filterDeniedPermissions(FragmentActivity activity, String[] permissions) {
        ArrayList deniedList = new ArrayList();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        if (!deniedList.isEmpty()) {
            return (String[]) deniedList.toArray(new String[deniedList.size()]);
        }
        return new String[0];
    }

    public static CalendarJsBridge getInstance() {
        return CalendarJsBridge.SingletonHolder.instance;
    }

    /**
     * After this, a permission result replays nothing: remove yields null and the entry point
     * stops at its empty check.
     */
    public static void clearPending() {
        pendingRequests.clear();
    }

    /**
     * Returns quietly for null, empty or whitespace-only data, or for a null activity or webView.
     * A replay with no stored string ends here too.
     */
    public final void addCalendarEvent(FragmentActivity activity, HtmlWebView webView, String data) {
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(data.trim()) && activity != null && webView != null) {
            String[] permissions = calendarPermissions;
            // The string is stored before the request starts so the result can replay this call;
            // with both permissions held, nothing is stored.
            if (CalendarJsBridge.filterDeniedPermissions(activity, permissions).length > 0) {
                Integer requestCode = 7;
                pendingRequests.put(requestCode, data);
            }
            if (this.requestPermissions(activity, permissions, 7)) {
                return;
            }
            try {
                JSONObject jsonData = new JSONObject(data);
                String title = JsonParserUtil2.getStringOrDefault("web_calendar_title", jsonData, "");
                String description = JsonParserUtil2.getStringOrDefault("web_calendar_description", jsonData, "");
                long startTime = JsonParserUtil2.getLong("web_calendar_start_time", jsonData);
                long endTime = JsonParserUtil2.getLong("web_calendar_end_time", jsonData);
                int reminderTime = JsonParserUtil2.getIntOrDefault("web_calendar_reminder_time", jsonData, -1);
                int reminderMethod = JsonParserUtil2.getIntOrDefault("web_calendar_reminder_method", jsonData, -1);
                // An end time of 0 counts as no end time. With start 1000 and end 500, the event
                // is dropped without a log; with end 0 or 1500, the title and start checks follow.
                if (endTime == 0L || endTime >= startTime) {
                    if (!TextUtils.isEmpty(title) && startTime != 0L) {
                        JsHandlerRegistry.CalendarEventTask eventTask = new JsHandlerRegistry.CalendarEventTask(title, description, startTime, endTime, reminderTime,
                                reminderMethod, webView);
                        eventTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else {
                        LogUtils.error("CalendarHelper", "addJavaHandler addCalendarEvent failed: params cannot be null");
                    }
                }
            } catch (Exception ex) {
                // A malformed JSON string or a failure starting the task ends here with a log and
                // no retry.
                LogUtils.error("CalendarHelper", "addJavaHandler addCalendarEvent onCallBack data null");
            }
        }

    }

    public final void setEventReminder(FragmentActivity activity, HtmlWebView webView, String data) {
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(data.trim()) && activity != null && webView != null) {
            String[] permissions = calendarPermissions;
            if (CalendarJsBridge.filterDeniedPermissions(activity, permissions).length > 0) {
                Integer requestCode = 8;
                pendingRequests.put(requestCode, data);
            }
            if (this.requestPermissions(activity, permissions, 8)) {
                return;
            }
            try {
                JSONObject jsonData = new JSONObject(data);
                long eventId = JsonParserUtil2.getLong("web_calendar_event_id", jsonData);
                String accountName = JsonParserUtil2.getStringOrDefault("web_calendar_account_name", jsonData, "");
                String accountType = JsonParserUtil2.getStringOrDefault("web_calendar_account_type", jsonData, "");
                boolean hasAlarm = JsonParserUtil2.getBooleanOrDefault(jsonData, "web_calendar_has_alarm", false);
                if (eventId != 0L && !TextUtils.isEmpty(accountName) && !TextUtils.isEmpty(accountType)) {
                    AppThreadPool.getInstance().execute(new CalendarReminderTask(accountName, accountType, hasAlarm, eventId));
                } else {
                    LogUtils.error("CalendarHelper", "addJavaHandler setEventReminder failed: params cannot be null");
                }
            } catch (Exception ex) {
                LogUtils.error("CalendarHelper", "addJavaHandler setEventReminder onCallBack data null");
            }
        }

    }

    /**
     * Returns true without replaying when results are null or empty or webView is null. Otherwise
     * both the results and a fresh check against the activity must show all permissions held; then
     * the string under code 7 is removed and addCalendarEvent runs again. If any permission is
     * still denied, it returns false and the string stays stored.
     */
    public final boolean handleCalendarPermissionResult(int[] results, HtmlWebView webView, WebActivity activity) {
        if (results != null && results.length > 0 && webView != null) {
            int allGranted = 1;
            for (int result : results) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = 0;
                    break;
                }
            }
            String[] deniedPermissions;
            deniedPermissions = CalendarJsBridge.filterDeniedPermissions(activity, calendarPermissions);
            if (allGranted != 0 && deniedPermissions.length <= 0) {
                Integer requestCode = 7;
                String data = pendingRequests.remove(requestCode);
                this.addCalendarEvent(activity, webView, data);
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Same rules as handleCalendarPermissionResult, but using code 8 and replaying
     * setEventReminder.
     */
    public final boolean handleReminderPermissionResult(int[] results, HtmlWebView webView, WebActivity activity) {
        if (results != null && results.length > 0 && webView != null) {
            int allGranted = 1;
            for (int result : results) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = 0;
                    break;
                }
            }
            String[] deniedPermissions;
            deniedPermissions = CalendarJsBridge.filterDeniedPermissions(activity, calendarPermissions);
            if (allGranted != 0 && deniedPermissions.length <= 0) {
                Integer requestCode = 8;
                String data = pendingRequests.remove(requestCode);
                this.setEventReminder(activity, webView, data);
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Does nothing before the first requestPermissions call. Otherwise the manager gets the
     * not-granted subset, first for its own result handling and then for showSettingDialogMiddle
     * with false.
     */
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (this.permissionHelper != null) {
            ArrayList<String> deniedPermissions = this.permissionHelper.getNotGrantedPermissions(permissions);
            this.permissionHelper.onRequestPermissionsResult(requestCode, deniedPermissions, grantResults);
            this.permissionHelper.showSettingDialogMiddle(deniedPermissions, requestCode, false);
        }
    }

    /**
     * The JVM creates the instance the first time getInstance reads this holder.
     */
    public static final class SingletonHolder {
        static final CalendarJsBridge instance = new CalendarJsBridge();
    }

    static {
        // Runs at class load, before any static method, so the map and the permission list are set
        // before first use.
        CalendarJsBridge.pendingRequests = new ArrayMap<>();
        CalendarJsBridge.calendarPermissions = new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
    }
}
