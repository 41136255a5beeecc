/*
 * Idle main-thread task that calls PopWinManager.prepare once the action config allows WebView
 * pre-init.
 */
package app.config2;

import app.notify.PopWinManager;
import point.sdk.SafeRunnable2;

final class PreInitWebViewTask extends SafeRunnable2 {
    @Override
    public final void execute() {
        PopWinManager.prepare();
    }
}
