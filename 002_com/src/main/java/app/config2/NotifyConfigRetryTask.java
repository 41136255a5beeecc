/*
 * Delayed main-thread task that calls loadRemoteConfig on its manager. NotifyConfigManager uses it
 * after a foreground switch finds the cache expired.
 */
package app.config2;

import point.sdk.SafeRunnable2;

final class NotifyConfigRetryTask extends SafeRunnable2 {
    final NotifyConfigManager owner;

    NotifyConfigRetryTask(NotifyConfigManager notifyConfigManager) {
        this.owner = notifyConfigManager;
    }

    @Override
    public final void execute() {
        this.owner.loadRemoteConfig();
    }
}
