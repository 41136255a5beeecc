/*
 * Runnable that CommonDetector.waitForSimState posts to its listener thread. It builds the
 * ServiceStateListener on that thread and registers it with flag 1, LISTEN_SERVICE_STATE.
 */
package app.detect.hardware;

import android.telephony.TelephonyManager;

final class PhoneListenerStarter implements Runnable {

    final CommonDetector detector;

    final TelephonyManager telephonyManager;

    @Override
    public final void run() {
        CommonDetector.ServiceStateListener listener = detector.new ServiceStateListener();
        telephonyManager.listen(listener, 1);
    }

    PhoneListenerStarter(CommonDetector detector, TelephonyManager telephonyManager) {
        this.detector = detector;
        this.telephonyManager = telephonyManager;
    }
}
