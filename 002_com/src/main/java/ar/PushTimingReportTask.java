package ar;

import android.content.BroadcastReceiver;
import android.content.Context;

import app.stats.BaseReporter;
import app.stats.BasicFunctionReportParams;

import com.vivo.space.lib.utils.LogUtils;

/**
 * Reports when the push timing broadcast was sent, for when it was set, and when it came in, then
 * ends the receiver's pending broadcast.
 */
public final class PushTimingReportTask implements Runnable {
    private final long sendTime;
    private final long setTime;
    private final long receiveTime;
    private final Context context;
    private final BroadcastReceiver.PendingResult result;

    public PushTimingReportTask(long sendTime, long setTime, long receiveTime, Context context,
            BroadcastReceiver.PendingResult result) {
        this.sendTime = sendTime;
        this.setTime = setTime;
        this.receiveTime = receiveTime;
        this.context = context;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            LogUtils.e("PushTimingReportTask", "run() sendTime=" + sendTime + " setTime=" + setTime
                    + " receiveTime=" + receiveTime);
            BasicFunctionReportParams params = new BasicFunctionReportParams("push", "push_timing_receive");
            params.setSubName(context.getPackageName());
            params.setExtraMessage(String.valueOf(sendTime));
            params.setExtraMessageTwo(String.valueOf(setTime));
            params.setExtraMessageThree(String.valueOf(receiveTime));
            // How late the broadcast came in against the time it was set for.
            params.setExtraMessageFour(String.valueOf(setTime > 0 ? receiveTime - setTime : 0));
            BaseReporter.reportBasicFunctionData(params);
        } catch (Exception e) {
            LogUtils.e("PushTimingReportTask", "run() report failed " + e.getMessage());
        } finally {
            if (result != null) {
                result.finish();
            }
        }
    }
}
