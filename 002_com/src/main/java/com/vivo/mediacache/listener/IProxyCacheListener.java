package com.vivo.mediacache.listener;

import java.util.Map;

/** Receives the proxy cache's events: the event code and the cache info that goes with it. */
public interface IProxyCacheListener {
    void onProxyCacheInfo(int event, Map map);
}
