/*
 * Bridges the download library's lifecycle listener to the DownloadCallback list. Per-download
 * events are wrapped in a new DownloadInfoWrapper and sent to every callback in callbacks.
 * Failure, pause, size-change and success events all become onDownloadUpdate, while request start
 * and request failure map to onRequestStarted and onRequestError. Network-change events either
 * pass their ids through or call onNetChangeStart. DownloadHelper is called with the wrapper
 * before a download and after a successful one. callbacks and store must be set before
 * registration, as DownloadCenter does, because the handlers dereference them.
 */
package im.download;

import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.impl.DownloadLifeListener;
import com.vivo.ic.dm.network.IHttpDownload;
import download.crypto.DownloadHelper;
import app.util4.VivoLog;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadListenerAdapter implements DownloadLifeListener {
    /**
     * A copy-on-write list lets the handlers iterate while other threads add or remove callbacks,
     * without locking.
     */
    public CopyOnWriteArrayList<DownloadCallback> callbacks;
    public DownloadHelper store;

    @Override
    public final void onAfterRequest(DownloadInfo downloadInfo) {
        VivoLog.debug("DownloadLifeListenerAdapter", "onAfterRequest");
    }

    @Override
    public final void onBeforeDownload(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }

        DownloadInfoWrapper wrapper = new DownloadInfoWrapper(downloadInfo);
        // Throws if store was never set; the helper call itself is static and does not use the
        // instance.
        this.store.getClass();
        DownloadHelper.fetchFileInfo(wrapper);
    }

    @Override
    public final void onBeforeRequest(DownloadInfo downloadInfo) {
        VivoLog.debug("DownloadLifeListenerAdapter", "onBeforeRequest");
        if (downloadInfo != null) {
            // Each callback gets its own wrapper around the same DownloadInfo.
            for (DownloadCallback callback : this.callbacks) {
                callback.onRequestStarted(new DownloadInfoWrapper(downloadInfo));
            }
        }
    }

    @Override
    public final void onDownloadFailed(DownloadInfo downloadInfo, int statusCode) {
        if (downloadInfo != null) {
            DownloadInfoWrapper wrapper = new DownloadInfoWrapper(downloadInfo);
            for (DownloadCallback callback : this.callbacks) {
                callback.onDownloadUpdate(wrapper);
            }
        }
    }

    @Override
    public final void onDownloadPaused(DownloadInfo downloadInfo, int statusCode) {
        if (downloadInfo != null) {
            DownloadInfoWrapper wrapper = new DownloadInfoWrapper(downloadInfo);
            for (DownloadCallback callback : this.callbacks) {
                callback.onDownloadUpdate(wrapper);
            }
        }
    }

    @Override
    public final void onDownloadPausedByNetChange(long[] downloadIds) {
        VivoLog.debug("DownloadLifeListenerAdapter", "onDownloadPausedByNetChange");
        // Null entries in the list are skipped for network-change events.
        for (DownloadCallback callback : this.callbacks) {
            if (callback != null) {
                callback.onDownloadPausedByNetChange(downloadIds);
            }
        }
    }

    @Override
    public final void onDownloadSizeChange(DownloadInfo downloadInfo, long currentBytes, long totalBytes, long speedBytes) {
        if (downloadInfo != null) {
            for (DownloadCallback callback : this.callbacks) {
                // A new wrapper is built per callback, even when the size check below sends
                // nothing.
                DownloadInfoWrapper wrapper = new DownloadInfoWrapper(downloadInfo);
                // Updates are sent only once a positive total size is known, so a change with
                // totalBytes of 0 or less reaches no callback.
                if (totalBytes > 0) {
                    callback.onDownloadUpdate(wrapper);
                }
            }
        }
    }

    /**
     * Speed changes are ignored, so callbacks learn of progress only through size changes.
     */
    @Override
    public final void onDownloadSpeedChange(DownloadInfo downloadInfo, long speed) {
    }

    @Override
    public final void onDownloadStartByNetChange(long[] downloadIds) {
        VivoLog.debug("DownloadLifeListenerAdapter", "onDownloadStartByNetChange");
        for (DownloadCallback callback : this.callbacks) {
            if (callback != null) {
                callback.onNetChangeStart();
            }
        }
    }

    /**
     * Status changes are ignored; the specific failed, paused and succeeded handlers carry those
     * events.
     */
    @Override
    public final void onDownloadStatusChanged(DownloadInfo downloadInfo, int statusCode) {
    }

    @Override
    public final void onDownloadSucceed(DownloadInfo downloadInfo, int statusCode) {
        // Only status 200 counts as success; any other code, or null info, is logged and dropped
        // without notifying callbacks.
        if (downloadInfo == null || statusCode != 200) {
            VivoLog.error("DownloadLifeListenerAdapter", "onDownloadSucceed status no match");
            return;
        }

        DownloadInfoWrapper wrapper = new DownloadInfoWrapper(downloadInfo);
        this.store.getClass();
        // Callbacks are notified only after fetchKeyAndDecrypt returns, and either result leads to
        // onDownloadUpdate with the same wrapper.
        boolean fetchKeyAndDecrypt = DownloadHelper.fetchKeyAndDecrypt(wrapper);
        CopyOnWriteArrayList<DownloadCallback> cbl = this.callbacks;
        if (fetchKeyAndDecrypt) {
            for (DownloadCallback callback : cbl) {
                callback.onDownloadUpdate(wrapper);
            }
        } else {
            for (DownloadCallback callback : cbl) {
                callback.onDownloadUpdate(wrapper);
            }
        }
    }

    @Override
    public final void onRequestFailed(DownloadInfo downloadInfo, IHttpDownload httpDownload) {
        VivoLog.debug("DownloadLifeListenerAdapter", "onRequestFailed");
        // A null DownloadInfo is logged but reaches no callback.
        if (downloadInfo != null) {
            for (DownloadCallback callback : this.callbacks) {
                callback.onRequestError(new DownloadInfoWrapper(downloadInfo));
            }
        }
    }
}
