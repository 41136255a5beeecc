/*
 * Creates one CallbackDispatcher and one ListenerBroadcaster and hands each out as a single
 * listener of its interface type. addListener registers only with the broadcaster, so through this
 * class the dispatcher has no listeners.
 */
package download;

import app.download.DownloadListener2;
import player.listeners.TransferReportListener;

public final class DownloadHub {
    private CallbackDispatcher dispatcher;
    private final ListenerBroadcaster broadcaster;

    public DownloadHub() {
        this.dispatcher = new CallbackDispatcher();
        this.broadcaster = new ListenerBroadcaster();
    }

    public final DownloadListener2 getBroadcaster() {
        return this.broadcaster;
    }

    public final void addListener(DownloadListener2 listener) {
        broadcaster.addListener(listener);
    }

    public final TransferReportListener getDispatcher() {
        return this.dispatcher;
    }
}
