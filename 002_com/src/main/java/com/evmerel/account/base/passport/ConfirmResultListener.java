/*
 * Confirmation callback that runs the wrapped ConfirmTask on the calling thread only when the
 * result is true. A false result does nothing.
 */
package com.evmerel.account.base.passport;

public final class ConfirmResultListener implements BaseActivity2.ConfirmCallback {
    public final ConfirmTask runnable;

    public ConfirmResultListener(ConfirmTask runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onResult(boolean z) {
        if (z) {
            this.runnable.run();
        }
    }
}
