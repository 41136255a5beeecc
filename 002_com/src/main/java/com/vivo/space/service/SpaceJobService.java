/*
 * Job service whose start only logs and passes itself, with the value 1, to
 * JobServiceHelper.registerJobService2.
 */
package com.vivo.space.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.vivo.space.lib.utils.LogUtils;

import gps.JobServiceHelper;

public class SpaceJobService extends JobService {

    @Override
    public final boolean onStartJob(JobParameters params) {
        LogUtils.info("SpaceJobService", "SpaceJobService is started by system special");
        JobServiceHelper.registerJobService2(this, 1);
        // Returning false tells the system the work is already done, so no jobFinished call is
        // expected; the false from onStopJob asks for no reschedule.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        return false;
    }

}
