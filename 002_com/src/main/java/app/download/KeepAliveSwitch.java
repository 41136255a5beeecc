/*
 * Decides whether a named connection should be kept alive by blocking on a gate until refresh or
 * disable opens it. A checker must be set before any waiting happens. Its availability caps the
 * number of attempts, and its content length is the wait used for timed calls. The timeout only
 * ever grows, and each attempt counts toward the cap.
 */
package app.download;

import latch.BooleanGate;
import player.log.PlayerSdkLog;
import player.settings.SourceInfo2;

public final class KeepAliveSwitch {

    private final String mName;
    private long mTimeout;
    private SourceInfo2 mChecker;
    private BooleanGate mTimer;
    private boolean mClosed;
    private int mFailureCount;

    public KeepAliveSwitch(String name) {
        mName = name;
        mTimeout = 0L;
        mTimer = new BooleanGate();
    }

    public final String getName() {
        return mName;
    }

    public final void disable() {
        mClosed = true;
        mTimer.open();
    }

    public final void refresh(long timeout) {
        if (timeout > mTimeout) {
            mTimeout = timeout;
            mTimer.open();
        }
    }

    public final void setChecker(SourceInfo2 checker) {
        mChecker = checker;
    }

    public final boolean shouldKeepAlive(long time, boolean timed) {
        BooleanGate timer = this.mTimer;
        // Without a checker, after disable, or before the current timeout is reached, this returns
        // false without waiting.
        if (this.mChecker != null && !this.mClosed && time >= this.mTimeout) {
            if (this.mFailureCount >= this.mChecker.getAvailability()) {
                this.disable();
                return false;
            }

            try {
                timer.reset();
                if (timed) {
                    return !timer.await(this.mChecker.getContentLength());
                }

                timer.await();
                return !this.mClosed && timer.isOpen();
            }
            catch (Exception e) {

                PlayerSdkLog.warnWithThrowable("KeepAliveSwitch", e.getMessage(), e);
                return false;
            }
            finally {
                // Counted on every attempt, including successful waits and exceptions.
                ++this.mFailureCount;
            }

        }

        return false;
    }
}
