/*
 * When run, dismisses dialog 4 through the receiver's activity, but only if its registration data
 * is marked registered; otherwise it does nothing.
 */
package com.vivo.branotro;

final class RetryRunnable implements Runnable {

    final RegisterStateReceiver host;

    RetryRunnable(RegisterStateReceiver host) {
        this.host = host;
    }

    public void run() {
        if(this.host.activity.registerData.registered) {
            this.host.activity.safeDismissDialog(4);
        }

    }

}
