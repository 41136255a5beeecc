package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.component.jsonparser.SortableItem;

import java.util.ArrayList;

/**
 * Receives the home page's cached floors once RecommendCacheDataManager has loaded them.
 */
public interface HomePageMarker {
    void onCacheDataLoaded(ArrayList<SortableItem> cacheList);
}
