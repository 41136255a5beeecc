/*
 * Opens the system sound settings screen, adding FLAG_ACTIVITY_NEW_TASK because the application
 * context starts it; fix returns true once startActivity returns, and false after logging if it
 * throws.
 */
package com.vivo.space.fenlalin.powercheck;

import android.content.Intent;
import android.provider.Settings;

import com.vivo.space.fenlalin.secondcheck.Fixable;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import java.io.Serializable;

public class VolumeDealer implements Fixable, Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = -3063195065033841234L;
    private static final String TAG = "VolumeDealer";

    @Override
    public boolean fix() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_SOUND_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "fix error=", e);
        }
        return false;
    }
}
