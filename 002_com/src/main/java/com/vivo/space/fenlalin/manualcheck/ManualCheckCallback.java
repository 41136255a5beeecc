/*
 * One object serves three callback interfaces, and each callback casts the same target to a
 * different type. An instance therefore only works for the callback that matches the target it was
 * built with. Permission results go to the microphone fragment, a PAG file load starts the battery
 * icon animation, and animation updates redraw an edge-light path effect.
 */
package com.vivo.space.fenlalin.manualcheck;

import app.permission2.PermissionCallback;
import app.permission2.PermissionResult;
import com.vivo.space.fenlalin.viewholder.CheckResultTemperatureDelegate;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.systemlighteffect.edgelight.outergrow.FullFlowOuterGrowPathEffect;
import lighteffect.animation.AnimationConfig;

import org.libpag.PAGFile;

public final class ManualCheckCallback
        implements PermissionCallback, AnimationConfig.UpdateListener, PAGFile.LoadListener {
    public final Object target;

    public ManualCheckCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(PermissionResult permissionResult) {
        MicroPhoneFragment.onPermissionResult((MicroPhoneFragment) this.target, permissionResult);
    }

    @Override
    public void onLoad(PAGFile pAGFile) {
        // A null file plays nothing and only logs an error; a non-null one starts the icon
        // animation at once.
        if (pAGFile != null) {
            ((CheckResultTemperatureDelegate.ViewHolder) this.target).getBinding().batteryIcon.play();
            LogUtils.debug("CheckResultTemperatureDelegate", "onLoad() pagFile play");
            return;
        }
        LogUtils.error("CheckResultTemperatureDelegate", "onLoad() pagFile is null");
    }

    @Override
    public void onUpdate(float f, int i) {
        // Both update values are ignored; every update triggers the same redraw.
        FullFlowOuterGrowPathEffect.redrawOnEnd((FullFlowOuterGrowPathEffect) this.target);
    }
}
