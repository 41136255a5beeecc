/*
 * Chooses between a periodic JobScheduler job and two receivers for self-checking.
 * registerJobService2 works out a minimum Android version. It then either schedules
 * SelfCheckingJobService and disables Target28Receiver and SelfCheckingReceiver, or cancels the
 * job and re-enables both receivers. setReceiverEnabled toggles one receiver through
 * PackageManager. The last scheduled interval is cached, so a repeated call reschedules only when
 * the interval changes or no job is pending.
 */
package gps;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.receiver.SelfCheckingJobService;
import com.vivo.space.receiver.SelfCheckingReceiver;
import com.vivo.space.receiver.Target28Receiver;

import app.util7.FeatureSwitch;
import logging.PairLogger;

public final class JobServiceHelper {
    private static final String TAG = "JobServiceHelper";
    /**
     * One fixed id is shared by schedule, getPendingJob and cancel, so every call acts on the same
     * job.
     */
    private static final int JOB_ID = 1008600;

    //系统版本达到配置的最低版本时用SelfCheckingJobService定时自检并停用自检广播接收器，否则重新启用接收器
    @SuppressLint("NewApi")
    public static void registerJobService2(ContextWrapper context, int callFrom) {
        int sdkInt = Build.VERSION.SDK_INT;
        LogUtils.debug(TAG, "registerJobService() android version=" + sdkInt + ",call from=" + callFrom);
        int minJobAnVer;
        // The feature switch forces a threshold of 34; otherwise the cached value applies,
        // defaulting to 35.
        if (FeatureSwitch.getInstance().isEnabled()) {
            minJobAnVer = 34;
        } else {
            minJobAnVer = CachePreferences.getInstance().getInt("space_cc_min_job_an_ver", 35);
        }

        androidx.constraintlayout.widget.b_2.b(minJobAnVer, "minJobAnVer=", TAG);
        // Example: a threshold of 35 on SDK 34 lands here, cancelling the job and re-enabling the
        // receivers. On SDK below 34 this branch changes nothing. A threshold below 34 always
        // lands here.
        if (minJobAnVer < 34 || sdkInt < minJobAnVer) {
            if (sdkInt >= 34) {
                ((JobScheduler) context.getSystemService("jobscheduler")).cancel(JOB_ID);
                setReceiverEnabled(context, true, Target28Receiver.class);
                setReceiverEnabled(context, true, SelfCheckingReceiver.class);
            }

        } else {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
            // The configured period and the last period actually scheduled, both in minutes, with
            // defaults of 120 and 240.
            int lineInterval = CachePreferences.getInstance().getInt("space_cc_job_service_time", 120);
            int localInterval = CachePreferences.getInstance().getInt("space_job_service_set_time", 240);
            PairLogger.log(lineInterval, localInterval, "registerJobService() lineInterval=", ",localInterval=", TAG);
            long periodMillis;
            JobInfo jobInfo;
            if (lineInterval > 0) {
                setReceiverEnabled(context, false, Target28Receiver.class);
                setReceiverEnabled(context, false, SelfCheckingReceiver.class);
                // Reschedules when no job is pending or the configured interval differs from the
                // stored one; 120 minutes gives a period of 7,200,000 ms.
                if (jobScheduler.getPendingJob(JOB_ID) == null || lineInterval != localInterval) {
                    periodMillis = lineInterval * 60 * 1000L;
                    jobInfo = (new JobInfo.Builder(JOB_ID, new ComponentName(context, SelfCheckingJobService.class))).setPeriodic(periodMillis).setRequiredNetworkType(1).setPersisted(true).build();
                    // The interval is stored before scheduling, so the next call sees it as
                    // already set.
                    CachePreferences.getInstance().putInt("space_job_service_set_time", lineInterval);
                    jobScheduler.schedule(jobInfo);
                    android.support.v4.media.a_2.b(new StringBuilder("registerJobService() SelfCheckingJobService is scheduling, lineInterval="), lineInterval, TAG);
                } else {
                    androidx.constraintlayout.widget.b_2.b(lineInterval, "registerJobService() SelfCheckingJobService had scheduled, lineInterval=", TAG);
                }
            } else {
                // An interval of zero or less turns the job off and falls back to the receivers.
                jobScheduler.cancel(JOB_ID);
                setReceiverEnabled(context, true, Target28Receiver.class);
                setReceiverEnabled(context, true, SelfCheckingReceiver.class);
                LogUtils.debug(TAG, "registerJobService() SelfCheckingJobService canceled, SelfCheckingReceiver enabled");
            }
        }
    }

    private static void setReceiverEnabled(ContextWrapper context, boolean enabled, Class<?> receiverClass) {
        try {
            ComponentName componentName = new ComponentName(context, receiverClass);
            PackageManager packageManager = context.getPackageManager();
            // The state is 1 when enabling and 2 when disabling. A thrown error is only logged, so
            // the receiver can stay in its old state.
            int state = enabled ? 1 : 2;
            packageManager.setComponentEnabledSetting(componentName, state, 1);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable(TAG, "Throwable=", e);

        }

    }
}
