package com.vivo.ic.dm;

import android.content.ContentValues;

import com.vivo.ic.dm.impl.DownloadLifeListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the download-manager SDK (no registry serves it): keeps the download records by id
 * in memory with the registered life-cycle listeners. updateDownloads writes the columns the app
 * sets ("uri", "extra_two") into the record and returns how many records changed; cancel drops
 * the record. No transfer engine runs here.
 */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<Long, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<DownloadLifeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile DownloadConfig config;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(DownloadConfig config) {
        this.config = config;
    }

    public void addDownloadListener(DownloadLifeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int updateDownloads(long id, ContentValues values) {
        DownloadInfo info = downloads.get(id);
        if (info == null || values == null) {
            return 0;
        }
        if (values.containsKey("uri")) {
            info.setUri(values.getAsString("uri"));
        }
        if (values.containsKey("extra_two")) {
            info.setAppExtraTwo(values.getAsString("extra_two"));
        }
        return 1;
    }

    public void cancel(long id) {
        downloads.remove(id);
    }
}
