/*
 * Delivers a finished batch's result map to the controller's callback on the looper it was given,
 * together with the controller's cancelled flag.
 */
package app.obveto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

/**
 * 执行回调的Handler
 */
final class ConnectHandler extends Handler {
    ConnectHandler(ObveToController controller, Looper mainLooper) {
        super(mainLooper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message message) {
        final ObveToController controller = this.controller;
        // The cancelled flag is read when the message is handled, not when doRequest sent it.
        ObveToController.getCallback(controller).onFinished((HashMap<String, Object>) message.obj, ObveToController.isCancelled(controller));
    }

    final ObveToController controller;
}
