/*
 * Keeps the application object and reacts to each activity event. It passes the event action and
 * request code to the static VivoSpaceApplication.openStartPointLegacy.
 */
package app.startup;

import android.app.Activity;

import com.vivo.space.ui.VivoSpaceApplication;

import app.lifecycle2.ActivityCallback;

/**
 * Forwards activity callbacks to the application via openStartPointLegacy.
 */
public final class AppDialogCallback implements ActivityCallback {
    public final VivoSpaceApplication app;

    public AppDialogCallback(VivoSpaceApplication app) {
        this.app = app;
    }

    @Override
    public void onEvent(Activity activity, String eventAction, int requestCode) {
        // The Activity argument is not forwarded, so the handler cannot tell which activity raised
        // the event.
        VivoSpaceApplication.openStartPointLegacy(app, eventAction, requestCode);
    }
}
