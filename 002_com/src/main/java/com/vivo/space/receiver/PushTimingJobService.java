/*
 * Job entry point that asks PushShowOptimizer to optimize push display timing with the argument
 * "3", but only when PushTimingChecker allows it. Both paths return false, so the work is done
 * inside onStartJob, and onStopJob asks for no reschedule.
 */
package com.vivo.space.receiver;

import android.app.job.JobParameters;
import android.app.job.JobService;

import ar.PushTimingChecker;

import com.vivo.push.optimize.PushShowOptimizer;
import com.vivo.space.lib.utils.LogUtils;

public class PushTimingJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtils.e("PushTimingJobService", "onStartJob()");
        if (!PushTimingChecker.canOptimize(this, "PushTimingJobService")) {
            return false;
        }

        LogUtils.e("PushTimingJobService", "onStartJob() optimizePushShowWhen");
        PushShowOptimizer.optimizePushShowWhen("3");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
