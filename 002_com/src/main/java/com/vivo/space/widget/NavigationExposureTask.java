/*
 * Runnable that reports navigation exposure. It reads the navigation view's items when it runs,
 * not when it is created, so the report covers the items current at that moment.
 */
package com.vivo.space.widget;

import app.report4.RecommendExposureHelper;

final class NavigationExposureTask implements Runnable {
    NavigationExposureTask(NavigationView navigationView) {
        NavigationExposureTask.this.navigationView = navigationView;
    }

    @Override
    public void run() {
        RecommendExposureHelper.getInstance().statNavigationExposure(NavigationView.getItems(navigationView));
    }

    NavigationView navigationView;
}
