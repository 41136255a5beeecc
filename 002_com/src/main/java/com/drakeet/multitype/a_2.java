package com.drakeet.multitype;

import java.util.concurrent.ConcurrentHashMap;

import web.cache.LocalResource;

/**
 * The static resource index: each url of the resource list to its local copy.
 */
public final class a_2 {
    private final ConcurrentHashMap<String, LocalResource> entries = new ConcurrentHashMap<>();

    /** Whether the index already holds entries. */
    public boolean d() {
        return !entries.isEmpty();
    }

    public void e(String url, LocalResource resource) {
        entries.put(url, resource);
    }

    public void b() {
        entries.clear();
    }

    /** The local copy listed for a url, or null. */
    public LocalResource lookup(String url) {
        return url == null ? null : entries.get(url);
    }
}
