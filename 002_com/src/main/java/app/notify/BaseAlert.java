/*
 * Gives each alert a type and an id and reports its lifecycle to the listener set held by
 * PointManager. The subclass constructor fixes the type, and the constructor generates a random
 * id. The protected notify methods walk the shared listener set, so each registered callback hears
 * about showing, clicks, cancellation and dismissal under that id and type. computeDelay is asked
 * before showing, and SnackBarPopWin uses its result to decide between showing and cancelling.
 */
package app.notify;

import account.PointManager;
import app.lifecycle2.SnackbarEventListener;
import com.drakeet.multitype.b_2;
import java.util.HashSet;
import java.util.UUID;
import point.sdk.LogUtils;

/**
 * Base class of point UI alerts, notifying registered listeners about alert lifecycle events.
 */
public abstract class BaseAlert {

    private static final String TAG = "PointUiAlert";

    /**
     * Fixed per instance by the subclass constructor and passed to onShown, onStateChanged and
     * onDismissed; onRemoved receives only the id.
     */
    private int alertType;
    private String alertId;

    /**
     * scene and sceneId default to 0 and -1 and are forwarded unchanged to the UI data reports
     * made for the snackbar.
     */
    protected int scene = 0;
    protected int sceneId = -1;

    public BaseAlert(int alertType) {
        this.alertType = alertType;
        // A random UUID with its dashes stripped gives a 32-character hex id, distinct per alert,
        // which listeners use to match later events to this alert.
        this.alertId = UUID.randomUUID().toString().replaceAll("-", "");
        LogUtils.debug(TAG, "initialize Point UI Alert. id: " + alertId + "; type: "
                + alertType + "; instance: " + this.toString());
    }

    protected final void notifyShown() {
        LogUtils.debug(TAG, "afterAlertShow called");
        HashSet<SnackbarEventListener> pointUiListeners = PointManager.getInstance()
                .getPointUiListeners();
        // Callbacks run only when b_2.f returns true for the set, and in the set's iteration
        // order, which a HashSet does not fix.
        if(b_2.f(pointUiListeners)) {
            for(SnackbarEventListener callback : pointUiListeners) {
                String id = alertId;
                int type = alertType;
                LogUtils.debug(TAG, "call after alert shown. alertId: " + id
                        + " alertType: " + type + "; callback: " + callback);
                callback.onShown(type, id);
            }
        }
    }

    /**
     * Starts from 0 and keeps the value non-negative through the listener loop; a result above
     * 5000 ms is logged as a cancel, and doShow then cancels instead of showing.
     */
    protected final int computeDelay() {
        LogUtils.debug(TAG, "beforeAlertShow called");
        int delay = 0;
        HashSet<SnackbarEventListener> pointUiListeners = PointManager.getInstance()
                .getPointUiListeners();
        if(b_2.f(pointUiListeners)) {
            for(SnackbarEventListener callback : pointUiListeners) {
                LogUtils.debug(TAG, "call before alert show. alertId: " + alertId
                        + " alertType: " + alertType + "; callback: " + callback);
                delay = Math.max(delay, 0);
            }
        }

        LogUtils.debug(TAG, "final alert delay: " + (delay > 5000 ? "cancel show." : delay));
        return delay;
    }

    public final String getAlertId() {
        return alertId;
    }

    protected final void notifyCanceled() {
        LogUtils.debug(TAG, "onAlertCanceled called");
        HashSet<SnackbarEventListener> pointUiListeners = PointManager.getInstance()
                .getPointUiListeners();
        if(b_2.f(pointUiListeners)) {
            for(SnackbarEventListener callback : pointUiListeners) {
                String id = alertId;
                LogUtils.debug(TAG, "call on alert canceled. alertId: " + id
                        + " alertType: " + alertType + "; callback: " + callback);
                // A cancellation reaches listeners through onRemoved with the id alone, unlike the
                // other events, which also carry the type.
                callback.onRemoved(id);
            }
        }
    }

    protected final void notifyClicked(int clickType) {
        LogUtils.debug(TAG, "onAlertClick called");
        HashSet<SnackbarEventListener> pointUiListeners = PointManager.getInstance()
                .getPointUiListeners();
        if(b_2.f(pointUiListeners)) {
            for(SnackbarEventListener callback : pointUiListeners) {
                StringBuilder logBuilder = new StringBuilder();
                String id = alertId;
                int type = alertType;
                logBuilder.append("call on alert clicked. alertId: ").append(id);
                logBuilder.append(" alertType: ").append(type);
                logBuilder.append("; clickType: ").append(clickType);
                logBuilder.append("; callback: ").append(callback);
                LogUtils.debug(TAG, logBuilder.toString());
                // clickType is passed through as given; SnackBarPopWin sends 1 for the action
                // button or area and 2 for the close icon.
                callback.onStateChanged(type, clickType, id);
            }
        }
    }

    protected final void notifyDismissed() {
        LogUtils.debug(TAG, "onAlertDismiss called");
        HashSet<SnackbarEventListener> pointUiListeners = PointManager.getInstance()
                .getPointUiListeners();
        if(b_2.f(pointUiListeners)) {
            for(SnackbarEventListener callback : pointUiListeners) {
                String id = alertId;
                int type = alertType;
                LogUtils.debug(TAG, "call on alert dismissed. alertId: " + id
                        + " alertType: " + type + "; callback: " + callback);
                callback.onDismissed(type, id);
            }
        }
    }
}
