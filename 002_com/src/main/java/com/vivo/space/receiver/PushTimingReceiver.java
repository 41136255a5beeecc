/*
 * Handles a push-timing broadcast. It clears the two stored last-broadcast and last-alarm times,
 * then hands the intent's send and set times, plus the receive time, to a background report task.
 * Last, it asks PushShowOptimizer to optimize display with "7", unless the local hour is 23.
 */
package com.vivo.space.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ar.PushTimingReportTask;

import com.vivo.push.optimize.PushShowOptimizer;
import com.vivo.space.component.pushpredict.PushPredictPrefs;
import com.vivo.space.lib.utils.LogUtils;

import com.vivo.space.utils.TaskExecutor;

import java.util.Calendar;

public class PushTimingReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        LogUtils.e("PushTimingReceiver", "onReceive() action = " + intent.getAction());

        //重置前一次的广播发送写LocalValue
        PushPredictPrefs.getInstance().putLong("push_predict_last_broadcast_sent_time", DEFAULT_VALUE);
        PushPredictPrefs.getInstance().putLong("push_predict_last_alarm_time", DEFAULT_VALUE);

        // Missing extras read as DEFAULT_VALUE, which is 0.
        long sendTime =  intent.getLongExtra("send_time", DEFAULT_VALUE);
        long setTime =  intent.getLongExtra("set_time", DEFAULT_VALUE);
        long receiveTime = System.currentTimeMillis();

        // 耗时操作放到异步线程
        final BroadcastReceiver.PendingResult result = goAsync();
        TaskExecutor.execute(new PushTimingReportTask(sendTime, setTime, receiveTime, context, result));

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs from 0 to 23, so only 23:00 to 23:59 skips this step; the report task
        // is already queued either way.
        if (hour >= 23) {
            LogUtils.e("PushTimingReceiver", "onReceive() hour=" + hour + " >= 23, skip optimizePushShowWhen");
            return;
        }
        PushShowOptimizer.optimizePushShowWhen("7");
    }
}
