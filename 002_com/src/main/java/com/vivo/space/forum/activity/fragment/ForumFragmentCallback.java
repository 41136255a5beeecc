/*
 * One object serving three callback roles, each casting the shared target to a different type. As
 * a value consumer it passes a mourn-mode result to a start page manager, and as a float back
 * listener it updates a forum fragment's blur from the state. Whichever role is used, the target
 * must match that role's type or the cast throws.
 */
package com.vivo.space.forum.activity.fragment;

import app.util.function.ValueConsumer;
import app.web.jsbridge.JsHandlerRegistry;
import app.ui.listeners.StartPageManager;

import com.vivo.space.jsonparser.data.MournModeInfo;
import com.vivo.space.web.WebFragment;

import ui.FloatBackListener;

public final class ForumFragmentCallback implements FloatBackListener, JsHandlerRegistry.ResultCallback, ValueConsumer {
    public final Object target;

    public ForumFragmentCallback(Object obj) {
        this.target = obj;
    }

    @Override // app.util.function.ValueConsumer
    public void accept(Object obj) {
        ((StartPageManager) this.target).onMournModeResult((MournModeInfo) obj);
    }

    @Override // ui.FloatBackListener
    public void onStateChanged(int i) {
        ForumFragment forumFragment = (ForumFragment) this.target;
        forumFragment.updateBlurOnScroll(i, 6);
    }

    // The JS bridge's title style result is handed here directly (ImmersiveTitleStyleCallback).
    public void accept2(Object obj) {
        WebFragment.setNativeImmersiveTitleStyle((WebFragment) this.target, (String) obj);
    }
}
