/*
 * Tracks which resources a page load hit and missed, keeping one ResourceCacheRecord per page URL
 * and container view. startRecord opens a record, recordHit and recordMiss append to it by key,
 * and endRecord removes it and hands it to the configured event handler; flushAllRecords reports
 * finished leftovers and empties the map. Callers must build the key with buildRecordKey from the
 * URL and String.valueOf of the view's hashCode, as start and end do, or their hits and misses are
 * never recorded.
 */
package app.resources;

import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util3.H5Logger;

import pelvazo.RenreNiaConfig;

public final class ResHitRecordUtils {
    /**
     * Shared across threads, keyed by buildRecordKey strings, and holding only the records still
     * open.
     */
    private static final ConcurrentHashMap records = new ConcurrentHashMap();

    // Key combines the URL hash with the container's hash; empty when either part is missing.
    public static String buildRecordKey(String url, String containerId) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(containerId)) {
            // For url "a" (hashCode 97) and containerId "123" the key is "97-123"; a negative hash
            // keeps its minus sign, as in "-5-123".
            return url.hashCode() + "-" + containerId;
        }
        return "";
    }

    public static void endRecord(ViewGroup viewGroup, String url) {
        if (viewGroup == null || TextUtils.isEmpty(url)) {
            H5Logger.logDebug("ResHitRecordUtils", "endRecord return ");
            return;
        }
        String recordKey = buildRecordKey(url, String.valueOf(viewGroup.hashCode()));
        if (TextUtils.isEmpty(recordKey)) {
            return;
        }
        // Removing the record before reporting it means a second endRecord for the same view and
        // URL finds nothing and reports nothing.
        ResourceCacheRecord resourceCacheRecord = (ResourceCacheRecord) records.remove(recordKey);
        if (resourceCacheRecord != null) {
            resourceCacheRecord.finished = true;
            if (!TextUtils.isEmpty(resourceCacheRecord.mainUrl) && resourceCacheRecord.finished) {
                RenreNiaConfig.getInstance().eventHandler.onEvent(resourceCacheRecord.mainUrl, resourceCacheRecord);
            }
        }
    }

    public static void flushAllRecords() {
        ConcurrentHashMap concurrentHashMap = records;
        if (concurrentHashMap.isEmpty()) {
            return;
        }
        Iterator it = concurrentHashMap.entrySet().iterator();
        while (it.hasNext()) {
            ResourceCacheRecord resourceCacheRecord = (ResourceCacheRecord) ((Map.Entry) it.next()).getValue();
            // Only records marked finished with a non-empty mainUrl are reported; the clear below
            // drops all others without any event.
            if (resourceCacheRecord.finished && !TextUtils.isEmpty(resourceCacheRecord.mainUrl) && resourceCacheRecord.finished) {
                RenreNiaConfig.getInstance().eventHandler.onEvent(resourceCacheRecord.mainUrl, resourceCacheRecord);
            }
        }
        records.clear();
    }

    public static void recordHit(String recordKey, String resource) {
        if (TextUtils.isEmpty(recordKey) || TextUtils.isEmpty(resource)) {
            return;
        }
        ResourceCacheRecord resourceCacheRecord = (ResourceCacheRecord) records.get(recordKey);
        if (resourceCacheRecord != null) {
            // The resource is ignored when no record is open under the key, such as before
            // startRecord or after endRecord.
            resourceCacheRecord.hitResources.add(resource);
        }
    }

    public static void recordMiss(String recordKey, String resource) {
        if (TextUtils.isEmpty(recordKey) || TextUtils.isEmpty(resource)) {
            return;
        }
        ResourceCacheRecord resourceCacheRecord = (ResourceCacheRecord) records.get(recordKey);
        if (resourceCacheRecord != null) {
            resourceCacheRecord.missedResources.add(resource);
        }
    }

    public static void startRecord(ViewGroup viewGroup, String url, boolean cacheFlag) {
        if (viewGroup == null || TextUtils.isEmpty(url)) {
            H5Logger.logDebug("ResHitRecordUtils", "startRecord return ");
            return;
        }
        String recordKey = buildRecordKey(url, String.valueOf(viewGroup.hashCode()));
        if (TextUtils.isEmpty(recordKey)) {
            return;
        }
        // Replaces any record already open under the same key, discarding its hits and misses
        // without reporting them.
        records.put(recordKey, new ResourceCacheRecord(recordKey, url, cacheFlag));
    }
}
