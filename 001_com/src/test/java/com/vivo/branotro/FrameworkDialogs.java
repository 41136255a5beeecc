/*
 * Under Robolectric, every Activity's four managed-dialog methods are replaced with calls straight
 * into Android's own Activity code. Each @Implementation method forwards to the same method on the
 * real object through a reflector proxy, so the app's onCreateDialog(int, Bundle) is reached as it
 * is on a device.
 */
package com.vivo.branotro;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's Activity builds managed dialogs through onCreateDialog(int) alone; Android calls
 * onCreateDialog(int, Bundle), which the app overrides. This shadow lets Android's own code run.
 */
@Implements(Activity.class)
public class FrameworkDialogs extends ShadowActivity {
    /**
     * The activity being shadowed, injected by Robolectric; every forwarded call runs on it.
     */
    @RealObject
    private Activity activity;

    @Implementation
    protected void showDialog(int id) {
        // Activity.showDialog(int) calls showDialog(id, null), which reaches the shadow below and
        // is forwarded again.
        reflector(ActivityDialogs.class, activity).showDialog(id);
    }

    @Implementation
    protected boolean showDialog(int id, Bundle args) {
        return reflector(ActivityDialogs.class, activity).showDialog(id, args);
    }

    @Implementation
    protected void dismissDialog(int id) {
        reflector(ActivityDialogs.class, activity).dismissDialog(id);
    }

    @Implementation
    protected void removeDialog(int id) {
        reflector(ActivityDialogs.class, activity).removeDialog(id);
    }

    @ForType(Activity.class)
    interface ActivityDialogs {
        @Direct
        void showDialog(int id);

        @Direct
        boolean showDialog(int id, Bundle args);

        @Direct
        void dismissDialog(int id);

        @Direct
        void removeDialog(int id);
    }
}
