package com.vivo.space.ui;

/**
 * Registers the application's receiver for locale, font size, unlock and system dialog changes
 * on a worker thread once the application has set itself up; onTerminate unregisters it.
 */
final class AppInitTask implements Runnable {
    private final VivoSpaceApplication application;

    AppInitTask(VivoSpaceApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        VivoSpaceApplication.registerSystemReceiver(application);
    }
}
