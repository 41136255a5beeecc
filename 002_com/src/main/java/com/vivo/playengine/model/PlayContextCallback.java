/*
 * A single callback object implementing three unrelated listener interfaces, with each method
 * casting owner to a different type. Task bar changes expect a CustomServiceViewHelper, activity
 * results an AbsShareActivity, and proxy cache info a PlayContext. Only the method matching the
 * owner's actual type can run without ClassCastException.
 */
package com.vivo.playengine.model;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vivo.mediacache.listener.IProxyCacheListener;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.service.utils.CustomServiceViewHelper;

import java.util.Map;

import app.device.GlobalTaskBarChangeManager;

public final class PlayContextCallback
        implements IProxyCacheListener,
        ActivityResultCallback,
        GlobalTaskBarChangeManager.OnChangeListener {
        public final Object owner;

        public PlayContextCallback(Object obj) {
            this.owner = obj;
        }

        @Override // app.device.GlobalTaskBarChangeManager.OnChangeListener
        public final void onTaskBarChanged() {
            ((CustomServiceViewHelper) this.owner).updateVisibility();
        }

        @Override // androidx.activity.result.ActivityResultCallback
        public final void onActivityResult(Object obj) {
            // The result object is cast to ActivityResult.
            AbsShareActivity.handleVideoResult((AbsShareActivity) this.owner, (ActivityResult) obj);
        }

        @Override // com.vivo.mediacache.listener.IProxyCacheListener
        public final void onProxyCacheInfo(int i10, Map map) {
            // The code comes first and the owner second, unlike the listener's own argument order.
            PlayContext.notifyProxyCacheInfo(i10, (PlayContext) this.owner, map);
        }
    }
