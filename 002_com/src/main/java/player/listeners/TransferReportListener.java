/*
 * Declares callbacks for the download, install, upload, network and status events of a transfer.
 * Most of them carry a name and a long value.
 */
package player.listeners;

import java.io.IOException;

import org.json.JSONObject;

public interface TransferReportListener {
    /**
     * Argument order varies. onDownloadStart, onDownloadError, onUploadStart, onUploadComplete and
     * onUploadError take the String first, while the other long-valued callbacks take the long
     * first, so check each signature when implementing.
     */
    void onCancel(long value, String name);
    void onDownloadError(String name, long value, IOException exception);
    void onDownloadStart(String name, long value);
    void onFileReady(long value, String name);
    void onInstallDone(long value, String name);
    void onInstallFailed(long value, String name);
    void onInstallStart(long value, String name);
    void onJsonReceived(String name, JSONObject data);
    void onNetworkChanged(long value, String name);
    void onPause(long value, String name);
    void onResume(long value, String name);
    void onRetry(long value, String name);
    void onResponseHeadersEnd(long value, String name);
    void onUploadComplete(String name, long value);
    void onStatusChanged(String name, String value);
    void onSuccess(long value, String name);
    void onTimeout(long value, String name);
    void onVerifyFailed(long value, String name);
    void onUploadStart(String name, long value);
    void onUploadError(String name, long value, IOException exception);
}
