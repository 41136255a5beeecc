/*
 * Wraps a MediaScannerConnection so that single files can be handed to the system media scanner.
 * The constructor only creates the connection, and connect() must be called before scanFile can
 * forward anything. connect and disconnect check the connection state first, so repeated calls do
 * nothing. The scanner callbacks only log.
 */
package app.media2;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.imagepick.VideoConfirmActivity;

import java.io.File;

import logging.LogJoiner;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection connection = null;

    public MediaScanner(VideoConfirmActivity context) {
        connection = new MediaScannerConnection(context, this);
        LogUtils.d("SpaceMediaScanner", "SpaceMediaScanner constructor,connect service here");
    }

    public final void connect() {
        if (null != connection && !connection.isConnected()) {
            connection.connect();
        }
    }

    public final void disconnect() {
        if (null != connection && connection.isConnected()) {
            connection.disconnect();
        }
    }

    public final void scanFile(String path) {
        LogUtils.i("SpaceMediaScanner", "scanFile fileName=" + path);

        // Null or empty paths, missing files and directories are rejected before the connection is
        // used.
        if (TextUtils.isEmpty(path)) {
            // path is empty, break
            LogUtils.d("SpaceMediaScanner", "scanFile fileName empty!!!");
            return;
        }

        File fileCheck = new File(path);
        if (!fileCheck.exists()) {
            // file path does not exist
            LogUtils.d("SpaceMediaScanner", "scanFile this file does not exist!!!");
            return;
        }

        if (fileCheck.isDirectory()) {
            // path is a directory
            LogUtils.d("SpaceMediaScanner", "scanFile this file is a directory");
            return;
        }

        if (null != connection && connection.isConnected()) {
            // A null MIME type lets the scanner infer the type from the file extension.
            connection.scanFile(path, null);
            LogUtils.i("SpaceMediaScanner", "scanFile the file done");
        } else {
            // When the connection is not yet connected the request is dropped, not queued, so
            // callers must wait for onMediaScannerConnected.
            LogUtils.d("SpaceMediaScanner", "scanFile mConn error");
        }
    }

    @Override
    public final void onMediaScannerConnected() {
        LogUtils.i("SpaceMediaScanner", "onMediaScannerConnected");
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Only the path is logged on completion.
        LogJoiner.log("onScanCompleted ", path, "SpaceMediaScanner");
    }
}
