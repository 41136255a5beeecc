/*
 * Runs the controller's batch submission and collection on its own thread, so the blocking wait on
 * the latch stays off the thread that called start.
 */
package app.obveto;

import java.util.ArrayList;

/**
 * 执行请求的Runnable
 */
final class ConnectRunnable implements Runnable {
    final ArrayList requests;
    final ObveToController controller;

    ConnectRunnable(ObveToController controller, ArrayList requests) {
        this.controller = controller;
        this.requests = requests;
    }

    @Override
    public final void run() {
        ArrayList requests = this.requests;
        ObveToController.doRequest(this.controller, requests);
    }
}
