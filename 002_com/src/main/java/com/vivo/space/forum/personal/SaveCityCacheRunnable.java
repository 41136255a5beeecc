package com.vivo.space.forum.personal;

import cache.CacheLoadTask;

/**
 * Keeps the city list just fetched (its raw text) as the city picker's cache, read on its next
 * start.
 */
final class SaveCityCacheRunnable implements Runnable {
    static final String CACHE_KEY = "cache_city_list";

    private final String cityListText;

    SaveCityCacheRunnable(LocationActivity activity, String cityListText) {
        this.cityListText = cityListText;
    }

    @Override
    public void run() {
        CacheLoadTask.save(CACHE_KEY, cityListText);
    }
}
