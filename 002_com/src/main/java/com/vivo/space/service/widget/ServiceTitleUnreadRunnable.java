package com.vivo.space.service.widget;

/**
 * Reads the unread message count off the main thread for the service title's badge.
 */
final class ServiceTitleUnreadRunnable implements Runnable {
    private final ServiceTitleView titleView;

    ServiceTitleUnreadRunnable(ServiceTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void run() {
        ServiceTitleView.loadUnreadNum(titleView);
    }
}
