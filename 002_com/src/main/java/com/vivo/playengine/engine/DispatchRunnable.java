/*
 * Runnable that runs one of three unrelated deferred actions on a stored target, picked by an
 * integer type fixed at construction.
 */
package com.vivo.playengine.engine;

import com.vivo.space.service.customservice.CustomServiceActivity;
import shop.store.StoreLocationHelper;

public final class DispatchRunnable implements Runnable {
    // selects which callback run() forwards to
    public final int type;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 and 1 are matched explicitly; every other value, negatives included, takes the
        // default branch and casts target to String, so a mismatched target throws
        // ClassCastException rather than being ignored.
        switch (this.type) {
            case 0:
                VivoVideoEngineAsync.runScheduledAction((VivoVideoEngineAsync) this.target);
                return;
            case 1:
                CustomServiceActivity.removeAiLoadingStatus((CustomServiceActivity) this.target);
                return;
            default:
                StoreLocationHelper.saveLocation((String) this.target);
                return;
        }
    }
}
