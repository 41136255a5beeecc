/*
 * Delayed main-thread task that calls loadRemoteConfig on its manager. ActionConfigManager uses it
 * after the app returns to the foreground.
 */
package app.config2;

import point.sdk.SafeRunnable2;

final class ActionConfigRetryTask extends SafeRunnable2 {
    final ActionConfigManager owner;

    ActionConfigRetryTask(ActionConfigManager actionConfigManager) {
        this.owner = actionConfigManager;
    }

    @Override
    public final void execute() {
        this.owner.loadRemoteConfig();
    }
}
