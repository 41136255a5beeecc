/*
 * Passes each TransferReportListener callback on to every registered listener in registration
 * order, with the arguments unchanged. Every method is synchronized on the dispatcher, so adding a
 * listener and delivering an event never overlap, and events sent from different threads reach
 * listeners one at a time. If a listener throws, the listeners after it miss that event and the
 * exception reaches whoever invoked the callback.
 */
package download;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import player.listeners.TransferReportListener;

final class CallbackDispatcher implements TransferReportListener {
    /**
     * This is a raw list, but addListener admits only TransferReportListener instances, so the
     * casts on dispatch hold. A null entry would throw NullPointerException when an event arrives.
     */
    private final ArrayList listeners;

    public CallbackDispatcher() {
        this.listeners = new ArrayList();
    }

    /**
     * Duplicates are not filtered, so a listener added twice receives every event twice, and this
     * class has no way to remove one. Do not call this from inside a callback on the same thread:
     * the lock is reentrant, so the add would change the list mid-loop and the for-each would
     * throw ConcurrentModificationException.
     */
    public synchronized void addListener(TransferReportListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public synchronized void onStatusChanged(String key, String event) {
        // The loop runs while holding the dispatcher lock, so one slow listener delays every other
        // callback and any addListener call on other threads.
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onStatusChanged(key, event);
        }
    }

    @Override
    public synchronized void onPause(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onPause(taskId, key);
        }
    }

    @Override
    public synchronized void onResume(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onResume(taskId, key);
        }
    }

    @Override
    public synchronized void onCancel(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onCancel(taskId, key);
        }
    }

    /**
     * Upload and download errors take the key first and the task id second, unlike most callbacks
     * here, and the order is passed on as received.
     */
    @Override
    public synchronized void onUploadError(String key, long taskId, IOException exception) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onUploadError(key, taskId, exception);
        }
    }

    @Override
    public synchronized void onRetry(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onRetry(taskId, key);
        }
    }

    @Override
    public synchronized void onResponseHeadersEnd(long elapsedMillis, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onResponseHeadersEnd(elapsedMillis, key);
        }
    }

    @Override
    public synchronized void onSuccess(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onSuccess(taskId, key);
        }
    }

    @Override
    public synchronized void onTimeout(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onTimeout(taskId, key);
        }
    }

    @Override
    public synchronized void onNetworkChanged(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onNetworkChanged(taskId, key);
        }
    }

    @Override
    public synchronized void onFileReady(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onFileReady(taskId, key);
        }
    }

    @Override
    public synchronized void onVerifyFailed(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onVerifyFailed(taskId, key);
        }
    }

    @Override
    public synchronized void onUploadStart(String key, long taskId) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onUploadStart(key, taskId);
        }
    }

    @Override
    public synchronized void onUploadComplete(String key, long taskId) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onUploadComplete(key, taskId);
        }
    }

    @Override
    public synchronized void onInstallStart(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onInstallStart(taskId, key);
        }
    }

    @Override
    public synchronized void onInstallDone(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onInstallDone(taskId, key);
        }
    }

    @Override
    public synchronized void onInstallFailed(long taskId, String key) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onInstallFailed(taskId, key);
        }
    }

    /**
     * Every listener receives the same JSONObject instance, so a change made by one listener is
     * visible to the listeners after it.
     */
    @Override
    public synchronized void onJsonReceived(String key, JSONObject data) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onJsonReceived(key, data);
        }
    }

    @Override
    public synchronized void onDownloadError(String key, long taskId, IOException exception) {
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onDownloadError(key, taskId, exception);
        }
    }

    @Override
    public synchronized void onDownloadStart(String key, long taskId) {
        // Like every callback here, this returns only after all listeners have run on the calling
        // thread.
        for (Object listener : this.listeners) {
            ((TransferReportListener) listener).onDownloadStart(key, taskId);
        }
    }
}
