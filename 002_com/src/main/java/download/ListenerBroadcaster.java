/*
 * Relays each DownloadListener2 callback to every registered listener in registration order. The
 * copy-on-write list lets listeners be added from any thread, even from inside a callback, without
 * locking; a loop already running iterates its snapshot and does not reach the newcomer.
 */
package download;

import app.download.DownloadListener2;
import app.download.TaskInfo;

import java.util.concurrent.CopyOnWriteArrayList;

final class ListenerBroadcaster implements DownloadListener2 {
    private final CopyOnWriteArrayList listeners;

    public ListenerBroadcaster() {
        this.listeners = new CopyOnWriteArrayList();
    }

    public final void addListener(DownloadListener2 listener) {
        // Refusing itself prevents endless recursion, since the broadcaster would otherwise
        // re-enter its own loop. Other duplicates are accepted and are called once per
        // registration.
        if (listener != this) {
            this.listeners.add(listener);
        }
    }

    @Override
    public void onError(TaskInfo taskInfo) {
        // A listener that throws ends the loop, so the listeners after it miss this event.
        for (Object listener : this.listeners) {
            ((DownloadListener2) listener).onError(taskInfo);
        }
    }

    @Override
    public void onFinish(TaskInfo taskInfo) {
        for (Object listener : this.listeners) {
            ((DownloadListener2) listener).onFinish(taskInfo);
        }
    }

    @Override
    public void onProgressChanged(TaskInfo taskInfo) {
        for (Object listener : this.listeners) {
            ((DownloadListener2) listener).onProgressChanged(taskInfo);
        }
    }

    @Override
    public void onStart(TaskInfo taskInfo) {
        for (Object listener : this.listeners) {
            ((DownloadListener2) listener).onStart(taskInfo);
        }
    }

    @Override
    public void onStop(TaskInfo taskInfo) {
        for (Object listener : this.listeners) {
            ((DownloadListener2) listener).onStop(taskInfo);
        }
    }

    @Override
    public void onSuccess(TaskInfo taskInfo) {
        for (Object listener : this.listeners) {
            ((DownloadListener2) listener).onSuccess(taskInfo);
        }
    }
}
