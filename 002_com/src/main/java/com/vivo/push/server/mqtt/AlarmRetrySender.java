/*
 * Schedules reconnection retries for the push connection with AlarmManager, computing each delay
 * from a retry counter persisted in preferences. registerReceiver must run before scheduleRetry,
 * because it builds the pending broadcast that scheduling and cancelling both use and registers
 * the receiver that handles it. scheduleRetry cancels any pending alarm, derives a delay in
 * milliseconds from server config, screen state and the attempt count, and arms a one-shot RTC
 * alarm. When the broadcast fires, the nested receiver holds a wake lock while it dispatches a TCP
 * ping or a reconnect for the last scheduled id, then cancels the alarm; resetRetry zeroes the
 * counter and cancels.
 */
package com.vivo.push.server.mqtt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.vivo.push.core.android.service.RetryStep;
import com.vivo.push.dispatch.CommandDispatcher;
import com.vivo.push.server.cache.ServerConfigManager;
import com.vivo.push.server.command.ReconnectCommand;
import com.vivo.push.server.command.TcpPingCommand;
import com.vivo.push.util.DateFormatter;
import com.vivo.push.util.PreferenceHelper;
import com.vivo.push.util.PushLogger;
import com.vivo.push.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 重试机制：按重试次数计算间隔，并通过 alarm 定时触发重试
 */
public final class AlarmRetrySender {

    /**
     * Tag
     */
    private static final String TAG = "AlarmRetrySender";

    /**
     * 上下文对象
     */
    Context context;

    /**
     * 定义重连策略
     */
    private static int DEFAULT_FIXED_DELAY = 15;

    /**
     * Policy 1 selects the stepped table in computeDelay; resetRetry restores this value.
     */
    private static int DEFAULT_RECONNECT_POLICY = 1;

    /**
     * 重连间隔
     */
    private volatile int fixedDelay = DEFAULT_FIXED_DELAY;

    /**
     * 重连策略 1是阶梯式，2是固定延时
     */
    private volatile int reconnectPolicy = DEFAULT_RECONNECT_POLICY;

    /**
     * Created only by registerReceiver, with request code 1 and FLAG_UPDATE_CURRENT, so repeated
     * registrations yield one matching broadcast and cancelAlarm can cancel whichever alarm was
     * last set.
     */
    private PendingIntent pendingIntent;

    private AlarmReceiver alarmReceiver;

    public AlarmRetrySender(Context applicationContext) {
        this.context = applicationContext.getApplicationContext();
    }

    /**
     * Counts the retries scheduled since the last reset and is mirrored to preferences under
     * com.vivo.push.attempts, so loadConfig can read it back.
     */
    private int attempts = 0;

    /**
     * Id passed to the latest scheduleRetry, which the receiver hands to ReconnectCommand; it
     * starts at -1.
     */
    int targetId = -1;

    /**
     * 加载当前的alarm配置
     */
    public final void loadConfig() {
        this.fixedDelay = PreferenceHelper.getInstance(context).getInt("com.vivo.push.fixed_delay", DEFAULT_FIXED_DELAY);
        this.attempts = PreferenceHelper.getInstance(context).getInt("com.vivo.push.attempts", 0);
    }

