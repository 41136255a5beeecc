/*
 * Stand-in for the Weex SDK (no registry serves it): opens the page a JS navigator call names.
 */
package org.apache.weex.appfram.navigator;

import android.app.Activity;

public interface IActivityNavBarSetter {
    /** Opens the page the JSON param names from the given activity; true when it was handled. */
    boolean push(Activity activity, String param);
}
