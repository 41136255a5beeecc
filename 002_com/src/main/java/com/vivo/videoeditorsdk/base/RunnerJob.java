/*
 * Wraps one posted message together with its schedule time, timeout and whether the poster waits,
 * and registers itself as the message's runner tag. onSchedule runs the message and finishes it
 * unless the result is -10 or -21. cancel finishes it with -7, and waitDone blocks the poster
 * through waitFinish with the stored timeout.
 */
package com.vivo.videoeditorsdk.base;

final class RunnerJob {
    private final String RunnerName;
    private final Message mMessage;
    private final long mScheduleTime;
    private final boolean mSyncMessage;
    private final long mTimeout;

    public RunnerJob(String name, Message msg, boolean waitDone, long scheduleTime, long timeout) {
        this.mMessage = msg;
        this.mScheduleTime = scheduleTime;
        this.mTimeout = timeout;
        this.RunnerName = name;
        this.mSyncMessage = waitDone;
        this.mMessage.setRunnerTag(this);
    }

    void cancel() {
        this.mMessage.finish(this.mSyncMessage, -7);
    }

    Message message() {
        return this.mMessage;
    }

    int onSchedule() {
        int ret = this.mMessage.onSchedule();
        if (ret == -10 || ret == -21) {
            return ret;
        }
        this.mMessage.finish(this.mSyncMessage, ret);
        return ret;
    }

    long scheduleTime() {
        return this.mScheduleTime;
    }

    int waitDone() {
        return this.mMessage.waitFinish(this.RunnerName, this.mTimeout);
    }

    int what() {
        return this.mMessage.what();
    }
}
