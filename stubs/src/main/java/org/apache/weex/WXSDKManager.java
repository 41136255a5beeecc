/*
 * Stand-in for the Weex SDK (no registry serves it): holds the navigator the host app sets.
 */
package org.apache.weex;

import android.app.Activity;

import org.apache.weex.appfram.navigator.IActivityNavBarSetter;

public class WXSDKManager {
    private static final WXSDKManager INSTANCE = new WXSDKManager();

    /** Until the host sets one, a push is not handled. */
    private IActivityNavBarSetter mNavigator = new IActivityNavBarSetter() {
        @Override
        public boolean push(Activity activity, String param) {
            return false;
        }
    };

    public static WXSDKManager getInstance() {
        return INSTANCE;
    }

    public IActivityNavBarSetter getNavigator() {
        return mNavigator;
    }

    public void setNavigator(IActivityNavBarSetter navigator) {
        if (navigator != null) {
            mNavigator = navigator;
        }
    }
}
