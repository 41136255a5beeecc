/*
 * Opens the system display settings screen so the user can change brightness, returning true once
 * startActivity returns and false, after logging, if launching throws.
 */
package com.vivo.space.fenlalin.powercheck;

import android.content.Intent;
import android.provider.Settings;

import com.vivo.space.fenlalin.secondcheck.Fixable;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.Serializable;

public class BrightnessDealer implements Fixable, Serializable {
    private static final long serialVersionUID = 3966624277252388355L;
    private static final String TAG = "BrightnessDealer";

    @Override
    public boolean fix() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_DISPLAY_SETTINGS);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);

            return true;
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "fix error=", e);
        }
        return false;
    }
}
