/*
 * Confirmation callback that runs the wrapped RegisterSubmitTask only when the result is true. A
 * false result leaves the registration unsubmitted.
 */
package com.evmerel.account.base.passport;

public final class RegisterSubmitListener implements BaseActivity2.ConfirmCallback {
    public final RegisterSubmitTask task;

    public RegisterSubmitListener(RegisterSubmitTask registerSubmitTask) {
        this.task = registerSubmitTask;
    }

    @Override
    public final void onResult(boolean z) {
        if (z) {
            this.task.run();
        }
    }
}
