/*
 * Holds the result of one tracked page load: its key as tag, the main URL, a cache flag, growing
 * lists of hit and missed resource names, and a finished flag that endRecord sets. toString
 * renders these as a framed multi-line report.
 */
package app.resources;

import com.amap.api.col._2sl.gb_2;

import java.util.List;

public final class ResourceCacheRecord {
    /**
     * Volatile, so a finished mark set by one thread is seen by another thread reading the record.
     */
    public volatile boolean finished;
    public final boolean cacheFlag;
    public final String mainUrl;
    public final String tag;
    public final List<String> hitResources = gb_2.a();
    public final List<String> missedResources = gb_2.a();

    public ResourceCacheRecord(String tag, String mainUrl, boolean cacheFlag) {
        this.finished = false;
        this.tag = tag;
        this.mainUrl = mainUrl;
        this.cacheFlag = cacheFlag;
    }

    @Override
    public final String toString() {
        // For tag "97-123" and empty lists the report reads the header, "| Tag: 97-123", "| Main
        // URL: ...", "| Hit Resources (0):", "| Missed Resources (0):" and the closing rule, one
        // per line.
        StringBuilder builder = new StringBuilder("========== RESOURCE CACHE REPORT ==========\n| Tag: ");
        builder.append(this.tag);
        builder.append("\n| Main URL: ");
        builder.append(this.mainUrl);
        builder.append("\n| Hit Resources (");
        List<String> hits = this.hitResources;
        builder.append(hits.size());
        builder.append("):\n");
        for (String resource : hits) {
            androidx.concurrent.futures.c_2.a(builder, "| - ", resource, "\n");
        }
        builder.append("| Missed Resources (");
        List<String> misses = this.missedResources;
        builder.append(misses.size());
        builder.append("):\n");
        for (String resource : misses) {
            androidx.concurrent.futures.c_2.a(builder, "| - ", resource, "\n");
        }
        builder.append("===========================================");
        return builder.toString();
    }
}
