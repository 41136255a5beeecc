/*
 * Runnable that, when run, makes the activity's permission manager request permissions again.
 */
package com.vivo.branotro;

final class RefreshRunnable implements Runnable {
    final RegistSuccessActivity activity;

    RefreshRunnable(RegistSuccessActivity activity2) {
        this.activity = activity2;
    }

    public void run() {
        this.activity.permissionManager.requestPermissions();
    }
}
