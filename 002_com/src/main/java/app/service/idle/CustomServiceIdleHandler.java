/*
 * Preloads user role info, passing null, at the queue's first idle; returning false removes the
 * handler after one run.
 */
package app.service.idle;

import android.os.MessageQueue;

import com.vivo.space.service.customservice.CtsUserRoleHelper;

public final class CustomServiceIdleHandler implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        CtsUserRoleHelper.getInstance().preloadUserRoleInfo(null);
        return false;
    }
}
