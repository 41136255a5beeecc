package com.vivo.playengine.preload.v2;

import com.vivo.playengine.preload.CacheSlidingWindow.CacheResource;

import java.util.List;

/** Gives the sliding window the resources of the list it preloads for, in list order. */
public interface CacheSlidingWindowControl {
    List<CacheResource> fetchResources();
}
