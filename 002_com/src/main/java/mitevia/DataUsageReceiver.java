/*
 * Receiver that ends a recording when the date changes and starts one when a data-usage excess
 * broadcast arrives while the logger is idle.
 */
package mitevia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DataUsageReceiver extends BroadcastReceiver {
    DataUsageReceiver(TrafficLogger logger) {
        mLogger = logger;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())) {
            TrafficLogger.stopRecording(this.mLogger);
        } else if ("com.iqoo.secure.action.DATA_USAGE_EXCESS_RECORD".equals(intent.getAction())) {
            // Record log
            final TrafficLogger logger = this.mLogger;
            if (logger.state == TrafficLogger.STATE_IDLE) {
                // A missing time defaults to 0 and a missing window to 300000 ms, that is five
                // minutes. Recording starts only if both values are positive.
                long time = intent.getLongExtra("occurred_time_millis", 0L);
                long range = intent.getLongExtra("record_time_millis", 300000L);

                if (time > 0 && range > 0)
                    TrafficLogger.startRecording(logger, time, range);
            }
        }
    }

    final TrafficLogger mLogger;
}
