/*
 * Runnable that has the guide activity's permission helper request its pending permissions each
 * time it runs.
 */
package com.vivo.branotro;

final class PermissionRequestRunnable implements Runnable {
    final GuideActivity guideActivity;

    PermissionRequestRunnable(GuideActivity activity) {
        this.guideActivity = activity;
    }

    public void run() {
        this.guideActivity.permissionHelper.requestPermissions();
    }
}
