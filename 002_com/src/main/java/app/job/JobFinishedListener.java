/*
 * Receives a finished job's status and reschedule flag, returning a boolean.
 */
package app.job;

import com.vivo.vcodeimpl.job.JobStatus;

public interface JobFinishedListener {
    boolean notifyJobFinished(JobStatus jobStatus, boolean reschedule);
}
