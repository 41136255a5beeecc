/*
 * Provides one shared BaseMmkv store for search cache data. It is created lazily through
 * instanceHolder and opened under a fixed file name with the application context.
 */
package app.search;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.sp.BaseMmkv;
import com.vivo.space.lib.utils.ResettableLazy;

public final class SearchCachePrefs extends BaseMmkv {
    private static ResettableLazy<SearchCachePrefs> instanceHolder = new ResettableLazy() {
        @Override
        protected final Object create() {
            return new SearchCachePrefs(0);
        }
    };

    /**
     * The int is ignored. This constructor only delegates to the private one, and create calls it
     * with 0.
     */
    SearchCachePrefs(int marker) {
        this();
    }

    public static SearchCachePrefs getInstance() {
        // Returns the instance that instanceHolder holds, built by create.
        return instanceHolder.get();
    }

    private SearchCachePrefs() {
        init(BaseApplication.getInstance(), "com.vivo.space_preferences_search_cache");
    }
}
