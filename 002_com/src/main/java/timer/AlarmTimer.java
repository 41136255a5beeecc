/*
 * Runs delayed tasks through one exact AlarmManager alarm at a time, keeping every pending task in
 * tasks under an increasing id. startTimer stores an entry and arms the alarm for it unless an
 * earlier one is already armed. AlarmReceiver accepts a broadcast only if it carries this
 * instance's token. It then removes and runs the task, clears currentEntry and calls startNextTask
 * to arm the next earliest entry. Overdue entries run at once on ThreadPoolManager instead of
 * being scheduled. tasks, lock and context must be set before startTimer, as TimerCreator does.
 */
package timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import app.socket.ThreadPoolManager;
import app.util4.VivoLog;
import compat.ReceiverCompat;
import log.ImLogger;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AlarmTimer implements Timer2 {
    /**
     * Pending entries by task id; an entry leaves the map when it runs, is stopped, or fails to
     * arm.
     */
    public ConcurrentHashMap<Integer, AlarmEntry> tasks;
    /**
     * Last id handed out; ids start at 1.
     */
    public int lastTaskId;
    public AlarmManager alarmManager;
    /**
     * PendingIntent built by the latest scheduleAlarm, through which cancelAlarm cancels the armed
     * alarm.
     */
    public PendingIntent pendingIntent;
    public Context context;
    /**
     * Entry the armed alarm is for, or null when none is armed; read and written under lock.
     */
    public AlarmEntry currentEntry;

    public Object lock;

    /**
     * Per-instance random token put into each alarm intent, so the receiver ignores broadcasts
     * carrying any other token.
     */
    private final String alarmToken = UUID.randomUUID().toString();

    public AlarmTimer() {
    }

    @Override
    public final synchronized int startTimer(final Runnable task, long delayMillis) {
        if (task != null && delayMillis >= 0) {
            // Gets the AlarmManager and registers the receiver on first use when that did not
            // happen at creation.
            if (this.alarmManager == null) {
                registerReceiver();
            }

            // Resets the counter so the increment below stays positive; a last id of
            // Integer.MAX_VALUE is reset to 0, making the next id 1.
            if (this.lastTaskId < 0 || this.lastTaskId >= Integer.MAX_VALUE) {
                this.lastTaskId = 0;
            }
            int taskId = ++this.lastTaskId;

            if (delayMillis == 0) {
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
                return taskId;
            }

            VivoLog.debug("AlarmTimer", "startTimer taskId: " + taskId);

            AlarmEntry entry = new AlarmEntry();
            entry.id = taskId;
            entry.task = task;
            // Trigger time is wall-clock; scheduleAlarm turns the remaining delay into an
            // elapsed-realtime alarm time.
            entry.triggerTime = System.currentTimeMillis() + delayMillis;

            // Stored before arming, because scheduleAlarm removes an overdue entry from the map
            // before running it.
            this.tasks.put(taskId, entry);

            boolean isNotStart = false;
            synchronized (this.lock) {
                if (currentEntry != null) {
                    isNotStart = true;
                }
            }

            if (isNotStart) {
                // An alarm is already armed; replace it only if the new task fires earlier
                AlarmEntry tmpEntry = findNextEntry();
                // Example: if the armed entry is due in 5000 ms and the new one in 2000 ms, the
                // armed alarm is cancelled and the new entry armed. A new entry due later just
                // waits in tasks.
                if (tmpEntry != null && tmpEntry.triggerTime > entry.triggerTime) {
                    ImLogger.logInfo("AlarmTimer", "startTimer, first do new task. new task id: "
                            + taskId + ", recent taskId： " + tmpEntry.id);

                    cancelAlarm();
                    // A nonzero result means the new entry ran at once or could not be armed;
                    // since the old alarm is already cancelled, startNextTask arms the earliest
                    // remaining entry, such as the displaced one.
                    if (scheduleAlarm(entry) != 0) {
                        startNextTask();
                    }
                }
            } else {
                scheduleAlarm(entry);
            }

            return taskId;
        }
        return -1;
    }

    /**
     * Clears currentEntry and cancels the alarm, but does nothing until both the AlarmManager and
     * a PendingIntent exist.
     */
    public final synchronized void cancelAlarm() {
        try {
            synchronized (this.lock) {
                if (this.alarmManager != null && this.pendingIntent != null) {
                    currentEntry = null;
                    this.alarmManager.cancel(this.pendingIntent);
                }
            }
        } catch (Exception e) {
            VivoLog.error("AlarmTimer", Log.getStackTraceString(e));
        }
    }

    /**
     * Matches by id under lock; returns false when nothing is armed.
     */
    public final boolean isCurrentEntry(AlarmEntry entry) {
        synchronized (this.lock) {
            if (this.currentEntry == null) {
                return false;
            }

            return this.currentEntry.id == entry.id;
        }
    }

    /**
     * Returns 0 once an alarm is armed. Returns -1 when the entry was overdue and ran at once (or,
     * already taken from tasks, did not run), when no PendingIntent was obtained, or when
     * scheduling threw.
     */
    public final int scheduleAlarm(final AlarmEntry entry) {
        try {
            long delayTime = entry.triggerTime - System.currentTimeMillis();
            if (delayTime <= 0) {
                // remove(key, value) succeeds only while this exact entry is still mapped, so an
                // entry already taken out elsewhere is not run a second time.
                if (!this.tasks.remove(entry.id, entry)) {
                    return -1;
                }
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        AlarmEntry entry1 = entry;
                        Runnable task = entry1.task;
                        if (task != null) {
                            task.run();
                        }
                    }
                });
                return -1;
            } else {
                synchronized (this.lock) {
                    Intent intent = new Intent();
                    intent.putExtra("Task_ID", entry.id);
                    intent.putExtra("Alarm_Token", this.alarmToken);
                    intent.setAction("com.vivo.alarm.filter");
                    ImLogger.logInfo("AlarmTimer", "delayTime: " + (entry.triggerTime - System.currentTimeMillis()));

                    // Request code 1 with FLAG_UPDATE_CURRENT makes each call reuse one
                    // PendingIntent carrying the newest extras, so arming replaces any earlier
                    // alarm.
                    this.pendingIntent = PendingIntent
                            .getBroadcast(this.context, 1, intent,
                                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    if (this.pendingIntent != null) {
                        if (this.alarmManager != null) {
                            // The remaining wall-clock delay is added to elapsedRealtime, so 3000
                            // ms left arms the alarm 3000 ms from now on that clock.
                            this.alarmManager.setExactAndAllowWhileIdle(2,
                                    SystemClock.elapsedRealtime() + (entry.triggerTime - System.currentTimeMillis()),
                                    this.pendingIntent);
                        }

                        // Marks the entry as armed, so startTimer and findNextEntry now see it.
                        this.currentEntry = entry;
                        return 0;
                    }
                }
                return -1;
            }
        } catch (Exception e) {
            VivoLog.error("AlarmTimer", Log.getStackTraceString(e));
            return -1;
        }
    }

    /**
     * Returns the armed entry if there is one, else the pending entry with the earliest trigger
     * time, or null when tasks is empty; on a tie the first entry met in map order wins.
     */
    public final AlarmEntry findNextEntry() {
        synchronized (this.lock) {
            if (this.currentEntry != null) {
                return this.currentEntry;
            }
        }

        // No alarm armed: pick the pending task with the earliest trigger time
        AlarmEntry minEntry = null;
        for (Object next : this.tasks.keySet()) {
            Integer taskId = (Integer) next;
            AlarmEntry entry = this.tasks.get(taskId);
            // An entry removed between reading its key and fetching it is skipped.
            if (entry == null) {
                continue;
            }
            if (minEntry == null || minEntry.triggerTime > entry.triggerTime) {
                minEntry = entry;
            }
        }
        return minEntry;
    }

    /**
     * Gets the AlarmManager and registers a new AlarmReceiver for the alarm action; without a
     * context nothing happens and alarmManager stays null.
     */
    public final void registerReceiver() {
        VivoLog.debug("AlarmTimer", "注册定时器");
        if (this.context != null) {
            try {
                this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
                IntentFilter filter = new IntentFilter("com.vivo.alarm.filter");
                AlarmReceiver mAlarmReceiver = new AlarmReceiver();
                // From API 33 on, registration goes through ReceiverCompat.
                if (Build.VERSION.SDK_INT >= 33) {
                    ReceiverCompat.register(this.context, mAlarmReceiver, filter);
                } else {
                    this.context.registerReceiver(mAlarmReceiver, filter);
                }
            } catch (Exception e) {
                VivoLog.error("AlarmTimer", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Loops until an entry is armed or none remain, running overdue entries at once and dropping
     * entries that fail to arm.
     */
    public final void startNextTask() {
        ConcurrentHashMap<Integer, AlarmEntry> tasks = this.tasks;
        int maxSize = tasks.size();
        if (maxSize <= 0) {
            return;
        }

        int i = 0;
        while (true) {
            i++;
            // Caps the passes at size plus one; with 3 tasks that allows three overdue runs and a
            // fourth pass that finds the map empty.
            if (i > maxSize + 1) {
                VivoLog.error("AlarmTimer", "startNextTask error, maxSize: " + maxSize);
                return;
            }

            final AlarmEntry entry = findNextEntry();
            if (entry == null) {
                ImLogger.logInfo("AlarmTimer", "startNextTask，没有定时任务了");
                return;
            }

            long delayTime = entry.triggerTime - System.currentTimeMillis();
            if (delayTime <= 0) {
                ImLogger.logInfo("AlarmTimer", "startNextTask next task is timeout, task id is: " + entry.id);

                // Removed before running so the next pass picks a different entry.
                tasks.remove(entry.id);
                ThreadPoolManager.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        AlarmEntry tmpEntry = entry;
                        Runnable task = tmpEntry.task;
                        if (task != null) {
                            task.run();
                        }
                    }
                });
            } else {
                if (scheduleAlarm(entry) == 0) {
                    ImLogger.logInfo("AlarmTimer", "startNextTask next task is : " + entry.id);
                    return;
                }

                ImLogger.logInfo("AlarmTimer", "startNextTask next task start Alarm task fail, task id is: " + entry.id);

                // A failed entry is dropped rather than retried, otherwise the loop would keep
                // picking it.
                tasks.remove(entry.id);
            }
        }
    }

    @Override
    public final synchronized int stopTimer(int taskId) {
        if (taskId < 0) {
            return -1;
        }

        try {
            AlarmEntry entry = this.tasks.remove(taskId);

            if (entry != null && isCurrentEntry(entry) && this.pendingIntent != null) {
                VivoLog.debug("AlarmTimer", "stopTimer id: " + entry.id + ", and start next Task");

                cancelAlarm();
                startNextTask();
            }
        } catch (Exception e) {
            VivoLog.error("AlarmTimer", Log.getStackTraceString(e));
        }

        return 0;
    }

    /**
     * Handles each alarm broadcast by running the named task on the thread pool and then arming
     * the next entry.
     */
    public final class AlarmReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Reads -1 when the extra is missing; such a broadcast runs nothing and leaves the
            // timer as it is.
            final int taskId = intent.getIntExtra("Task_ID", -1);
            VivoLog.debug("AlarmTimer", "AlarmReceiver 收到定时任务, taskID:" + taskId);
            // Only broadcasts from this timer's own PendingIntent carry its token.
            if (!alarmToken.equals(intent.getStringExtra("Alarm_Token"))) {
                return;
            }
            ThreadPoolManager.getInstance().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        if (taskId >= 0) {
                            // Removal makes each run one-shot; a task already stopped is simply
                            // absent.
                            AlarmEntry entry = tasks.remove(taskId);
                            if (entry != null) {
                                VivoLog.debug("AlarmTimer", "执行定时任务, id: " + entry.id);
                                if (entry.task != null) {
                                    entry.task.run();
                                }
                            }

                            // Cleared after the task runs so startNextTask arms the earliest
                            // pending entry instead of returning the one that just fired.
                            synchronized (lock) {
                                currentEntry = null;
                            }

                            startNextTask();
                        }
                    }
                });
        }
    }

    /**
     * A pending task with its id and its absolute wall-clock trigger time in milliseconds.
     */
    public final class AlarmEntry {
        public int id;
        public Runnable task;
        public long triggerTime;
    }
}
