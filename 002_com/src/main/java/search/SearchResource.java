/*
 * SearchIndexableResource with zero rank, XML and icon ids and no class name.
 */
package search;

import android.provider.SearchIndexableResource;

/**
 * 索引资源的描述类
 */
public final class SearchResource extends SearchIndexableResource {

    protected SearchResource() {
        super(0, 0, null, 0);
    }
}
