/*
 * One rung of the retry ladder: its interval in ms, how many failed retries it allows, the
 * failures counted so far and the next, longer rung, which is null on the last rung.
 */
package app.retry;

public final class RetryCycleData {
    public int curRetryCount;
    public int maxRetryCount;
    public RetryCycleData nextCycle;
    public long retryInterval;

    public RetryCycleData(long retryInterval, int maxRetryCount) {
        this.retryInterval = retryInterval;
        this.maxRetryCount = maxRetryCount;
        this.nextCycle = null;
        this.curRetryCount = 0;
    }

    public final String toString() {
        return "[RetryCycleData] mCurRetryCount: " + this.curRetryCount + "; mRetryCycle: " + this.retryInterval + "; mMaxRetryCount: " + this.maxRetryCount;
    }
}
