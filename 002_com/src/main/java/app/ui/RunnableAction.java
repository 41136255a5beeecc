/*
 * A Runnable whose mode picks its work: 0 invokes a ViewActionFunction, and any other value passes
 * a PersonalDeviceActivity to registerBluetoothReceiver. The target must be the type its mode
 * casts to.
 */
package app.ui;

import com.vivo.space.service.devices.PersonalDeviceActivity;

public final class RunnableAction implements Runnable {
    public final int mode;
    public final Object target;

    public RunnableAction(Object obj, int type) {
        mode = type;
        target = obj;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((ViewActionFunction) target).invoke();
                return;
            default:
                PersonalDeviceActivity.registerBluetoothReceiver((PersonalDeviceActivity) target);
                return;
        }
    }
}
