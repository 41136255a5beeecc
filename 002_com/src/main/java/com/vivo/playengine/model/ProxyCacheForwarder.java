/*
 * Sends proxy cache info to PlayContext.notifyForwardedProxyCacheInfo with owner, which must be a
 * PlayContext or onProxyCacheInfo throws ClassCastException.
 */
package com.vivo.playengine.model;

import com.vivo.mediacache.listener.IProxyCacheListener;

import java.util.Map;

public final class ProxyCacheForwarder implements IProxyCacheListener {
    public final Object owner;

    public ProxyCacheForwarder(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onProxyCacheInfo(int i10, Map map) {
        PlayContext.notifyForwardedProxyCacheInfo(i10, (PlayContext) this.owner, map);
    }
}
