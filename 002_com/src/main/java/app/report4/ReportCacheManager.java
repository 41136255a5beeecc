/*
 * Provides one lazily created ReportCacheManager through getInstance. The public constructor also
 * lets callers build separate instances, and an instance keeps no fields.
 */
package app.report4;

import com.vivo.space.lib.utils.ResettableLazy;

import java.util.HashMap;

public final class ReportCacheManager {
    private static ResettableLazy<ReportCacheManager> instance = new ResettableLazy<ReportCacheManager>() {
        @Override
        protected final ReportCacheManager create() {
            return new ReportCacheManager();
        }
    };

    public ReportCacheManager() {
        new HashMap();
    }

    public static ReportCacheManager getInstance() {
        return instance.get();
    }
}
