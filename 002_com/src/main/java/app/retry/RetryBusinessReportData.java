/*
 * Record handed to the reporter: retries made, the interval in ms of the rung in use, and whether
 * the retry ended through cancelRetry; a successful probe reports zeros with false.
 */
package app.retry;

public final class RetryBusinessReportData {
    public boolean isCanceled;
    public long retryCycle;
    public int totalRetryCount;

    public RetryBusinessReportData(int totalRetryCount, long retryCycle, boolean isCanceled) {
        this.totalRetryCount = totalRetryCount;
        this.retryCycle = retryCycle;
        this.isCanceled = isCanceled;
    }

    public final String toString() {
        return "[RetryBusinessReportData] mTotalRetryCount: " + this.totalRetryCount + ", mRetryCycle: " + this.retryCycle + ", mIsCanceled: " + this.isCanceled;
    }
}