    public final void registerReceiver() {
        this.alarmReceiver = new AlarmReceiver(this);
        Intent intent = new Intent("com.vivo.push.AlarmAciton.Retry");
        intent.setPackage(context.getPackageName());
        this.pendingIntent = PendingIntent.getBroadcast(this.context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        IntentFilter filter = new IntentFilter("com.vivo.push.AlarmAciton.Retry");
        try {
            // A registration failure is swallowed, so the pending intent above still exists even
            // when no receiver is listening.
            context.registerReceiver(this.alarmReceiver, filter);
        } catch (Exception ignore) {
        }
    }

    public final void unregisterReceiver() {
        try {
            context.unregisterReceiver(alarmReceiver);
        } catch (Exception ignore) {
        }
    }

    /**
     * 调度下一个alarm
     */
    public final void scheduleRetry(int id) {
        this.targetId = id;
        // Cancelling first leaves at most one retry alarm pending for this pending intent.
        cancelAlarm();
        // computeDelay also advances the attempt counter, so each scheduleRetry counts as one
        // attempt unless the screen-off power-save branch returns early.
        long delay = computeDelay();
        long nextRetryTime = System.currentTimeMillis() + delay;
        PushLogger.info(TAG, "Schedule next alarm at " + nextRetryTime + "; " + "delay " + DateFormatter.formatDuration(delay));
        PushLogger.log(context, " 重试次数 : " + attempts + " ; 下次重试时间将在 " + DateFormatter.formatDuration(delay) + " 后触发 ; 即 :"
            + DateFormatter.formatDateTime(nextRetryTime));
        int saveModel = ServerConfigManager.getInstance(context).getSavePowerMode();
        AlarmManager alarmManager = (AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE);
        // Power-save bit 8 allows an inexact alarm that the system may defer; otherwise setExact
        // is used from API 19, where plain set became inexact.
        if ((saveModel & 8) != 0) {
            alarmManager.set(AlarmManager.RTC, nextRetryTime, this.pendingIntent);
        } else {
            if (Build.VERSION.SDK_INT < 19) {
                alarmManager.set(AlarmManager.RTC, nextRetryTime, this.pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC, nextRetryTime, this.pendingIntent);
            }
        }
    }

    /**
     * 重置重试次数并取消alarm
     */
    public final void resetRetry() {
        // Clears the separate ips_attempts counter as well, then zeroes the local attempt count
        // and restores the default policy before persisting them and cancelling any pending alarm.
        PreferenceHelper.getInstance(this.context).putInt("com.vivo.push.ips_attempts", 0);
        this.attempts = 0;
        this.reconnectPolicy = DEFAULT_RECONNECT_POLICY;
        PreferenceHelper.getInstance(context).putInt("com.vivo.push.attempts", this.attempts);
        PreferenceHelper.getInstance(context).putInt("com.vivo.push.fixed_delay", this.reconnectPolicy);
        cancelAlarm();
    }

    public final void cancelAlarm() {
        // Does nothing until registerReceiver has built the pending intent.
        if (this.pendingIntent != null) {
            ((AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
        }
    }

    /**
     * Returns the next delay in milliseconds. With the screen off and power-save bit 0x10 or 0x20
     * set, it returns a flat 300000 and leaves the attempt count untouched. With the screen off
     * otherwise, the PCST config value becomes a multiplier, falling back to 1 when it is missing,
     * unparsable or not positive.
     */
    private int computeDelay() {
        int curTimesLimit = 1;
        int saveModel = ServerConfigManager.getInstance(context).getSavePowerMode();
        if (!ScreenUtils.isScreenOn(context)) {
            if ((saveModel & 0x10) != 0 || (saveModel & 0x20) != 0) {
                return 300000;
            } else {
                String periodTimes = ServerConfigManager.getInstance(context).getValueByKey("PCST");
                if (!TextUtils.isEmpty(periodTimes)) {
                    try {
                        curTimesLimit = Integer.parseInt(periodTimes);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        curTimesLimit = 1;
                    }
                }
                if (curTimesLimit <= 0) {
                    curTimesLimit = 1;
                }
                PushLogger.log(context, "当前处于灭屏状态 重试的请求间隔倍数为：" + curTimesLimit);
            }

        }
        // The counter is incremented before the lookup, so the first retry after a reset looks up
        // attempt 1.
        this.attempts++;
        PreferenceHelper.getInstance(this.context).putInt("com.vivo.push.attempts", this.attempts);
        int delay;
        switch (this.reconnectPolicy) {
            case 1:
                // The RTI server value holds semicolon-separated steps; the built-in table is used
                // only when the key yields null, not when it is empty.
                String rta = ServerConfigManager.getInstance(context).getValueByKey("RTI");
                if(rta == null){
                    rta = "1~4-120~300;5~8-600~1200;9~12-3600~21600;13~-64800~86400";
                }
                List<RetryStep> stepStategy = new ArrayList<RetryStep>();
                String[] steps = rta.split(";");
                for (String step : steps){
                    RetryStep item = RetryStep.parse(step);
                    stepStategy.add(item);
                }

                // 没有匹配的阶梯时使用的间隔
                delay = 3600;

                try {
                    // The first step whose match accepts the attempt count wins; if none matches,
                    // or a match check throws, the 3600-second default is kept.
                    for (RetryStep item : stepStategy) {
                        if (item.matches(this.attempts)) {
                            delay = item.getDelay();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Policy 2 takes fixedDelay as loaded by loadConfig and treats it as seconds, like
                // the step delays, before scaling.
                delay = this.fixedDelay;
                break;
            default:
                throw new AssertionError("Unknown reconnection policy " + this.reconnectPolicy);
        }
        PushLogger.debug(TAG, "retry times : " + curTimesLimit);
        // Converts seconds to milliseconds and applies the multiplier in long arithmetic, clamping
        // to Integer.MAX_VALUE: 600 s with multiplier 2 gives 1200000 ms, while 86400 s with
        // multiplier 30 would be 2592000000 and is cut to 2147483647.
        delay = (int) Math.min((long) delay * 1000L * curTimesLimit, Integer.MAX_VALUE);
        PreferenceHelper.getInstance(this.context).putInt("com.vivo.push.fixed_delay", delay);
        return delay;
    }

    /**
     * Handles the retry broadcast for one sender, reading that sender's context and targetId.
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        final AlarmRetrySender sender;

        /**
         * wake lock
         */
        private PowerManager.WakeLock wakeLock;

        public AlarmReceiver(AlarmRetrySender alarmRetrySender) {
            this.sender = alarmRetrySender;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Context appContext = context.getApplicationContext();
            PushLogger.debug(TAG, "Retry alarm time out!");
            PushLogger.log(sender.context, "重试定时器时间到达..");
            // The partial wake lock is created once per receiver and then reused; it keeps the CPU
            // awake while the command is dispatched.
            if (wakeLock == null) {
                PowerManager pm = (PowerManager)appContext.getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AlarmRetrySender.retryclient");
            }
            wakeLock.acquire();
            int saveModel = ServerConfigManager.getInstance(sender.context).getSavePowerMode();
            try {
                // A ping is sent unless power-save bit 0x10 or 0x20 is set while the screen is
                // off; in that case a full reconnect for the sender's targetId goes out instead,
                // matching the flat 300000 ms branch in computeDelay.
                if (((saveModel & 0x10) == 0 && (saveModel & 0x20) == 0) ||
                        ScreenUtils.isScreenOn(appContext)) {
                    TcpPingCommand tcpPing = new TcpPingCommand();
                    CommandDispatcher.dispatch(sender.context, tcpPing);
                } else {
                    ReconnectCommand reconnect = new ReconnectCommand(sender.targetId);
                    CommandDispatcher.dispatch(sender.context, reconnect);
                }
            } finally {
                // Runs whether or not dispatch throws: the fired alarm is cancelled, and the wake
                // lock is released only if it is still held.
                sender.cancelAlarm();
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }
}
