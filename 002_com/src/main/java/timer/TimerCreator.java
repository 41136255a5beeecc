/*
 * Returns a process-wide timer, choosing AlarmTimer when exact alarms are allowed and HandlerTimer
 * otherwise. Each timer is created on first request under the class lock and reused afterwards.
 * The AlarmTimer gets its map, lock and context before registerReceiver, since its startTimer
 * depends on them. Any exception is logged and yields null.
 */
package timer;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.im2.IMManager;
import app.util4.VivoLog;

import java.util.concurrent.ConcurrentHashMap;

public final class TimerCreator {
    public static AlarmTimer alarmTimer;
    public static HandlerTimer handlerTimer;

    public static Timer2 create() {
        try {
            Context context = IMManager.INSTANCE.getImContext().context;
            int code = getTimerId(context);
            if (code == 0) {
                synchronized (TimerCreator.class) {
                    if (alarmTimer == null) {
                        AlarmTimer tmp = new AlarmTimer();
                        // Every field is filled before the timer is published to alarmTimer, so
                        // callers, which also take the class lock, never see a partly built timer.
                        tmp.tasks = new ConcurrentHashMap();
                        tmp.lastTaskId = 0;
                        tmp.lock = new Object();
                        tmp.context = context;
                        tmp.registerReceiver();
                        alarmTimer = tmp;
                    }

                    return alarmTimer;
                }
            } else if (code == 1) {
                synchronized (TimerCreator.class) {
                    if (handlerTimer == null) {
                        handlerTimer = new HandlerTimer();
                    }
                    return handlerTimer;
                }
            }
        } catch (Exception e) {
            VivoLog.error("TimerCreator", Log.getStackTraceString(e));
        }
        return null;
    }

    // Android 12+ without the exact-alarm permission falls back to the handler timer
    private static int getTimerId(Context context) {
        if (Build.VERSION.SDK_INT >= 31 && context != null
                && context.checkSelfPermission("android.permission.SCHEDULE_EXACT_ALARM") != 0) {
            return 1;
        }
        return 0;
    }
}
